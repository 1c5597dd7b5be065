/*
 * An event carrying an error message, e.g. a failed bookshelf sync.
 */
package app.background;

public final class MessageException extends TalvetixException {
    public final String message;

    public MessageException(String message) {
        this.message = message;
    }
}
