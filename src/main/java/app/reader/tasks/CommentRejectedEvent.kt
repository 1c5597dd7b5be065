/*
 * Comment error event carrying the message of an error coded 20009.
 */
package app.reader.tasks

class CommentRejectedEvent(
    val errorMsg: String
) : BookFriendsItemViewHolder()
