/*
 * The book manager's chapter-list action, made with the kind that selects it (18 in MiBookManager).
 */
package action

class ChapterListAction(@JvmField val kind: Int)
