/*
 * Holds the application-wide ViewModelComponent that the homepage screens share their view models
 * through; every accessor returns the same store.
 */
package app.dialog3

import android.content.Context
import lifecycle.scope.ViewModelComponent

object ComponentHolder {
    private val component by lazy { ViewModelComponent() }

    @JvmStatic
    fun get(context: Context?): ViewModelComponent = component

    @JvmStatic
    fun from(context: Context?): ViewModelComponent = get(context)

    @JvmStatic
    fun getComponent(context: Context?): ViewModelComponent = get(context)

    @JvmStatic
    fun componentOf(context: Context?): ViewModelComponent = get(context)

    @JvmStatic
    fun fromContext(context: Context?): ViewModelComponent = get(context)
}
