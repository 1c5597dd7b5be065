/*
 * Holds the router's @FlowTask tasks by name, starts them, and queues actions that wait until
 * initialization is done.
 */
package router

class FlowTaskScheduler {
    val tasks = LinkedHashMap<String, Runnable>()
    val pendingActions = ArrayList<Runnable>()
    var initialized = false

    fun startTask(task: Runnable) {
        task.run()
    }
}
