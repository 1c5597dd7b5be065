/*
 * Marks the drama player as a piece of the drama screen's sheet state; it declares nothing.
 */
package drama.ui

interface DramaSheetState
