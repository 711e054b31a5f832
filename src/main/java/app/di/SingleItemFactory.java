package app.di;

/**
 * Builds a Token from the Profile.PreferenceKey resolved by type alone; the params argument goes
 * unused.
 */
public final class SingleItemFactory extends LambdaBase implements BinaryFunction {

	public static final SingleItemFactory instance = new SingleItemFactory();

	public SingleItemFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final ComponentResolver $this$single = (ComponentResolver) receiver;
		final ContainerParams params = (ContainerParams) parameter;
		return new Token(
			(Profile.PreferenceKey) $this$single.resolve(
				TypeReflection.typeOf(Profile.PreferenceKey.class),
				null,
				null
			)
		);
	}
}
