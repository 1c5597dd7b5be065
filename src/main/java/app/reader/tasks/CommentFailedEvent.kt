/*
 * Comment error event carrying the message of any error not coded 20009.
 */
package app.reader.tasks

class CommentFailedEvent(
    val errorMsg: String
) : BookFriendsItemViewHolder()
