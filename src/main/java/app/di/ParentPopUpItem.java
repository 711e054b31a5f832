package app.di;

/** An item inside another item's pop-up: the sheet can also edit the parent's pop-up. */
public class ParentPopUpItem implements SheetSource {
    public final ActivityHolder parent;
    public final ActivityHolder item;

    public ParentPopUpItem(ActivityHolder parent, ActivityHolder item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public ActivityHolder getItem() {
        return item;
    }
}
