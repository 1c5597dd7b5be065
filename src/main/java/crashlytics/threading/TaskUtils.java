/*
 * Combines two Play Services tasks into one. The same continuation is attached to both, and the
 * returned task comes from a completion source created with a cancellation token.
 */
package crashlytics.threading;

import androidx.media3.session.f0_2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils{
    public static final androidx.privacysandbox.ads.adservices.adid.c_2 directExecutor = new androidx.privacysandbox.ads.adservices.adid.c_2(0);

    public static Task firstCompleted(Task task, Task task2){
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // This single continuation instance holds the completion source, an AtomicBoolean starting
        // at false and the token source, so both tasks report into the same shared state.
        f0_2 continuation = new f0_2(22, taskCompletionSource, atomicBoolean, cancellationTokenSource);
        androidx.privacysandbox.ads.adservices.adid.c_2 executor = directExecutor;
        // Both continuations run on the same static executor instance.
        task.continueWithTask(executor, continuation);
        task2.continueWithTask(executor, continuation);
        // The task is returned at once; its outcome is whatever the shared continuation sets on
        // the completion source.
        return taskCompletionSource.getTask();
    }
}
