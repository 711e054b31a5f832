package app.di;

import org.koin.java.KoinJavaComponent;

/** A floating-button gesture (the tap, or the swipe up) and the type of its action (0: none, search); type 11 is a pro action. */
public class GestureAction {
    public final int type;
    public final boolean swipeUp;

    public GestureAction(int type, boolean swipeUp) {
        this.type = type;
        this.swipeUp = swipeUp;
    }

    /** The gesture's action as HomeWidgets holds it. */
    public static GestureAction of(boolean swipeUp) {
        FabAction action = KoinJavaComponent.<HomeWidgets>get(HomeWidgets.class).action(swipeUp);
        return new GestureAction(action == null ? 0 : action.getType(), swipeUp);
    }
}
