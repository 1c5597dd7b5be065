/*
 * Start of a focus on a UI element; the matching end carries it.
 */
package app.flowstate

class FocusGained : ActionRequest
