/*
 * An event of the bookshelf's sync that the view model sends to the shelf screen: loading on or
 * off, done, or a failure message.
 */
package app.background;

public abstract class TalvetixException {
}
