package app.di;

/**
 * A stream of values fed by the remote config (StreamFactory builds it).
 */
public final class Stream {
    public final ClipboardService clipboardService;

    public Stream(ClipboardService clipboardService) {
        this.clipboardService = clipboardService;
    }
}
