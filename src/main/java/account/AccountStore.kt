package account

/** The signed-in user's stored accounts: the same class as app.state.MiTaskState. */
typealias AccountStore = app.state.MiTaskState
