/*
 * Base contract of the player's views; AdView2 builds on it.
 */
package view;

public interface BaseView {
}
