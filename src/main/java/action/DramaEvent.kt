package action

/** A one-off action the drama view model asks its fragment to perform: the same type as app.event.DramaEvent. */
typealias DramaEvent = app.event.DramaEvent
