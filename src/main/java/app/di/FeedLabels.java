package app.di;

/** The shared tail of the feeds' labels (FeedList.toString): the number, then the closing character. */
public final class FeedLabels {
    private FeedLabels() {
    }

    public static String appendClosing(StringBuilder sb, int value, char closing) {
        return sb.append(value).append(closing).toString();
    }
}
