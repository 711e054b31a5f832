package app.di;

/** Takes a notification's reply (ObserverAdapter forwards each one it observes). */
public interface ReplyHandler {
    void handle(ReplyData reply);
}
