/*
 * End of the hover that start began.
 */
package app.flowstate

class HoverExit(val start: HoverEnter) : ActionRequest
