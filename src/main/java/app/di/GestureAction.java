package app.di;

/** What a floating-button gesture does; type 11 is a pro action. */
public class GestureAction {
    public final int type;

    public GestureAction(int type) {
        this.type = type;
    }
}
