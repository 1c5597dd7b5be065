/*
 * Adds or removes an ActivityBinding's lifecycle observer on a FragmentActivity's lifecycle, as a
 * Runnable posted to that activity's UI thread.
 */
package ad.cache;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class LifecycleRegistrar implements Runnable {
    public final Context context;
    public final ActivityBinding binding;

    /**
     * Action 0 adds the observer; any other value removes it.
     */
    public LifecycleRegistrar(Context ctx, ActivityBinding activityBinding, int i) {
        this.action = i;
        this.context = ctx;
        this.binding = activityBinding;
    }

    public final int action;
    @Override
    public final void run() {
        // The cast throws unless context is a FragmentActivity; ActivityBinding only posts this
        // for those.
        switch (action) {
            case 0:
                ((FragmentActivity) context).getLifecycle().addObserver(binding.lifecycleObserver);
                break;
            default:
                ((FragmentActivity) context).getLifecycle().removeObserver(binding.lifecycleObserver);
        };
    }
}
