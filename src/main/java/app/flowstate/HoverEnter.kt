/*
 * Start of a hover on a UI element; the matching end carries it.
 */
package app.flowstate

class HoverEnter : ActionRequest
