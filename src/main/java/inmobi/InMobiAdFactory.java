/*
 * Creates InMobi ad objects for the mediation adapters; handed to each adapter at construction.
 */
package inmobi;

public final class InMobiAdFactory {
}
