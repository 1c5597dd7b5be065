/*
 * Small callbacks packed into one class; kind picks the piece of app logic. As a function: 1 formats a
 * byte as two hex digits (MAC text), 2 is the paid-dialog dismiss (its buttons do the work), 13 to 18 drive
 * the audiobook player, 19 keeps the currency of the looked-up product. As a comparator: 7 and 8 order
 * sub-channels by their mcid. Kotlin callers make it through the q1_2(kind) function beside it.
 */
package androidx.compose.runtime;

import androidx.media3.common.Player;
import com.android.billingclient.api.ProductDetails;
import com.facebook.appevents.m_2;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel;
import java.util.Comparator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public final class q1_2 implements Function1, Comparator {
    public final int kind;

    public q1_2(Number kind) {
        this.kind = kind.intValue();
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 1:
                return String.format("%02X", (Byte) p1);
            case 2:
                return Unit.INSTANCE;
            case 13:
            case 17:
                ((Player) p1).play();
                return Unit.INSTANCE;
            case 14:
                ((Player) p1).pause();
                return Unit.INSTANCE;
            case 15:
                ((Player) p1).stop();
                return Unit.INSTANCE;
            case 16:
                ((Player) p1).seekToPrevious();
                return Unit.INSTANCE;
            case 18:
                ((Player) p1).seekToNext();
                return Unit.INSTANCE;
            case 19:
                List<?> list = (List<?>) p1;
                if (list != null && !list.isEmpty()) {
                    ProductDetails.OneTimePurchaseOfferDetails offer =
                            ((ProductDetails) list.get(0)).getOneTimePurchaseOfferDetails();
                    if (offer != null) {
                        m_2.w(CommonProvider.getAppContext(), "pref_currency", offer.getPriceCurrencyCode());
                    }
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((BlYWBookChannel.Channel) a).getMcid(), ((BlYWBookChannel.Channel) b).getMcid());
    }
}
