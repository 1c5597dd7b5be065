/*
 * Packs an integer opcode and four captured objects (a target plus three arguments) into one
 * Runnable, so that many unrelated deferred tasks can be posted to executors, handlers or the main
 * thread through a single class. run() casts the fields back to the types its opcode expects and
 * then performs that task. The one task a caller builds here is opcode 2, a media session custom
 * command handed to the session's executor; the other opcodes wait in f_2.unreachable.txt. A
 * constructor sets each field once and nothing changes it afterwards, so an instance runs the same
 * task every time. A mismatch between
 * the opcode and the argument types shows up only as a ClassCastException when run() executes.
 */
package androidx.media3.session

import android.media.AudioTrack
import android.os.Bundle
import java.util.Hashtable

/** Runnable whose [opcode] selects the task to run on [target] with the three captured arguments. */
class f_2 : Runnable {

    /**
     * Selects the branch of run(). The dedicated constructors below set 0 and 2, and any value
     * without its own branch falls through to the last one.
     */
    val opcode: Int
    /**
     * The receiver of the task. Its expected type depends on opcode, as do the types of arg1 to
     * arg3.
     */
    val target: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    /**
     * Unchecked casts are needed because every field is Any?, and generic containers such as
     * Hashtable and List are cast to concrete element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            // Opcode 2 does no work itself. It hands a new d_2 runnable to sessionTask.e, so path
            // and args are handled on that executor.
            2 -> {
                val sessionTask = this.target as f2
                val path = this.arg1 as String
                val args = this.arg2 as Bundle
                val controller2 = this.arg3 as z_2
                sessionTask.e.execute(androidx.fragment.app.d_2(sessionTask, controller2, path, args))
            }

        }
    }

    /**
     * Builds an opcode 2 task. command is stored in arg1, where run() reads it as the path.
     */
    constructor(
        impl: f2,
        controllerInfo: l2_2,
        command: String,
        args: Bundle,
        controller: z_2,
    ) {
        this.opcode = 2
        target = impl
        arg1 = command
        arg2 = args
        arg3 = controller
    }

}
