package app.account

/** The signed-in user's account and task state: the same class as app.state.MiTaskState. */
typealias MiTaskState = app.state.MiTaskState
