/*
 * A book's hot comment in the book info page: the same comment the comment lists show.
 */
package com.teltavik.reader.main.data.book;

public class BlComment extends com.teltavik.reader.main.mvvm.read.comment.BlComment {
}
