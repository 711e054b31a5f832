package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** The lazy initialiser of FeedItemBase.Payload's scroll manager: looks it up in the scope the payload was built in. */
public final class ScopeProvider extends Lambda<ScrollManager> implements Function0<ScrollManager> {
    public final Scope scope;

    public ScopeProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public ScrollManager invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(ScrollManager.class), null, null);
    }
}
