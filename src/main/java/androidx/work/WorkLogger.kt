/*
 * Combines several unrelated behaviours in one class, each driven by the integer level field. They
 * are a priority-filtered logger over Android Log, a tint-aware drawable inflater, an image
 * cross-fade transition, a step animation, and thread creation and listener dispatch chosen by
 * kind. The constructors only record kind and level. getInstance lazily builds one shared
 * debug-level logger. createTag builds prefixed tags of bounded length for the log methods.
 */
package androidx.work

import android.util.Log

class WorkLogger
{
    // Selects which of the merged behaviours this instance performs.
    @JvmField
    val kind: Int

    // Each behaviour reuses this value in its own way: as the minimum log priority, as a drawable
    // resource id where 0 means inflate from XML, as a delay in milliseconds, or as the number
    // handed to listeners and thread names.
    @JvmField
    var level: Int = 0

    constructor()
    {
        kind = 4
    }

    constructor(level: Int, kind: Int)
    {
        this.kind = kind
        this.level = level
    }


    companion object
    {
        @JvmField
        var sInstance: WorkLogger? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): WorkLogger
        {
            // Synchronized so that concurrent first calls create only one instance, at Log.DEBUG
            // with kind 0.
            if (sInstance == null)
            {
                sInstance = WorkLogger(Log.DEBUG, 0)
            }
            return sInstance!!
        }

        @JvmStatic
        fun createTag(tag: String): String
        {
            val length = tag.length
            val builder = StringBuilder(23)
            builder.append("WM-")
            // Caps the result at 23 characters: a 25-character tag keeps its first 20 characters
            // after the 3-character prefix, while a 12-character tag gives 15.
            if (length >= 20)
            {
                // Toss out the rest
                builder.append(tag.substring(0, 20))
            }
            else
            {
                builder.append(tag)
            }
            return builder.toString()
        }
    }



    fun debug(tag: String, message: String, vararg throwables: Throwable?)
    {
        // Logs only when level is at or below the message priority, so level Log.INFO drops debug
        // messages but keeps info, warn and error; only the first throwable is passed on.
        if (level <= Log.DEBUG)
        {
            if (throwables.size >= 1)
            {
                Log.d(tag, message, throwables[0])
            }
            else
            {
                Log.d(tag, message)
            }
        }
    }

    fun error(tag: String, message: String, vararg throwables: Throwable?)
    {
        // Uses the same filtering as debug, so error messages are dropped only when level is above
        // Log.ERROR.
        if (level <= Log.ERROR)
        {
            if (throwables.size >= 1)
            {
                Log.e(tag, message, throwables[0])
            }
            else
            {
                Log.e(tag, message)
            }
        }
    }

    fun info(tag: String, message: String, vararg throwables: Throwable?)
    {
        if (level <= Log.INFO)
        {
            if (throwables.size >= 1)
            {
                Log.i(tag, message, throwables[0])
            }
            else
            {
                Log.i(tag, message)
            }
        }
    }


    fun warning(tag: String, message: String, vararg throwables: Throwable?)
    {
        if (level <= Log.WARN)
        {
            if (throwables.size >= 1)
            {
                Log.w(tag, message, throwables[0])
            }
            else
            {
                Log.w(tag, message)
            }
        }
    }

    // Maps a few level values to fixed codes through the table below; any other level yields 0.
    fun toEncoding(): Int
    {
        return when (level)
        {
            2 -> 10
            5 -> 11
            29 -> 12
            42 -> 16
            22 -> 1073741824
            23 -> 15
            else -> 0
        }
    }


}
