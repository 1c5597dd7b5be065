package activities

/** A provider kept per activity class, in the one-entry maps that InternalUtilsKt.singletonMap builds. */
interface ActivityProvider
