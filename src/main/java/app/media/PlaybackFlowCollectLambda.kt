/*
 * Collects the command flow when kind is 0 and the play-state flow otherwise, feeding each value
 * to a PlaybackEventCollector of the same kind.
 */
package app.media

internal class PlaybackFlowCollectLambda(
    private val kind: Int,
    private val owner: FloatingPlayerWidget,
) {
    suspend operator fun invoke() {
        if (kind == 0) {
            MediaControllerManager.events
        } else {
            MediaControllerManager.playState
        }.collect(PlaybackEventCollector(kind, owner))
    }
}
