/*
 * End of the focus that start began.
 */
package app.flowstate

class FocusLost(val start: FocusGained) : ActionRequest
