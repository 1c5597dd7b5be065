/*
 * Hands a task's successful result to a function, as a Tasks success listener (the app update
 * check's result goes to the homepage's handlers this way). kind tells which handler it carries.
 */
package tasks

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(private val function: Function1<Any?, Any?>, val kind: Int) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
