/*
 * An action source that requests can also be sent into.
 */
package app.flowstate

interface MutableActionHandler : ActionHandler
