/*
 * Wraps a fixed integer selector in a Kotlin Function0, so one class can stand in for many
 * no-argument suppliers. Each invoke call runs the selected static method again and returns its
 * result as an Object. The selector is set once in the constructor and never changes, so an
 * instance always reaches the same target. Nothing is cached between calls.
 */
package app.dispatch2;

import com.inmobi.media.fc_2;
import com.inmobi.media.gp_2;
import com.inmobi.media.ie0;
import com.inmobi.media.im_2;
import com.inmobi.media.jr;
import com.inmobi.media.k2_2;
import com.inmobi.media.kg0;
import com.inmobi.media.m80;
import com.inmobi.media.nb0;
import com.inmobi.media.nt;
import com.inmobi.media.of_2;
import com.inmobi.media.p00;
import com.inmobi.media.pf_2;
import com.inmobi.media.pn0;
import com.inmobi.media.r50;
import com.inmobi.media.rn0;
import com.inmobi.media.s9_2;
import com.inmobi.media.sc0;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of several static factories, selected by kind.
public final class ProviderSupplier implements Function0 {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Cases 0 to 28 each map to one static call. Any other value, negative or above 28,
        // reaches default and calls sc0.k(), so an out-of-range kind never throws here.
        switch (kind) {
            case 0: return fc_2.b();
            case 1: return gp_2.a();
            case 2: return ie0.d();
            case 3: return im_2.c();
            case 4: return jr.a();
            case 5: return k2_2.a();
            case 6: return k2_2.b();
            // kg0.a() here and nt.b() in case 14 give primitive booleans, which are boxed with
            // Boolean.valueOf because invoke must return an Object.
            case 7: return Boolean.valueOf(kg0.a());
            case 8: return m80.a();
            case 9: return nb0.b();
            case 10: return nb0.a();
            case 11: return nb0.c();
            case 12: return nb0.d();
            case 13: return nt.d();
            case 14: return Boolean.valueOf(nt.b());
            case 15: return of_2.a();
            case 16: return p00.c();
            case 17: return p00.b();
            case 18: return p00.a();
            case 19: return pf_2.a();
            case 20: return pf_2.c();
            case 21: return pf_2.e();
            case 22: return pf_2.b();
            case 23: return pf_2.d();
            case 24: return pf_2.f();
            case 25: return pn0.a();
            case 26: return r50.a();
            case 27: return rn0.a();
            case 28: return s9_2.b();
            default: return sc0.k();
        }
    }
}
