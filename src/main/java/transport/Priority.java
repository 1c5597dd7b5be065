/*
 * How urgently a logged event is sent: normal, when convenient, or as soon as possible.
 */
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
