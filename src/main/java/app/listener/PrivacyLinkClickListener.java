/*
 * Opens one of the privacy web pages in the in-app web view when tapped; the type picks which page
 * URL is built. Every URL carries the same fixed query fields plus a traditional flag. That flag
 * is read from BookNavigator at click time, so a change to the setting shows up on the next tap.
 */
package app.listener;

import android.view.View;

import com.teltavik.reader.libraries.account.response.BlMiTaskAccount;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity;
import com.teltavik.reader.main.mvvm.setting.activity.BlPrivacySettingActivity;

import up.BookNavigator;

public final class PrivacyLinkClickListener implements View.OnClickListener {
    public final int type;
    public final BlPrivacySettingActivity activity;

    public PrivacyLinkClickListener(BlPrivacySettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BlPrivacySettingActivity activity = this.activity;
        switch (type) {
            case 0:
                BlMiWebViewActivity.startWebViewActivity(activity, "https://w.reader-docs.example/th/privacy/app/user_agreement/index.html?ostype=0&appid=qcbook&channel=blbook&market=google&traditional=" + BookNavigator.getTraditional(), true);
                return;
            case 1:
                // Here the traditional field comes before market, unlike the other pages; the
                // order differs but the same fields are sent.
                BlMiWebViewActivity.startWebViewActivity(activity, "https://w.reader-docs.example/th/privacy/app/index.html?ostype=0&appid=qcbook&channel=blbook&traditional=" + BookNavigator.getTraditional() + "&market=google", true);
                return;
            case 2:
                // getTaskAccount may return null, and the phoneBound expression below checks for
                // that.
                BlMiTaskAccount account = AppProvider.getUserManager().getTaskAccount();
                // phoneBound is true when the task account reports a bound phone or when Weixin is
                // bound; a null account falls back to the Weixin check alone. For example, no
                // account and no Weixin binding sends phoneBound=false&weixinBound=false.
                BlMiWebViewActivity.startWebViewActivity(activity, "https://w.reader-docs.example/th/privacy/app/personal_list/index.html?ostype=0&phoneBound="
                        + (account != null && account.getPhoneBound() || AppProvider.getUserManager().isWeixinBound())
                        + "&weixinBound=" + AppProvider.getUserManager().isWeixinBound()
                        + "&appid=qcbook&channel=blbook&market=google&traditional=" + BookNavigator.getTraditional(), true);
                return;
            case 3:
                BlMiWebViewActivity.startWebViewActivity(activity, "https://w.reader-docs.example/th/privacy/app/share_list/index.html?ostype=0&appid=qcbook&channel=blbook&market=google&traditional=" + BookNavigator.getTraditional(), true);
                return;
            default:
                // Any type above 3, or any negative type, opens this default page.
                BlMiWebViewActivity.startWebViewActivity(activity, "https://w.reader-docs.example/th/privacy/app/app_authority/index.html?ostype=0&appid=qcbook&channel=blbook&market=google&traditional=" + BookNavigator.getTraditional(), true);
                return;
        }
    }
}
