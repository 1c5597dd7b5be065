/*
 * Works as a Function0 adapter: the constructor fixes kind, and each invoke call runs the matching
 * no-argument static factory. The factory's result is returned unchanged and is not cached.
 */
package app.dispatch2;

import com.inmobi.media.wx;
import com.inmobi.media.xg;
import com.inmobi.media.xq;
import com.inmobi.media.yd0;
import com.inmobi.media.zt;
import com.teltavik.reader.main.di.AppProvider;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of several static factories, selected by kind.
public final class AppProviderSupplier implements Function0 {
    /**
     * Fixed at construction, so the same instance always reaches the same factory.
     */
    public final int kind;

    public AppProviderSupplier(int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        // Cases 0 to 9 go to the com.inmobi.media classes, and cases 10 to 28 go to AppProvider.
        // Any other value falls to AppProvider.m(), so kind 29 and kind -1 both return
        // AppProvider.m().
        switch (kind) {
            case 0: return wx.g();
            case 1: return wx.h();
            case 2: return xg.f();
            case 3: return xg.a();
            case 4: return xg.c();
            case 5: return xg.d();
            case 6: return xg.e();
            case 7: return xq.d();
            case 8: return yd0.a();
            case 9: return zt.a();
            case 10: return AppProvider.a();
            case 11: return AppProvider.u();
            case 12: return AppProvider.b();
            case 13: return AppProvider.r();
            case 14: return AppProvider.p();
            case 15: return AppProvider.d();
            case 16: return AppProvider.j();
            case 17: return AppProvider.o();
            case 18: return AppProvider.n();
            case 19: return AppProvider.w();
            case 20: return AppProvider.e();
            case 21: return AppProvider.f();
            case 22: return AppProvider.k();
            case 23: return AppProvider.c();
            case 24: return AppProvider.s();
            case 25: return AppProvider.t();
            case 26: return AppProvider.q();
            case 27: return AppProvider.h();
            case 28: return AppProvider.i();
            default: return AppProvider.m();
        }
    }
}
