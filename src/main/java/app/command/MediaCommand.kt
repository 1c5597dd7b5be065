/*
 * A command run on the audiobook's media controller once it is connected (kind 7 sends a custom
 * session command with its extras): app.adapter.MultiCaseFunction1.
 */
package app.command

typealias MediaCommand = app.adapter.MultiCaseFunction1
