package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** The lazy initialiser of FeedItemBase.Payload's screen navigator: looks it up in the scope the payload was built in. */
public final class ComponentProvider extends Lambda<ScreenNavigator> implements Function0<ScreenNavigator> {
    public final Scope scope;

    public ComponentProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public ScreenNavigator invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null);
    }
}
