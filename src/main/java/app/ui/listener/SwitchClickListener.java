/*
 * Serves as a single click listener for many lists and settings screens, with the kind number
 * picking which branch runs. Each branch casts target and payload to the types it expects and uses
 * position as the clicked index, so a kind paired with the wrong objects fails with
 * ClassCastException. Selection branches update the adapter's selectedPosition, ask for rows to be
 * redrawn and then report the choice through the adapter's listener.
 */
package app.ui.listener;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.databinding.BlLoadingPurchaseBinding;
import com.teltavik.reader.main.ad.BlRewardedAdManager;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProduct;
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct;
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel;
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity;

import kotlin.jvm.functions.Function1;

import app.ralbera.recharge.RalbeRaRechargeCallback;
import app.tag.TagAdapter;
import app.tag.BookLoadListener;

import common.StringUtils;

import reader.ui.ReadingController;

import ui.navigator.ArcProgressView;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object target;
    public final Object payload;

    public SwitchClickListener(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0:
                PaymentMethodAdapter paymentMethodAdapter = (PaymentMethodAdapter) target;
                PaymentMethodItem methodItem = (PaymentMethodItem) payload;
                int oldPosition = paymentMethodAdapter.getSelectedPosition();
                // Clicking the method that is already selected does nothing; otherwise both the
                // old and the new row are redrawn, so only one shows as selected.
                if (oldPosition != position) {
                    paymentMethodAdapter.setSelectedPosition(position);
                    paymentMethodAdapter.notifyItemChanged(oldPosition);
                    paymentMethodAdapter.notifyItemChanged(paymentMethodAdapter.getSelectedPosition());
                    ((RalbeRaRechargeCallback) paymentMethodAdapter.getListener()).invoke(methodItem.getMethod());
                    return;
                }
                return;
            case 1:
                ProductAdapter coinAdapter = (ProductAdapter) target;
                BlRalbeRaProduct coinProduct = (BlRalbeRaProduct) payload;
                int oldCoinPosition = coinAdapter.getSelectedPosition();
                // There is no equality check here, so tapping the selected coin product again
                // still redraws it and calls the listener.
                coinAdapter.setSelectedPosition(position);
                coinAdapter.notifyItemChanged(oldCoinPosition);
                coinAdapter.notifyItemChanged(coinAdapter.getSelectedPosition());
                ((RalbeRaRechargeCallback) coinAdapter.getOwner()).invoke(coinProduct);
                return;
            case 4:
                ArcProgressView holder = (ArcProgressView) target;
                BlSettingActivity activity = (BlSettingActivity) payload;
                // Marks the chosen option in the holder, updates the activity's label, then stores
                // the same index as the eye protection mode in the ThemeManager.
                holder.select(position, true);
                int initialMode = BlSettingActivity.INITIAL_MODE;
                activity.updateEyeProtectionText(position);
                AppProvider.getThemeManager().setEyeProtection(position);
                return;
            case 5:
                ViewPager2 viewPager2 = (ViewPager2) target;
                BlMagicIndicator blMagicIndicator = (BlMagicIndicator) payload;
                if (viewPager2 != null) {
                    // Passing false jumps to the page without smooth scrolling; the indicator is
                    // then told it rests on that page with zero offset, and either object may be
                    // null.
                    viewPager2.setCurrentItem(position, false);
                }
                if (blMagicIndicator != null) {
                    blMagicIndicator.onPageScrolled(0.0f, position, 0);
                    return;
                }
                return;
            case 6:
                TagAdapter tagAdapter = (TagAdapter) target;
                String label = (String) payload;
                // The position is mapped to a tag index, which may be negative; the selection
                // changes only for a selectable adapter with a valid, different index, but the
                // callback fires every time with the label and that index.
                int lastCheckedPos = tagAdapter.getTagIndex(position);
                if (tagAdapter.getSelectable() && lastCheckedPos >= 0 && lastCheckedPos != tagAdapter.getSelectedIndex()) {
                    tagAdapter.selectTag(lastCheckedPos);
                }
                BookLoadListener bookLoadListener = tagAdapter.getCallback();
                if (bookLoadListener != null) {
                    bookLoadListener.onItemClick(label, lastCheckedPos);
                    return;
                }
                return;
            case 7:
                PaymentMethodAdapter payAdapter = (PaymentMethodAdapter) target;
                PaymentMethodItem productItem = (PaymentMethodItem) payload;
                // Ignores a click on the selected row or on a product the view model reports as
                // unsupported; on success the listener runs before the whole list is redrawn.
                if (payAdapter.getSelectedPosition() != position && !((BlGooglePayViewModel) payAdapter.getItems()).unSupportPayProduct(productItem.getMethod())) {
                    payAdapter.setSelectedPosition(position);
                    ((Function1) payAdapter.getListener()).invoke(productItem);
                    payAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 8:
                ProductAdapter vipAdapter = (ProductAdapter) target;
                BlVipProduct vipProduct = (BlVipProduct) payload;
                // Follows the same flow as kind 1 but for VIP products, reported through a
                // Function1 listener.
                int oldVipPosition = vipAdapter.getSelectedPosition();
                vipAdapter.setSelectedPosition(position);
                vipAdapter.notifyItemChanged(oldVipPosition);
                vipAdapter.notifyItemChanged(vipAdapter.getSelectedPosition());
                ((Function1) vipAdapter.getOwner()).invoke(vipProduct);
                return;
            default:
                ReadingController readingController = (ReadingController) target;
                BlLoadingPurchaseBinding binding = (BlLoadingPurchaseBinding) payload;
                // Stores the position as the quota, sets the VIP title to the text returned by
                // StringUtils.translate, then shows a rewarded ad for the add-quota entry point.
                readingController.getQuotaHolder().setQuota(position);
                binding.llBuyVipTitle.setText(StringUtils.translate("视频加载中…"));
                readingController.showRewardedAd(BlRewardedAdManager.VideoEntryPoint.ADD_QUOTA);
                return;
        }
    }
}
