/*
 * Callback fired with the BlCountdownTextView whose countdown has ended.
 */
package app.ui;

import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView;

public interface CountDownListener {

    void onCountDownFinished(BlCountdownTextView view);
}
