/*
 * Builds a GestureHandler for Koin from five dependencies looked up in the receiving Scope by
 * class alone. The definition parameters argument is ignored, and the shared instance keeps no
 * state.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class GestureHandlerFactory extends Lambda implements Function2 {

	public static final GestureHandlerFactory instance = new GestureHandlerFactory();

	public GestureHandlerFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final Scope $this$single = (Scope) receiver;
		// Arguments are resolved left to right, so a missing definition for any listed type makes
		// Koin throw before the handler exists.
		return new GestureHandler(
			(Context) $this$single.get(
				Reflection.getOrCreateKotlinClass(Context.class),
				null,
				null
			),
			(ScreenMetrics) $this$single.get(
				Reflection.getOrCreateKotlinClass(ScreenMetrics.class),
				null,
				null
			),
			(LayoutSpec) $this$single.get(
				Reflection.getOrCreateKotlinClass(LayoutSpec.class),
				null,
				null
			),
			(AgendaScreen) $this$single.get(
				Reflection.getOrCreateKotlinClass(AgendaScreen.class),
				null,
				null
			),
			(Analytics) $this$single.get(
				Reflection.getOrCreateKotlinClass(Analytics.class),
				null,
				null
			)
		);
	}
}
