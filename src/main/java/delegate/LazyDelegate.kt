package delegate

/** Trims a stack trace that is too deep to keep whole. */
interface LazyDelegate {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
