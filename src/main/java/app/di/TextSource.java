package app.di;

/** A text that may change over time (a relative time, an expiry), read each time it is shown. */
public interface TextSource {
    CharSequence text();
}
