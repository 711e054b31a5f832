package app.di;

/** When a row stops being shown (ScreenNavigator.checkExpiredItems): the time in ms. */
public final class Expiry {
    public final long expiresAt;

    public Expiry(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
