/*
 * Continuation on a Play services task: a null previous result gives a task holding null.
 * Otherwise it gives a task that completes once both the config's source and the task from its
 * factory complete.
 */
package app.di;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class TaskFactory implements SuccessContinuation {

   public final TaskArgs config;
   public final Executor executor;
   public final String key;

   public TaskFactory(TaskArgs config, Executor executor, String key) {
      this.config = config;
      this.executor = executor;
      this.key = key;
   }

   @Override
   public Task then(Object result) {
      ResultHolder holder = (ResultHolder) result;
      if (holder == null)
         return Tasks.forResult(null);

      return Tasks.whenAll(Arrays.asList(
         Tasks.forResult(config.source),
         config.source.factory.create(executor, config.useKey ? key : null)
      ));
   }
}
