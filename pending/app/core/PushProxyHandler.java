/*
 * Reflection InvocationHandler for a dynamic proxy. Every call on the proxy, with its Method and
 * arguments, goes to a static PushManager routine together with the held manager:
 * invokeListenerProxy when kind is 0, and invokeCallbackProxy for any other kind.
 */
package app.core;

import com.teltavik.reader.main.di.manager.PushManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class PushProxyHandler implements InvocationHandler {
    public final int kind;
    public final PushManager manager;

    public PushProxyHandler(PushManager manager, int i) {
        this.kind = i;
        this.manager = manager;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        switch (this.kind) {
            case 0:
                return PushManager.invokeListenerProxy(this.manager, obj, method, objArr);
            default:
                return PushManager.invokeCallbackProxy(this.manager, obj, method, objArr);
        }
    }
}
