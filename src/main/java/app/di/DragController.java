package app.di;

/** Drags of home rows; built from the screens' Payload (DragControllerFactory). */
public class DragController {
    public final FeedItemBase.Payload payload;

    public DragController(FeedItemBase.Payload payload) {
        this.payload = payload;
    }
}
