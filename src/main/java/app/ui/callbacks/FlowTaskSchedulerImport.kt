/*
 * Lets this package use router.FlowTaskScheduler by its short name.
 */
package app.ui.callbacks

typealias FlowTaskScheduler = router.FlowTaskScheduler
