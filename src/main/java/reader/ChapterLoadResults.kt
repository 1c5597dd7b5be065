/*
 * What a waiting chapter load resumes with: the content was loaded (and stored in ReaderState), a
 * TF source's content was loaded, or the load failed.
 */
package reader

object ContentLoaded

object TfContentLoaded

object LoadFailed
