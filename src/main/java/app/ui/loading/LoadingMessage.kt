/*
 * The loading-message hook the ad screens show while an ad loads: the host's ad config
 * (app.host.AdHostConfig); kind 3 when the host set none.
 */
package app.ui.loading

typealias LoadingMessage = app.host.AdHostConfig
