/*
 * Wraps one ImmersionBar per host as a fluent builder. The factories r, t and s pick the
 * ImmersionBar.with overload for an activity, a fragment or an activity's dialog. The instance
 * setters record bar settings and return this for chaining, and f() applies them through init(),
 * so nothing reaches the window before f() runs. The remaining static methods call ImmersionBar's
 * height, title-bar and status-bar-view helpers directly.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/** ImmersionBar as the app drives it: a bar for a host, configured step by step, then applied by f(). */
public final class f_2 {
    private final ImmersionBar bar;

    private f_2(ImmersionBar bar) {
        this.bar = bar;
    }

    public static f_2 r(Activity activity) {
        return new f_2(ImmersionBar.with(activity));
    }

    public static f_2 t(Fragment fragment) {
        // DialogFragment is tested first and cast, so dialog fragments reach their own with
        // overload rather than the plain Fragment one.
        return new f_2(fragment instanceof DialogFragment
                ? ImmersionBar.with((DialogFragment) fragment) : ImmersionBar.with(fragment));
    }

    public static f_2 s(Activity activity, Dialog dialog) {
        return new f_2(ImmersionBar.with(activity, dialog));
    }

    public static int d(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }

    public static void o(Activity activity, View... views) {
        ImmersionBar.setTitleBar(activity, views);
    }

    public static void o(Fragment fragment, View... views) {
        ImmersionBar.setTitleBar(fragment, views);
    }

    public static void n(Activity activity, int statusBarHeight, View... views) {
        ImmersionBar.setTitleBar(activity, statusBarHeight, views);
    }

    public static void m(Activity activity, int statusBarHeight, View... views) {
        ImmersionBar.setStatusBarView(activity, statusBarHeight, views);
    }

    /** Hides or shows bars: 1 status bar, 2 navigation bar, 3 both hidden, 4 both shown. */
    public f_2 e(int hide) {
        // The index is hide minus one, so 0 or a value past the number of BarHide constants throws
        // ArrayIndexOutOfBoundsException.
        bar.hideBar(BarHide.values()[hide - 1]);
        return this;
    }

    public f_2 p(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public f_2 i(boolean darkIcon) {
        bar.navigationBarDarkIcon(darkIcon);
        return this;
    }

    public f_2 h(int color) {
        bar.navigationBarColorInt(color);
        return this;
    }

    public void f() {
        bar.init();
    }
}
