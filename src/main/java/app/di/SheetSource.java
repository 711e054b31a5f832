package app.di;

/** Where an options sheet was opened from: the item it is about. */
public interface SheetSource {
    ActivityHolder getItem();
}
