/*
 * Where the ad position manager keeps the ad positions it fetched, on the app's context.
 */
package storage

import android.content.Context

class PositionStorage(val context: Context)
