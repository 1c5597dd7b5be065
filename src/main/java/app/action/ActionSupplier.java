/*
 * Returns one fixed value per instance: the integer given to the constructor picks a branch of the
 * switch in invoke(). Depending on the branch, the result is Unit, a newly built or lazily
 * provided object, null, or a constant label string. The only state is that integer, so repeated
 * calls on one instance always take the same branch, and calls need no particular order.
 */
package app.action;

import androidx.compose.runtime.q1_2;

import com.inmobi.ads.InMobiBanner;
import com.teltavik.reader.main.ad.helper.BlWillingnessTracker;
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity;

import app.media.MediaControllerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// One shared supplier class; the type chosen at construction selects which value invoke() produces.
public final class ActionSupplier implements Function0 {
    /**
     * Selects the switch branch in invoke(). Any value outside 0 to 28, including negative ones,
     * falls through to the default label.
     */
    public final int type;

    public ActionSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return BlWillingnessTracker.createInstance();
            case 3:
                int i = BlLoginActivity.DEFAULT_STATE;
                return Unit.INSTANCE;
            case 9:
                // Case 9 sends one command through MediaControllerManager and then reports
                // completion with Unit.
                Object session = MediaControllerManager.INSTANCE;
                MediaControllerManager.INSTANCE.sendCommand(new q1_2(17));
                return Unit.INSTANCE;
            case 13:
                return InMobiBanner.e();
            case 14:
                // Cases 14 to 21 return short labels that name an upload step. Cases 22 to 28 and
                // the default return labels and messages about binding and billing.
                return "meta uploadAdEvents";
            case 15:
                return "tiktok uploadAdEvents";
            case 16:
                return "google uploadAdEvents";
            case 17:
                return "meta uploadMobileInstallEvents";
            case 18:
                return "tiktok uploadMobileInstallEvents";
            case 19:
                return "google uploadMobileInstallEvents";
            case 20:
                return "uploadMobileInstallEvents";
            case 21:
                return "uploadAdEvents";
            case 22:
                return "用户信息为空，无法绑定";
            case 23:
                return "queryAcknowledgePurchases";
            case 24:
                return "queryConsumePurchases";
            case 25:
                return "acknowledgePurchase";
            case 26:
                return "consumePurchase";
            case 27:
                return "launchPurchaseFlow";
            case 28:
                return "Billing connection retry succeeded.";
            // Covers type 29 as well as every unmatched value.
            default:
                return "onBillingSetupFinished";
        }
    }
}
