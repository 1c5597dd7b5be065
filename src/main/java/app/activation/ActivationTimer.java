/*
 * Tracks the user's activation time. The constructor builds and initialises the shared MiTaskState
 * singleton and keeps only a weak reference to the context. recordActivateTime stores the current
 * time in activateTime and passes it, with the activity and a key, to m_2.v.
 */
package app.activation;

import android.content.Context;

import app.state.MiTaskState;
import app.threading.ThreadLocalHolder;
import app.time.TimeUtil;

import com.facebook.appevents.m_2;
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;

import java.lang.ref.WeakReference;

public final class ActivationTimer {
    public Boolean firstActivated;
    public Long activateTime;
    public final MiTaskState store;

    public ActivationTimer(Context context) {
        MiTaskState miTaskState = new MiTaskState();
        miTaskState.cachedFlag = null;
        miTaskState.contextRef = new WeakReference<>(context);
        miTaskState.cachedTime = null;
        miTaskState.cachedValue = null;
        // The instance is published before init, restore and refresh run, and those later calls go
        // through the static field.
        MiTaskState.instance = miTaskState;
        miTaskState.init();
        MiTaskState.instance.restore();
        MiTaskState.instance.refresh();
        MiTaskState miTaskState2 = MiTaskState.instance;
        this.store = miTaskState2 != null ? miTaskState2 : null;
    }

    public final void recordActivateTime(BlReadingNewActivity activity) {
        ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
        long now = TimeUtil.currentTime();
        this.activateTime = now;
        m_2.v(activity, "PREF_USER_ACTIVATE_TIME", now);
    }
}
