package actions

/** An action kept until its moment comes and then run once. */
typealias PendingAction = () -> Unit
