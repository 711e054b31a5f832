package app.di;

/** Asks for fresh content: whether the list was seen to its bottom, for which account and session. */
public final class RefreshCommand {
    public final boolean seenAtBottom;
    public final String accountId;
    public final String sessionId;

    public RefreshCommand(boolean seenAtBottom, String accountId, String sessionId) {
        this.seenAtBottom = seenAtBottom;
        this.accountId = accountId;
        this.sessionId = sessionId;
    }
}
