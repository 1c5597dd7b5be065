/*
 * What interrupted the reader's unlock countdown: a failed rewarded video, a popup window over the
 * page, or the user cancelling the automatic countdown.
 */
package app.reader.tasks

enum class TaskStatus {
    REWARDED_FAIL,
    PAUSE_BY_POPUP_WINDOW,
    CANCEL_AUTO_COUNTDOWN
}
