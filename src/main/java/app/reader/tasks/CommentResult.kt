/*
 * Outcome of posting a comment or a reply: posted, replied, failed with a message, or refused
 * until a phone number is bound.
 */
package app.reader.tasks

abstract class CommentResult
