package app.di;

/**
 * Builds a ReportBuilder from four dependencies resolved by type alone, in constructor order; the
 * params argument is cast but never read.
 */
public final class ReportFactory extends LambdaBase implements BinaryFunction {

	public static final ReportFactory instance = new ReportFactory();

	public ReportFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final ComponentResolver $this$factory = (ComponentResolver) receiver;
		final ContainerParams params = (ContainerParams) parameter;
		return new ReportBuilder(
			(StoreProvider) $this$factory.resolve(
				TypeReflection.typeOf(StoreProvider.class),
				null,
				null
			),
			(ItemRepository) $this$factory.resolve(
				TypeReflection.typeOf(ItemRepository.class),
				null,
				null
			),
			(CoreRepository) $this$factory.resolve(
				TypeReflection.typeOf(CoreRepository.class),
				null,
				null
			),
			(FeatureFlags) $this$factory.resolve(
				TypeReflection.typeOf(FeatureFlags.class),
				null,
				null
			)
		);
	}
}
