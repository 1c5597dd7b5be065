/*
 * An enum constant that goes on the wire as its fixed integer code.
 */
package proto;

public interface NumberedEnum {
    int getNumber();
}
