/*
 * The shared task (rewards account) state under the name this package's callers use; it is
 * app.state.MiTaskState, whose instance ActivationTimer publishes.
 */
package task

typealias MiTaskState = app.state.MiTaskState
