/*
 * Registers ReportBuilder construction as a stateless Koin definition function; its shared
 * instance is what a module hands to Koin.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

/**
 * Builds a ReportBuilder from four dependencies resolved by type alone, in constructor order; the
 * params argument goes unused.
 */
public final class ReportFactory extends Lambda implements Function2 {

	public static final ReportFactory instance = new ReportFactory();

	public ReportFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final Scope scope = (Scope) receiver;
		// The four lookups run in the order written. A missing CoroutineScope, ItemRepository,
		// CoreRepository or FeatureFlags definition throws before ReportBuilder is constructed.
		// The casts must keep matching the constructor's parameter order.
		return new ReportBuilder(
			(CoroutineScope) scope.get(
				Reflection.getOrCreateKotlinClass(CoroutineScope.class),
				null,
				null
			),
			(ItemRepository) scope.get(
				Reflection.getOrCreateKotlinClass(ItemRepository.class),
				null,
				null
			),
			(CoreRepository) scope.get(
				Reflection.getOrCreateKotlinClass(CoreRepository.class),
				null,
				null
			),
			(FeatureFlags) scope.get(
				Reflection.getOrCreateKotlinClass(FeatureFlags.class),
				null,
				null
			)
		);
	}
}
