/*
 * The request a book source gets when asked to fetch a book's chapters (BookSourceBase
 * .fetchChapters); the chapter loader's side of it is fetch.ChapterRequest.
 */
package reader.request;

public class ChapterRequest {
}
