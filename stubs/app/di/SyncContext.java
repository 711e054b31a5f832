package app.di;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the asset-delivery service's client context: the calls it has pending and its
 * logger. The real library is not served here.
 */
public class SyncContext {
    public static final Logger logger = new Logger("AssetPackService");
    public final Manager mgr = new Manager();

    /** The calls waiting for the service's answer. */
    public static final class Manager {
        private final Set<SyncSession> pending = new HashSet<>();

        public synchronized void hold(SyncSession session) {
            pending.add(session);
        }

        public synchronized void release(SyncSession session) {
            pending.remove(session);
        }
    }


    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.i(tag, message);
        }
    }
}
