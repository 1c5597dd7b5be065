/*
 * The request engine's name for the ad error factory: up.AdErrorFactory.
 */
package aderrors

typealias ErrorFactory = up.AdErrorFactory
