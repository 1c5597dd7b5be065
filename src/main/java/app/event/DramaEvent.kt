/*
 * A one-off action the drama screen's view model asks its fragment to perform.
 */
package app.event

interface DramaEvent
