package app.di;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Stand-in for the settings that TaskFactory (a copied library internal) reads: the source whose
 * factory starts the task, and whether the key is handed on. The real library is not served here.
 */
public class TaskArgs {
    public final Source source;
    public final boolean useKey;

    public TaskArgs(Source source, boolean useKey) {
        this.source = source;
        this.useKey = useKey;
    }

    public static class Source {
        public final Factory factory;

        public Source(Factory factory) {
            this.factory = factory;
        }
    }

    public interface Factory {
        Task<?> create(Executor executor, String key);
    }
}
