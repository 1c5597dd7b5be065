/*
 * What the search screen shows: nothing typed yet, suggestions for the typed text, or results.
 */
package app.search2

enum class SearchState {
    IDLE,
    TIPS,
    RESULT
}
