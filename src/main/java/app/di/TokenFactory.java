/*
 * Builds a Token from the scope's unnamed Profile.PreferenceKey definition. Nothing from the
 * parameters argument is used.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class TokenFactory extends Lambda implements Function2 {

	public static final TokenFactory instance = new TokenFactory();

	public TokenFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final Scope $this$single = (Scope) receiver;
		// Lookup uses the nested Profile.PreferenceKey class; a missing definition makes Koin
		// throw.
		return new Token(
			(Profile.PreferenceKey) $this$single.get(
				Reflection.getOrCreateKotlinClass(Profile.PreferenceKey.class),
				null,
				null
			)
		);
	}
}
