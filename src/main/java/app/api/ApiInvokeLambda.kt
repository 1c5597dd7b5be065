/*
 * Suspending call that asks the owner's ReaderApi service for one book's coin products.
 */
package app.api

import app.api2.ReaderApi

class ApiInvokeLambda(val owner: BlAppRepository2, val sourceName: String, val sourceId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return owner.apiService(ReaderApi::class.java).getRalbeRaProducts(sourceName, sourceId)
    }
}
