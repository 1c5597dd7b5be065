/*
 * The list exposure tracker the mall adapters attach: exposure.ExposureTracker.
 */
package app.bookshelf

typealias ExposureTracker = exposure.ExposureTracker
