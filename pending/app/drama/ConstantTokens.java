/*
 * Holds nine separate stateless instances. They carry no fields, so they can be told apart only by
 * reference, and equals is the identity check inherited from Object.
 */
package app.drama;

public final class ConstantTokens {

    public static final ConstantTokens TOKEN_A = new ConstantTokens();
    public static final ConstantTokens TOKEN_B = new ConstantTokens();
    public static final ConstantTokens TOKEN_C = new ConstantTokens();
    public static final ConstantTokens TOKEN_D = new ConstantTokens();
    public static final ConstantTokens TOKEN_E = new ConstantTokens();
    public static final ConstantTokens TOKEN_F = new ConstantTokens();
    public static final ConstantTokens TOKEN_G = new ConstantTokens();
    public static final ConstantTokens TOKEN_H = new ConstantTokens();
    public static final ConstantTokens TOKEN_I = new ConstantTokens();
}
