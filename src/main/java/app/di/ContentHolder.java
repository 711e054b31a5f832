/*
 * Keeps a list's content sources together: a repository that yields snapshots, a task runner,
 * session ids and a scheduler. It also records the refresh commands that were dispatched and keeps
 * a reload count that ContentRefresher raises.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The list's remote content: its snapshot, the runner that reloads it, the ids refreshes carry, and the sent commands. */
public class ContentHolder {
    public final Repository repository;
    public final TaskRunner taskRunner;
    public final Ids sessionManager;
    public final Scheduler scheduler;
    /**
     * Grows by one entry per dispatch call, in call order. Duplicate commands are kept, and
     * nothing here clears the list.
     */
    public final List<RefreshCommand> dispatched = new ArrayList<>();
    /**
     * A plain int with no synchronization. ContentRefresher increments it on whatever thread its
     * runner uses.
     */
    public int reloads;

    public ContentHolder(Repository repository, TaskRunner taskRunner, Ids sessionManager, Scheduler scheduler) {
        this.repository = repository;
        this.taskRunner = taskRunner;
        this.sessionManager = sessionManager;
        this.scheduler = scheduler;
    }

    public void dispatch(RefreshCommand command) {
        dispatched.add(command);
    }

    public interface Repository {
        Snapshot getSnapshot();
    }

    public static final class Snapshot {
        public final List<?> items;

        public Snapshot(List<?> items) {
            // A null list becomes an empty one, so items is never null.
            this.items = items == null ? Collections.emptyList() : items;
        }
    }

    public static final class Ids {
        public final String accountId;
        public final String sessionId;

        public Ids(String accountId, String sessionId) {
            this.accountId = accountId;
            this.sessionId = sessionId;
        }
    }

    public interface Scheduler {
        void schedule(long delay, boolean repeat);
    }
}
