/*
 * Initialises the InMobi SDK for the mediation adapters; handed to each adapter at construction.
 */
package inmobi;

public final class InMobiInitializer {
}
