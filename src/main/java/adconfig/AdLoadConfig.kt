/*
 * The load settings a mediation ad (BaseMediationAd) is created with.
 */
package adconfig

class AdLoadConfig
