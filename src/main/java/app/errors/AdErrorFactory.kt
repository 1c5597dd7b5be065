/*
 * Makes an ad error from a message and code: up.AdErrorFactory.
 */
package app.errors

typealias AdErrorFactory = up.AdErrorFactory
