/*
 * A press that ended without a click (the finger left or the gesture was taken over).
 */
package app.flowstate

class PressCancel(val start: PressStart) : ActionRequest
