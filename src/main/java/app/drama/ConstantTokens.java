/*
 * Holds nine separate stateless instances. They carry no fields, so they can be told apart only by
 * reference, and equals is the identity check inherited from Object.
 */
package app.drama;

public final class ConstantTokens {

    public static final ConstantTokens PAYLOAD_PLAYER = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_PROGRESS = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_CONTROL = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_STATUS = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_UNLOCK = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_EPISODE = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_ORIENTATION = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_COMMENT = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_IGNORED = new ConstantTokens();
    public static final ConstantTokens PAYLOAD_COMMENT_COUNT = PAYLOAD_COMMENT;
    public static final ConstantTokens PAYLOAD_DRAMA_CHAPTER = PAYLOAD_EPISODE;
}
