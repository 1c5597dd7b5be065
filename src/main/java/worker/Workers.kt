/*
 * A shared pool for blocking background work.
 */
package worker

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Workers {

    @JvmStatic
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
