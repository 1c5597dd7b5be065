/*
 * Something that happened to a UI element (a press, hover, focus or a timed activity starting or
 * ending), sent on an event bus to whoever tracks the element's state.
 */
package app.flowstate

interface ActionRequest
