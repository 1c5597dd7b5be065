/*
 * A source of the action requests that happen to a UI element.
 */
package app.flowstate

import kotlinx.coroutines.flow.Flow

interface ActionHandler {
    val events: Flow<ActionRequest>
}
