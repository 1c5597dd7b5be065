package reader.ui

/** The bookshelf list adapter under the name the reader screens use: app.audiobook.ui.BookShelfAdapter. */
typealias BookShelfAdapter = app.audiobook.ui.BookShelfAdapter
