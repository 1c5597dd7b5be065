/*
 * Gathers one request's ad errors in a concurrent queue that several launch steps append to.
 */
package app.ads2

import ads.loader.AdError2
import java.util.concurrent.ConcurrentLinkedQueue

class ErrorCollector {
    val errors = ConcurrentLinkedQueue<AdError2>()

    fun addError(error: AdError2) {
        errors.add(error)
    }
}
