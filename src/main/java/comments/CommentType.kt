/*
 * What a comment list is about: the whole book, or one chapter.
 */
package comments

object CommentType {
    const val TYPE_BOOK_COMMENT = 1
    const val TYPE_CHAPTER = 2
}
