/*
 * Runs each task at once on the calling thread.
 */
package app.concurrent

import java.util.concurrent.Executor

enum class InlineExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
