/*
 * Animator listener whose callbacks all keep the adapter's empty default bodies.
 */
package ui.animation;

import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {
}
