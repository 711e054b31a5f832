package app.di;

/**
 * Handles the Stream it wraps (StreamHandlerFactory builds it; nothing calls it yet).
 */
public final class StreamHandler {
    public final Stream stream;

    public StreamHandler(Stream stream) {
        this.stream = stream;
    }
}
