/*
 * The app's own ProviderSource: AppProvider hands one to CommonProvider.init(), whose getters
 * check for this type and then read the services from AppProvider.
 */
package injection

import sources.ProviderSource

class AppProviderSource : ProviderSource
