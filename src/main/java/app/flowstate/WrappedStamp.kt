/*
 * End of the activity that start began.
 */
package app.flowstate

class WrappedStamp(val start: TimedValue) : ActionRequest
