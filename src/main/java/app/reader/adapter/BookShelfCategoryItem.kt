/*
 * A bookshelf category with the number of books in it.
 */
package app.reader.adapter

data class BookShelfCategoryItem(val name: String, val count: Int) {
    val categoryName: String?
        get() = name

    val bookCount: Int
        get() = count
}
