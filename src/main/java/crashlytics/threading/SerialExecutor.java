/*
 * Serialises work on top of an ExecutorService by chaining every enqueued Runnable or Callable
 * onto a single tail task. execute, by contrast, hands a Runnable straight to the service with no
 * ordering.
 */
package crashlytics.threading;

import app.messaging.CallbackAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor{
    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Starts as an already completed task, so the first enqueued job is scheduled immediately.
     */
    public Task tail = Tasks.forResult(null);

    public SerialExecutor(ExecutorService executorService){
        this.executor = executorService;
    }

    // Each new task is chained after the current tail, so they run one after another.
    public final Task enqueueRunnable(Runnable runnable){
        Task taskContinueWithTask;

        // The lock makes reading and replacing tail a single step. Without it, two callers could
        // chain onto the same tail and their jobs could run concurrently.
        synchronized(this.lock){
            // continueWithTask runs its continuation whether the previous task succeeded, failed
            // or was cancelled.
            taskContinueWithTask = this.tail.continueWithTask(this.executor, new CallbackAdapter(runnable, 16));
            this.tail = taskContinueWithTask;
        }

        return taskContinueWithTask;
    }

    public final Task enqueueCallable(Callable callable){
        Task taskContinueWithTask;

        synchronized(this.lock){
            // Uses the same chaining as for runnables; the returned task becomes the new tail that
            // the next job waits on.
            taskContinueWithTask = this.tail.continueWithTask(this.executor, new CallbackAdapter(callable, 15));
            this.tail = taskContinueWithTask;
        }

        return taskContinueWithTask;
    }

    @Override
    public final void execute(Runnable runnable){
        // Bypasses the tail chain, so this work is not ordered relative to enqueued jobs.
        this.executor.execute(runnable);
    }
}
