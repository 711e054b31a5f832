package app.di;

/** Drags of home rows; built from the screens' Payload (NotificationFactory2). */
public class DragController {
    public final FeedItemBase.Payload payload;

    public DragController(FeedItemBase.Payload payload) {
        this.payload = payload;
    }
}
