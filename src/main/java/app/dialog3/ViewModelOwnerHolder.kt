/*
 * Keeps the activity whose default view model factory a lazy view model provider uses.
 */
package app.dialog3

import androidx.activity.ComponentActivity

open class ViewModelOwnerHolder(@JvmField val owner: ComponentActivity)
