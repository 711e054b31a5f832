/*
 * Base for list items that carry a view type, a 64-bit id and an int of flag bits. Flag value 1
 * marks the item attached and value 2 marks it expandable; new items start with flags 1. Equality
 * and hashing use only the id, while hasSameContent compares flags and view type. This lets an
 * item keep its identity while its content changes.
 */
package app.di;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ListItemBase {
    public int flags;
    public final int viewType;
    public final long id;

    public static final Defaults Companion = new Defaults(null);

    public abstract void bindView(ViewHolderItem viewHolderItem);

    public DefaultKeyHolder getDefaultKey() {
        return DefaultKeyHolder.DEFAULT;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getSpanSize() {
        return 0;
    }

    public void onClick(HomeListController listener, ViewHolderItem holder, View view) {
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean canMerge(int flagsNewItem, int flagsOldItem) {
        return false;
    }

    public ListItemBase(int viewType, long id) {
        this.viewType = viewType;
        this.id = id;
        this.flags = 1;
    }

    /**
     * Works like the two-argument constructor, except that when the defaults mask has value 2 set,
     * the passed id is discarded.
     */
    public ListItemBase(int viewType, long id, int defaults) {
        // bit 1 of defaults: no id was given, so a new one is generated
        if ((defaults & 2) != 0) {
            id = IdGenerator.nextId();
        }
        this.viewType = viewType;
        this.id = id;
        this.flags = 1;
    }

    public boolean isExpandable() {
        return (getFlags() & 2) != 0;
    }

    public final void setExpandable(boolean value) {
        int current = getFlags();
        // Only the value-2 bit is changed, and the change goes through getFlags/setFlags so
        // overrides see it. For example, flags 1 become 3 when set and return to 1 when cleared.
        setFlags(value ? current | 2 : current & (~2));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListItemBase)) {
            return false;
        }
        // Only ids count, so items of different type or flags with the same id are equal, which is
        // consistent with hashCode.
        return this.id == ((ListItemBase) other).id;
    }

    @Override
    public final int hashCode() {
        long value = this.id;
        // Folds the high 32 bits into the low 32, the same mixing that Long.hashCode uses.
        return (int) (value ^ (value >>> 32));
    }

    public boolean hasSameContent(ListItemBase other) {
        return other.getFlags() == getFlags() && other.viewType == this.viewType;
    }

    public final boolean hasSameId(ListItemBase other) {
        return this.id == other.id;
    }

    public boolean isAttached() {
        return (getFlags() & 1) == 1;
    }

    public final void updateVisibility(ViewHolderItem holder) {
        boolean attached = isAttached();
        // A detached item gets View.INVISIBLE, which keeps its space in the layout.
        boolean visible = holder.itemView.getVisibility() == View.VISIBLE;
        // Visibility is written only when the attached state and the current visibility disagree.
        if (attached != visible) {
            holder.itemView.setVisibility(attached ? View.VISIBLE : View.INVISIBLE);
        }
        // Detached items are not rebound, so their hidden view keeps whatever was last bound.
        if (attached) {
            bindView(holder);
        }
    }

    public void setAttached(boolean value) {
        int current = getFlags();
        setFlags(value ? current | 1 : current & (~1));
    }

    public boolean tryHandleChildClick(ChildClickListener childClicks, ViewHolderItem viewHolderItem, View view) {
        // Only ExpandableChild items with an enabled child row consume the click. A false result
        // tells the caller the click is still unhandled.
        if (this instanceof ExpandableChild) {
            ChildRow child = ((ExpandableChild) this).getChildItem();
            if (child.isEnabled()) {
                childClicks.onChildClick(child, true);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Hsi(v=" + this.viewType + ", id=" + this.id + ')';
    }

    public static final class Defaults {
        public Defaults(DefaultConstructorMarker companionMarker) {
        }
    }
}
