package logging

/** Facebook SDK logging by LoggingBehavior (log(behavior, tag, format, args...)). */
typealias ChapterListAction = com.facebook.internal.Logger
