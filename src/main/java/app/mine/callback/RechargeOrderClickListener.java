/*
 * Click listener for a recharge order detail activity. Kind 0 closes the activity, and any other
 * kind forwards the click to onActionClick. Both branches first read the activity's static
 * stability field. The clicked view is ignored, so one instance can be attached to any view.
 */
package app.mine.callback;

import android.view.View;

import com.teltavik.reader.main.mvvm.mine.activity.BlRechargeOrderDetailActivity;

public final class RechargeOrderClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final BlRechargeOrderDetailActivity activity;

    public RechargeOrderClickListener(BlRechargeOrderDetailActivity blRechargeOrderDetailActivity, int kind) {
        this.kind = kind;
        this.activity = blRechargeOrderDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BlRechargeOrderDetailActivity blRechargeOrderDetailActivity = this.activity;
        switch (i) {
            case 0:
                {
                    blRechargeOrderDetailActivity.finish();
                    return;
                }
            // Negative kinds land here too and trigger the action rather than closing the
            // activity.
            default:
                {
                    blRechargeOrderDetailActivity.loadRechargeOrder();
                    return;
                }
        }
    }
}
