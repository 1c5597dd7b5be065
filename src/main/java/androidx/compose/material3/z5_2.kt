/*
 * The pair of action sources that y5_2 (variant 0) emits on: b when its flag is true, c otherwise.
 */
package androidx.compose.material3

import app.flowstate.MutableActionHandler

class z5_2(@JvmField val b: MutableActionHandler, @JvmField val c: MutableActionHandler)
