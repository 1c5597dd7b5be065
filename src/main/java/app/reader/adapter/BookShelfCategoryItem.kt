/*
 * A bookshelf category with the number of books in it; a null name is the category list's
 * create-group entry. type 0 is a category of the shelf, the one kind the list holds.
 */
package app.reader.adapter

data class BookShelfCategoryItem(val name: String?, val count: Int, val type: Int = 0) {
    val categoryName: String?
        get() = name

    val bookCount: Int
        get() = count
}
