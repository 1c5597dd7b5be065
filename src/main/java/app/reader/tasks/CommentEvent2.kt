package app.reader.tasks

/** The outcome of posting a comment, as the comment view model's event flow names it: CommentResult. */
typealias CommentEvent2 = CommentResult
