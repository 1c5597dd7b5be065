/*
 * The app's name for its media controller, the client side of the audiobook session: media3's
 * MediaController.
 */
package androidx.media3.session

typealias z_2 = MediaController
