/*
 * ResponseBody that returns the BufferedSource and length it was given unchanged, and derives its
 * content type by parsing the name field as a media type string.
 */
package app.di;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class NamedResource extends ResponseBody {

    public final String name;
    public final long length;
    public final BufferedSource source;

    public NamedResource(String name, long length, BufferedSource source) {
        this.name = name;
        this.length = length;
        this.source = source;
    }

    @Override
    public BufferedSource source() {
        return this.source;
    }

    @Override
    public MediaType contentType() {
        String rawName = this.name;
        // A null name, or one MediaType.get rejects as malformed, yields null, so the body reports
        // no content type instead of throwing.
        if (rawName != null) {
            try {
                return MediaType.get(rawName);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    @Override
    public long contentLength() {
        return this.length;
    }
}
