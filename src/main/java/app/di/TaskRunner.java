package app.di;

/** Runs a content task; DefaultImpls.execute$default fills the optional arguments as Kotlin's defaults do. */
public interface TaskRunner {
    void execute(boolean force, String tag, Runnable task);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Bit 1 of mask: force = false; bit 2: tag = null. */
        public static void execute$default(TaskRunner runner, boolean force, String tag, Runnable task, int mask, Object marker) {
            runner.execute((mask & 1) != 0 ? false : force, (mask & 2) != 0 ? null : tag, task);
        }
    }
}
