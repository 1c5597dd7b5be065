/*
 * Sends an error report through the view model's repository. When showSuccess is set, it also
 * emits a success message on the feedback result flow.
 */
package app.reader.tasks

import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel

class SubmitFeedbackAction(
    private val model: BlReadingViewModel,
    private val type: Int,
    private val index: Int,
    private val message: String,
    private val contact: String,
    private val showSuccess: Boolean
) {
    suspend operator fun invoke() {
        val repository = model.mDataRepository
        repository.feedbackError(type, index, message, contact)
        // If feedbackError throws, the success message is never emitted.
        if (showSuccess) {
            model._feedbackResult.emit("上报成功")
        }
    }
}
