/*
 * Where an app bar stands, kept up to date by its offset listener: fully expanded (offset 0) or
 * fully collapsed (scrolled its whole range).
 */
package scroll

class ScrollState {
    var isExpanded = false
    var isCollapsed = false
}
