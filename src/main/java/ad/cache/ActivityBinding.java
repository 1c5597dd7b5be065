/*
 * Ties an object to at most one Context at a time, held weakly, and keeps its lifecycle observer
 * registered on that context when it is a FragmentActivity. bind swaps contexts and unbind
 * releases the current one; both post observer changes through runOnUiThread.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.task.TaskRunnable;

import java.lang.ref.WeakReference;

import lifecycle.BindingObserver;

public abstract class ActivityBinding {
    public WeakReference contextRef;
    public final BindingObserver lifecycleObserver = new BindingObserver(this, 1);

    public final boolean bind(Context paramContext) {
        Context boundContext = null;
        // A null context acts as unbind and reports failure.
        if (paramContext == null) {
            unbind(null);
            return false;
        }
        WeakReference reference1 = this.contextRef;
        if (reference1 != null)
            boundContext = (Context) reference1.get();
        // Already bound to this context
        if (boundContext != null && boundContext == paramContext)
            return true;
        // Switching away from a FragmentActivity posts TaskRunnable(8) on the old activity's UI
        // thread.
        if (boundContext instanceof FragmentActivity) {
            Activity activity = (FragmentActivity) boundContext;
            activity.runOnUiThread(new TaskRunnable(8, activity, this));
        }
        // Held weakly so the binding does not keep an Activity alive.
        WeakReference reference = new WeakReference<>(paramContext);
        // The observer is added on the new activity's UI thread, as androidx lifecycles require
        // the main thread.
        if (paramContext instanceof FragmentActivity)
            ((FragmentActivity) paramContext).runOnUiThread(new LifecycleRegistrar(paramContext, this, 0));
        this.contextRef = reference;
        return true;
    }

    public void unbind(AdSlotHolder callback) {
        // WeakReference to Context -> Activity/Fragment context
        WeakReference<Context> weakRef = (WeakReference<Context>) contextRef;

        // A missing or collected context only clears the reference.
        if (weakRef != null) {
            Context ctx = weakRef.get();
            if (ctx != null) {
                // Post to UI thread to remove the lifecycle observer
                if (ctx instanceof FragmentActivity) {
                    ((FragmentActivity) ctx).runOnUiThread(
                        new LifecycleRegistrar(ctx, this, 1)
                    );
                }
            }
        }
        contextRef = null;
    }
}
