/*
 * The page the drama list snapped to: the same event as app.drama2.PlayItemAtPosition, which the
 * drama screen's state collector plays.
 */
package event

typealias DramaPageSelectedEvent = app.drama2.PlayItemAtPosition
