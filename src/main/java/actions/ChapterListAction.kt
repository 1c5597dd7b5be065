/*
 * The session holder's shared chapter-list action, made with the kind that selects it (3).
 */
package actions

class ChapterListAction(@JvmField val kind: Int)
