package app.di;

public final class StreamFactory extends BaseFactory implements BinaryFunction {

    public static final StreamFactory INSTANCE = new StreamFactory();

    public StreamFactory() {
        super(2);
    }

    @Override
    public Object apply(Object componentResolver, Object containerParams) {
        // Needs a ClipboardService from the resolver; each call returns a new Stream around it.
        return new Stream((ClipboardService) ((ComponentResolver) componentResolver).resolve(TypeKey.of(ClipboardService.class), null, null));
    }
}
