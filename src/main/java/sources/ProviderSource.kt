/*
 * What CommonProvider is initialised with: the source of the app-wide services it hands out.
 */
package sources

interface ProviderSource
