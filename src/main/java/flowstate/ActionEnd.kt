/*
 * End of the activity that start began, without it completing (it was cancelled); like a
 * WrappedStamp it closes a TimedValue.
 */
package flowstate

import app.flowstate.ActionRequest
import app.flowstate.TimedValue

class ActionEnd(val start: TimedValue) : ActionRequest
