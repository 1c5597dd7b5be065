/*
 * The tree's DialogUtils under the name its callers use: the load-callback base (t = items
 * changed, u = load error, s = items loaded) and short names for its dialog helpers.
 */
package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dialog2.ReadingActionCallback;
import app.dialog3.NightModeBottomSheet;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.mvvm.homepage.fragment.DebugInfoSupplier;
import com.teltavik.reader.main.ui.viewpagerlayoutmanager.BlViewPagerLayoutManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A concrete subclass must supply t and u. The three load callbacks below forward their list or
 * error unchanged to the short-named methods, so a subclass that overrides onItemsChanged,
 * onLoadError or onItemsLoaded directly bypasses t, u or s.
 */
public abstract class b_2 extends DialogUtils {

    public abstract void t(List items);

    public abstract void u(BlErrorResult error);

    /**
     * Empty by default, so an items-loaded event is dropped unless a subclass overrides s.
     */
    public void s(List items) {
    }

    @Override
    public void onItemsChanged(List<?> loadedItems) {
        // The list goes on as received, with no copy and no null check, so t sees exactly what the
        // loader sent.
        t(loadedItems);
    }

    @Override
    public void onLoadError(BlErrorResult errorResult) {
        // The error result is handed on as is; a null error reaches u unchanged.
        u(errorResult);
    }

    @Override
    public void onItemsLoaded(List<?> loadedItems) {
        s(loadedItems);
    }

    public static ComponentDialog y(Activity activity, String title, String content, String leftText, String rightText,
            Function0<Unit> onNegativeClick, Function0<Unit> onPositiveClick, boolean cancelable, int flags) {
        // A null button label becomes an empty string before delegating; for example, a null
        // leftText shows "" on the left button. Every other argument, flags included, goes on
        // unchanged.
        return DialogUtils.showHtmlDialogWithDefaults(activity, title, content, leftText == null ? "" : leftText,
                rightText == null ? "" : rightText, onNegativeClick, onPositiveClick, cancelable, flags);
    }

    public static ComponentDialog x(Activity activity, String title, String content, String negativeText, String positiveText,
            Function0<Unit> onNegativeClick, Function0<Unit> onPositiveClick,
            Function1<DialogInterface, Unit> onDismiss, boolean cancelable) {
        // Unlike y, button labels are not null-replaced, a dismiss callback is taken and there are
        // no flags; AlertDialogs.show calls this one.
        return DialogUtils.showHtmlDialog(activity, title, content, negativeText, positiveText, onNegativeClick,
                onPositiveClick, onDismiss, cancelable);
    }

    public static void e(ComponentDialog dialog, Context context) {
        DialogUtils.applyDialogLayout(dialog, context);
    }

    public static NightModeBottomSheet B(Activity activity, BlThemeLinearLayout contentView,
            Function1<NightModeBottomSheet, Unit> modifyView) {
        return DialogUtils.createBottomSheet(activity, contentView, modifyView);
    }

    /**
     * The page is passed as given with no range check here, so bounds handling rests with
     * DialogUtils.smoothScrollToPage.
     */
    public static void E(RecyclerView recyclerView, BlViewPagerLayoutManager layoutManager, int page) {
        DialogUtils.smoothScrollToPage(recyclerView, layoutManager, page);
    }

    public static void D(Activity activity, String title, String content, String positiveText,
            Function0<Unit> onPositiveClick, ReadingActionCallback onCloseClick, int flags) {
        DialogUtils.showSingleButtonDialog(activity, title, content, positiveText, onPositiveClick, onCloseClick, flags);
    }

    public static void C(Activity activity, String title, String hint, boolean isPassword, boolean isNumber,
            Function1<DialogInterface, Unit> listener) {
        // isPassword comes before isNumber; both are boolean, so swapping them at a call site
        // still compiles.
        DialogUtils.showInputDialog(activity, title, hint, isPassword, isNumber, listener);
    }

    public static void A(Fragment fragment, String title, String message, DebugInfoSupplier onNegativeClick,
            Function0<Unit> onPositiveClick, int flags) {
        DialogUtils.showFragmentConfirmDialog(fragment, title, message, onNegativeClick, onPositiveClick, flags);
    }

    public static void z(FrameLayout layout, Function0<Unit> onNegativeClick, Function0<Unit> onPositiveClick) {
        // The negative callback precedes the positive one; both are Function0, so a swap compiles
        // silently.
        DialogUtils.showDayNightSwitchDialog(layout, onNegativeClick, onPositiveClick);
    }
}
