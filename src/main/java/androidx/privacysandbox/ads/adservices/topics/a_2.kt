package androidx.privacysandbox.ads.adservices.topics

/** GetTopicsRequest under the name the app uses. */
typealias a_2 = GetTopicsRequest
