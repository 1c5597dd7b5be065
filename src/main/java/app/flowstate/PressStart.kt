/*
 * Start of a press on a UI element; the matching end carries it.
 */
package app.flowstate

class PressStart : ActionRequest
