/*
 * Builds a SaveSlotContext for Koin from six services resolved in the scope it is given. The
 * parameters argument p is never read, so each result depends only on what that scope returns.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

public final class SaveSlotContextFactory extends Lambda implements Function2 {
  public static final SaveSlotContextFactory INSTANCE = new SaveSlotContextFactory();

  public SaveSlotContextFactory() {
    // Arity 2 matches invoke's two arguments, the scope and the parameters.
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    // The cast comes first so each lookup can call Scope.get; a first argument that is not a Scope
    // fails here with ClassCastException before any lookup runs.
    var container = (Scope) c;
    // Six lookups run in constructor order, starting with the coroutine scope. A failing
    // lookup stops the rest, so no partly wired SaveSlotContext is created.
    return new SaveSlotContext(
                (CoroutineScope) container.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (IconStore) container.get(Reflection.getOrCreateKotlinClass(IconStore.class), null, null),
               (Database) container.get(Reflection.getOrCreateKotlinClass(Database.class), null, null),
                (ItemRepository) container.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null),
                (UserProfiles) container.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null),
                (LaunchableActivities) container.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class), null, null));
  }
}
