/*
 * What the new search screen shows: nothing typed yet, suggestions for the typed text, or results.
 */
package app.search2

enum class NewSearchState {
    IDLE,
    TIPS,
    RESULT
}
