package chapterview

/** The view a chapter download reports to: the same interface as chapter.ChapterContentView. */
typealias ChapterContentView = chapter.ChapterContentView
