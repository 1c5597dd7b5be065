/*
 * The request engine's name for the error an ad request reports: ads.loader.AdError2.
 */
package adunion

typealias AdError = ads.loader.AdError2
