/*
 * What the reader is waiting for when it comes back to the page after leaving it to unlock a
 * chapter: nothing, a sign-in, a rewarded video that adds free chapters, the automatic adding of
 * those chapters, or a recharge. The reader acts on the ordinal.
 */
package app.reader.tasks

enum class ChargeStatus {
    IDLE,
    LOGIN,
    WATCH_VIDEO,
    AUTO_ADD_QUOTA,
    RECHARGE
}
