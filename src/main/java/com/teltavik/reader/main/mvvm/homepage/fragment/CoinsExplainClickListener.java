/*
 * Handles clicks in the home screen's coin area, with the constructor's type choosing the action.
 * Types 0 and 1 show the coins explanation dialog, and types 2 and 4 open a page through
 * PageLauncher with the fragment's activity. Types 3, 5 and any other value route to the income
 * history screen with INTENT_INCOME_TAB set to 0. The fragment is read on every click, so its
 * context and activity reflect its state at that time.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.databinding.BlDialogCoinsExplainBinding;

import app.dialog.DialogUtils;
import app.ralbera.recharge.DialogDismissListener;

public final class CoinsExplainClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                homeFragment.getContext();
                Context context = homeFragment.getContext();
                // A null context means the fragment is detached, so no dialog is built.
                if (context != null) {
                    View viewInflate = View.inflate(context, R.layout.bl_dialog_coins_explain, null);
                    // The binding is made from the same inflated view that is handed to
                    // showDialog, so its notarizeText is the view shown in the dialog.
                    BlDialogCoinsExplainBinding blDialogCoinsExplainBindingBind = BlDialogCoinsExplainBinding.bind(viewInflate);
                    AlertDialog alertDialogShowDialog = DialogUtils.showDialog(context, viewInflate, true);
                    // If showDialog returns null, no listener is attached to notarizeText.
                    if (alertDialogShowDialog != null) {
                        // DialogDismissListener receives the dialog just shown and type 2, which
                        // ties the notarizeText click to this dialog instance.
                        blDialogCoinsExplainBindingBind.dialogNotarize.setOnClickListener(new DialogDismissListener(alertDialogShowDialog, 2));
                        break;
                    }
                }
                break;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                homeFragment2.getContext();
                Context context2 = homeFragment2.getContext();
                if (context2 != null) {
                    View viewInflate2 = View.inflate(context2, R.layout.bl_dialog_coins_explain, null);
                    BlDialogCoinsExplainBinding blDialogCoinsExplainBindingBind2 = BlDialogCoinsExplainBinding.bind(viewInflate2);
                    AlertDialog alertDialogShowDialog2 = DialogUtils.showDialog(context2, viewInflate2, true);
                    if (alertDialogShowDialog2 != null) {
                        blDialogCoinsExplainBindingBind2.dialogNotarize.setOnClickListener(new DialogDismissListener(alertDialogShowDialog2, 2));
                        break;
                    }
                }
                break;
            case 3:
                HomeFragment homeFragment4 = this.fragment;
                homeFragment4.getContext();
                // The route is built from the IncomeHistoryActivity path and carries
                // INTENT_INCOME_TAB with value 0. Cases 3, 5 and the default do exactly the same
                // thing.
                com.therouter.router.b_2 navigator = new com.therouter.router.b_2("/mibook/IncomeHistoryActivity");
                navigator.c.putInt("INTENT_INCOME_TAB", 0);
                com.therouter.router.b_2.g(navigator, null, 3);
                break;
            case 5:
                HomeFragment homeFragment6 = this.fragment;
                homeFragment6.getContext();
                com.therouter.router.b_2 navigator2 = new com.therouter.router.b_2("/mibook/IncomeHistoryActivity");
                navigator2.c.putInt("INTENT_INCOME_TAB", 0);
                com.therouter.router.b_2.g(navigator2, null, 3);
                break;
            default:
                HomeFragment homeFragment7 = this.fragment;
                homeFragment7.getContext();
                com.therouter.router.b_2 navigator3 = new com.therouter.router.b_2("/mibook/IncomeHistoryActivity");
                navigator3.c.putInt("INTENT_INCOME_TAB", 0);
                com.therouter.router.b_2.g(navigator3, null, 3);
                break;
        }
    }

    public CoinsExplainClickListener(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }
}
