/*
 * The ad mediation SDK's core (app context, host clock, active mediation): app.ads2.AdManager.
 */
package sdk

typealias AdManager = app.ads2.AdManager
