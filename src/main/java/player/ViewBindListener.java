/*
 * Callback interface that receives an AdView2 and the View bound to it.
 */
package player;

import android.view.View;

public interface ViewBindListener{
    void onViewBound(AdView2 adView2, View v);
}
