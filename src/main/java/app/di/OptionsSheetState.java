package app.di;

/** The home screen's state an options sheet reads and changes. */
public class OptionsSheetState {
    /** Where the sheet was opened from. */
    public SheetSource itemSource;
    /** The item waiting for a long-press result; the sheet clears it when it leaves. */
    public ActivityHolder pendingItem;
    public boolean isEditingItem;
    public ItemKey screenType = ScreenType.HOME;
    public LauncherMode mode = new LauncherMode();

    public LauncherMode getMode() {
        return mode;
    }
}
