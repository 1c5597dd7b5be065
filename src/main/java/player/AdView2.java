/*
 * View contract built on BaseView: attach and detach it, bind it to a player object with a weak
 * reference and a two-part flag, toggle visibility, set a background and expose the underlying
 * View.
 */
package player;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import view.BaseView;

public interface AdView2 extends BaseView{
    void attach();

    void setBackground(Drawable background);

    void bind(Object videoPlayer, WeakReference contentStartRef, boolean isTwoPart);

    void setVisible(boolean visible);

    View getView();

    void detach();
}
