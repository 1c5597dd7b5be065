package action

/** Asks the drama screen to go on playing the episode with this key: app.event.TogglePlay(key, play = true). */
typealias ContinuePlayAction = app.event.TogglePlay
