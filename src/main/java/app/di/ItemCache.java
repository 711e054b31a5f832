package app.di;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/** The launcher's items by key: a sheet opened again on the same app gets the item the user's lists hold. */
public class ItemCache {
    private final Map<ItemKey, ActivityHolder> items = new HashMap<>();

    public ActivityHolder get(ItemKey key, Function0<? extends ActivityHolder> create) {
        ActivityHolder item = items.get(key);
        if (item == null) {
            item = create.invoke();
            items.put(key, item);
        }
        return item;
    }
}
