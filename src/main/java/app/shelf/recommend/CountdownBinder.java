/*
 * Defines a callback that binds a countdown to a BlIntervalCountdownTextView.
 */
package app.shelf.recommend;

import com.teltavik.reader.main.ui.BlIntervalCountdownTextView;

public interface CountdownBinder {
  void bindCountdown(BlIntervalCountdownTextView view);
}
