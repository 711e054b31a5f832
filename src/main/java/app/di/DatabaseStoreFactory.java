package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/** Creates a DatabaseState from components resolved in the given scope. */
public final class DatabaseStoreFactory extends Lambda implements Function2 {
    public static final DatabaseStoreFactory instance = new DatabaseStoreFactory();

    public DatabaseStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        // A scope that is not a Scope throws ClassCastException before anything is
        // resolved.
        Scope r = (Scope) scope;
        // The Database key and cast refer to dralalio.launcher.savesystem.Database, taken from the
        // import.
        return new DatabaseState(
            (CoroutineScope) r.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
            (ItemRepository) r.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null),
            (Database) r.get(Reflection.getOrCreateKotlinClass(Database.class), null, null),
            (SharedPreferences) r.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
            (SessionStore) r.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null)
        );
    }
}
