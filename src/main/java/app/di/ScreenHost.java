package app.di;

/** What shows the screens (the home activity): a refresh asked while it is not ready waits in refreshPending. */
public abstract class ScreenHost {
    public boolean refreshPending;

    public abstract boolean isReady();

    public abstract void refresh();

    /** Runs an action the home screen asked for (pinning a shortcut, changing the app list). */
    public void perform(Runnable action) {
        action.run();
    }
}
