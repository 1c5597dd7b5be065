package prefs

/** Told when stored values have changed. */
interface PrefsWriter {
    fun notifyChanged()
}
