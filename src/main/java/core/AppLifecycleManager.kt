/*
 * The app's process-lifecycle collaborator that Hilt injects into BlMiApplication and that is
 * handed to app.core.AppLifecycleObserver; one per process.
 */
package core

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLifecycleManager @Inject constructor()
