/*
 * The request engine's name for the order of parked ads (highest eCPM first):
 * app.adapter.RecordComparator.
 */
package comparators

typealias SelectorComparator = app.adapter.RecordComparator
