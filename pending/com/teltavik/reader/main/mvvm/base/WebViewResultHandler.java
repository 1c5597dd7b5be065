/*
 * Adapts callbacks from a web-view activity into one Function1, routing each incoming value to a
 * static handler on the captured activity and returning that handler's result. The kind fixed at
 * construction chooses the handler: a message string, a red-packet account change, a task-account
 * change or a rewarded-ad status change.
 */
package com.teltavik.reader.main.mvvm.base;

import com.teltavik.reader.libraries.account.response.BlMiTaskAccount;
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount;
import com.teltavik.reader.main.ad.BlRewardedAdManager;

import kotlin.jvm.functions.Function1;

public final class WebViewResultHandler implements Function1 {
    public final int kind;
    public final BlMiWebViewActivity this$0;

    public WebViewResultHandler(BlMiWebViewActivity blMiWebViewActivity, int i) {
        this.kind = i;
        this.this$0 = blMiWebViewActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 match exactly; any other value, including negative ones, is treated as a
        // rewarded-status update and cast to BlRewardedAdManager.RewardedStatus.
        switch (this.kind) {
            case 0:
                return BlMiWebViewActivity.onMessage(this.this$0, (String) obj);
            case 1:
                return BlMiWebViewActivity.onRPAccountChanged(this.this$0, (MartianRPAccount) obj);
            case 2:
                return BlMiWebViewActivity.onTaskAccountChanged(this.this$0, (BlMiTaskAccount) obj);
            default:
                return BlMiWebViewActivity.onRewardedStatusChanged(this.this$0, (BlRewardedAdManager.RewardedStatus) obj);
        }
    }
}
