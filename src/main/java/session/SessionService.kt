/*
 * The app's login session service, as CommonProvider hands it out.
 */
package session

interface SessionService
