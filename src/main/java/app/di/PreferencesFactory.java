package app.di;

import android.content.Context;

/**
 * Builds a GestureHandler from five resolved dependencies, one being the Analytics type that
 * AppModuleFactory constructs. Params go unused, and if any lookup throws, no handler is built.
 */
public final class PreferencesFactory extends LambdaBase implements BinaryFunction {

	public static final PreferencesFactory instance = new PreferencesFactory();

	public PreferencesFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final ComponentResolver $this$single = (ComponentResolver) receiver;
		final ContainerParams params = (ContainerParams) parameter;
		return new GestureHandler(
			(Context) $this$single.resolve(
				TypeReflection.typeOf(Context.class),
				null,
				null
			),
			(DialogLayout) $this$single.resolve(
				TypeReflection.typeOf(DialogLayout.class),
				null,
				null
			),
			(LayoutSpec) $this$single.resolve(
				TypeReflection.typeOf(LayoutSpec.class),
				null,
				null
			),
			(AgendaScreen) $this$single.resolve(
				TypeReflection.typeOf(AgendaScreen.class),
				null,
				null
			),
			(Analytics) $this$single.resolve(
				TypeReflection.typeOf(Analytics.class),
				null,
				null
			)
		);
	}
}
