package app.di;

public final class NamedResource extends ResourceBase {

    public final String name;
    public final long length;
    public final ByteSource source;

    public NamedResource(String name, long length, ByteSource source) {
        this.name = name;
        this.length = length;
        this.source = source;
    }

    @Override
    public ByteSource getSource() {
        return this.source;
    }

    /**
     * Yields null, not an exception, when the name is null or parse rejects it with
     * IllegalArgumentException.
     */
    @Override
    public ParsedValue parseValue() {
        String rawName = this.name;
        if (rawName != null) {
            ParsedValue defaultValue = ParsedValue.DEFAULT;
            try {
                return ParsedValue.parse(rawName);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    @Override
    public long getLength() {
        return this.length;
    }
}
