/*
 * The app's book manager (MiBookManager, which expects to be this class): it adds the listener
 * that resolves book sources not registered in the manager itself, the local "txt" source.
 */
package com.teltavik.reader.main.application

import android.content.Context
import app.tint.MultiListener
import com.teltavik.reader.libraries.model.manager.MiBookManager

/** The book parsers' manager: part of the code names AppBookManager BookParserDelegate. */
typealias BookParserDelegate = AppBookManager

class AppBookManager(context: Context) : MiBookManager(context) {

    /** Finds sources by name for MiBookManager.sourceOf. */
    var multiListener: MultiListener? = MultiListener(context, this)
}
