/*
 * The adapter side that a Vungle mediation loader (VungleAppOpenAdLoader, VungleInterstitialAdLoader)
 * is handed together with the mediation load callback.
 */
package adapter

interface AdapterCallback
