package app.di;

/** The floating button: its sheet adds the tap, swipe-up and icon options. */
public class NiagaraItem implements SheetSource {
    public final ActivityHolder item;

    public NiagaraItem(ActivityHolder item) {
        this.item = item;
    }

    @Override
    public ActivityHolder getItem() {
        return item;
    }
}
