/*
 * The app's book manager (MiBookManager, which expects to be this class): it adds the listener
 * that resolves book sources not registered in the manager itself.
 */
package com.teltavik.reader.main.application

import android.content.Context
import com.teltavik.reader.libraries.model.manager.SourceFinder
import com.teltavik.reader.libraries.model.manager.MiBookManager

class AppBookManager(context: Context) : MiBookManager(context) {

    /** Finds sources by name for MiBookManager.sourceOf; null when none is set. */
    var multiListener: SourceFinder? = null
}
