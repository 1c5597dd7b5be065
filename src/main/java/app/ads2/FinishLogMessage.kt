package app.ads2

/** The request engine's end-of-load log line: LoadSummaryMessage. */
typealias FinishLogMessage = LoadSummaryMessage
