/*
 * The minutes of reading that the reader's comment check has passed, kept for the whole run of the
 * app; SuspendActionLambda kind 25 steps it as a reading screen's totalSeconds grows, offsetSeconds
 * lining the two up. A step adds a minute; at the check points (each of the first five minutes,
 * then every five minutes up to half an hour, then every half hour) the step waits for
 * BlReadingViewModel.getUserCommentCount, which asks the server for the user's comments in that
 * reading time. A check that finds one stops the tracker.
 */
package tracker

class ReadingTimeTracker private constructor() {
    private var accumulatedSeconds = 0
    private var active = true
    var offsetSeconds = 0

    fun isActive(): Boolean = active

    fun getAccumulatedSeconds(): Int = accumulatedSeconds

    fun addMinute() {
        accumulatedSeconds += 60
    }

    fun stop() {
        active = false
    }

    companion object {
        private val instance = ReadingTimeTracker()

        @JvmStatic
        fun getInstance(): ReadingTimeTracker = instance
    }
}
