package app.di;

/**
 * Builds a LauncherProxy around the LauncherConfig looked up by type; the params argument goes
 * unused.
 */
public final class ProxyFactory extends LambdaBase implements BinaryFunction {

	public static final ProxyFactory instance = new ProxyFactory();

	public ProxyFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final ComponentResolver $this$single = (ComponentResolver) receiver;
		final ContainerParams params = (ContainerParams) parameter;
		return new LauncherProxy(
			(LauncherConfig) $this$single.resolve(
				TypeReflection.typeOf(LauncherConfig.class),
				null,
				null
			)
		);
	}
}
