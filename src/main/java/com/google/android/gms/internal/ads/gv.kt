/*
 * A handle on an app object under this name (not part of the ads library): b is the object, a the
 * kind of use. Kind 15 lets the bookmark list's rows reach their BlReadingBookMarkFragment.
 */
package com.google.android.gms.internal.ads

class gv(@JvmField val b: Any?, @JvmField val a: Int) : com.facebook.FacebookCallback<com.facebook.login.LoginResult> {

    /**
     * A bookshelf change made from the reading-record list (kind 12): a batch change ends batch
     * mode, and every change redraws the batch buttons, and the empty tip once no record is left.
     */
    fun c(action: app.reader.adapter.ShelfAction) {
        when (a) {
            12 -> (b as com.teltavik.reader.main.mvvm.homepage.fragment.BlReadingRecordFragment).run {
                if (action != app.reader.adapter.ShelfAction.SINGLE_ADD_BOOK_SHELF) setBatchMode(false)
                updateBatchButtons()
                if ((mAdapter?.dataList as List<*>?).isNullOrEmpty()) updateEmptyTip()
            }
        }
    }

    /**
     * The Facebook login button's result on the login screen (kind 29). A success sets Facebook's
     * current token, whose broadcast signs the user in (androidx.compose.runtime.e1_2); a cancel
     * closes the progress tip and an error shows its message.
     */
    override fun onSuccess(result: com.facebook.login.LoginResult) {}

    override fun onCancel() {
        if (a == 29) app.ui.common.TipDialog.dismissDialog()
    }

    override fun onError(error: com.facebook.FacebookException) {
        if (a == 29) app.ui.common.TipDialog.showSystemToast(b as android.content.Context, error.message ?: "")
    }
}
