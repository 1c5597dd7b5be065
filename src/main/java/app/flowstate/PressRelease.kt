/*
 * End of the press that start began.
 */
package app.flowstate

class PressRelease(val start: PressStart) : ActionRequest
