package app.di;

/** The state of a drag on the home screen that the LauncherModule (LauncherModuleFactory) is given; only resolved from Koin. */
public interface DragState {
}
