/*
 * Calls the chapter-list endpoint when mode is 0, otherwise the drama endpoint.
 */
package app.drama3

internal class DramaFetchLambda(private val api: DramaApi, private val did: String, private val mode: Int) {
	suspend operator fun invoke(): Any? =
		if (mode == 0) api.getDramaChapterList(did) else api.getDrama(did)
}
