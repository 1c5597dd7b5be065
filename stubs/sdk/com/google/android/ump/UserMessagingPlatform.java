// Stand-in for Google User Messaging Platform (UMP), which no registry serves.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}
    /** No consent form is ever needed here. */
    public static ConsentInformation getConsentInformation(Context context) { return () -> ConsentInformation.ConsentStatus.NOT_REQUIRED; }
}
