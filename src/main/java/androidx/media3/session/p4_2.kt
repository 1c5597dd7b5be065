/*
 * The app's name for a custom session command (an action string and its extras): media3's
 * SessionCommand.
 */
package androidx.media3.session

typealias p4_2 = SessionCommand
