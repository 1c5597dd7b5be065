/*
 * Priority of an event upload; each has its own scheduling configuration.
 */
package app.priority

enum class EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
