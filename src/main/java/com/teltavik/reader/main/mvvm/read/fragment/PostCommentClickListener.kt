/*
 * Handles the post-comment screen's clicks. Kind 0 checks the text, the posting flag and the
 * login, then sends either a book comment or a reply through the view model; any other kind closes
 * the fragment. All state it reads or sets lives on the fragment: isPosting, pendingPost,
 * commentType, score and replyCommentId.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.View
import com.facebook.appevents.j_2
import com.teltavik.reader.main.di.AppProvider
import app.ui.common.TipDialog
import comments.CommentType

class PostCommentClickListener(val fragment:ReaderPostBookCommentFragment, private val kind:Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (kind) {
            // Nothing happens when j_2.m returns true for the activity.
            0 -> if (!j_2.m(fragment.activity)) {
                // Empty text dims the post button to 0.4 alpha and shows a toast instead of
                // posting. A null binding skips this check.
                if (fragment.binding != null && fragment.binding!!.editComment.text != null && fragment.binding!!.editComment.text.length == 0) {
                    fragment.binding?.postCommentButton?.alpha = 0.4f

                    TipDialog.showSystemToast(fragment.activity, "评论内容不能为空")
                    return
                }
                // isPosting is set before the view model call, so another tap during a post only
                // shows the wait toast.
                if (fragment.isPosting) {
                    TipDialog.showSystemToast(fragment.activity, "评论发表中，请稍候")
                } else {
                    // When checkLogin with request code 1019 returns false, nothing is sent; only
                    // pendingPost is set to true.
                    if (!AppProvider.getAccountManager().checkLogin(fragment.activity, 1019)) {
                        fragment.pendingPost = true
                    } else {
                        fragment.isPosting = true
                        val postContent = fragment.binding?.editComment?.text.toString()

                        val currentCommentType = fragment.commentType
                        // commentType 1 posts a book comment that carries the score and
                        // recommendId. Any other value replies to replyCommentId with null in the
                        // third slot and no score.
                        if (currentCommentType == CommentType.TYPE_BOOK_COMMENT) { // 对书发表评论
                            fragment.viewModel().postComment(
                                1,
                                postContent,
                                fragment.score,
                                fragment.bookInfo?.sourceName,
                                fragment.bookInfo?.sourceId,
                                fragment.recommendId
                            )
                        } else { // 对评论发表回复
                            fragment.viewModel().replyComment(
                                postContent,
                                fragment.replyCommentId,
                                null,
                                fragment.bookInfo?.sourceName,
                                fragment.bookInfo?.sourceId
                            )
                        }
                    }
                }

                return
            }

            else -> {
                run {
                    fragment.close()
                    return
                }

            }
        }
    }
}
