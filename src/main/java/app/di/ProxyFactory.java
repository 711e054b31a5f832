/*
 * Builds a LauncherProxy from the scope's unnamed LauncherConfig definition, ignoring the
 * definition parameters.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ProxyFactory extends Lambda implements Function2 {

	public static final ProxyFactory instance = new ProxyFactory();

	public ProxyFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final Scope scope = (Scope) receiver;
		// If no LauncherConfig is defined, Koin's get throws here.
		return new LauncherProxy(
			(LauncherConfig) scope.get(
				Reflection.getOrCreateKotlinClass(LauncherConfig.class),
				null,
				null
			)
		);
	}
}
