/*
 * Start of an activity that began after delayMillis; a WrappedStamp carrying it marks its end.
 */
package app.flowstate

class TimedValue(val delayMillis: Long) : ActionRequest
