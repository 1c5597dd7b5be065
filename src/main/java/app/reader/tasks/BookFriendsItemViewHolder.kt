/*
 * Base of the comment outcomes (CommentEvent, ReplyEvent, CommentFailedEvent,
 * CommentRejectedEvent); a CommentResult.
 */
package app.reader.tasks

abstract class BookFriendsItemViewHolder : CommentResult()
