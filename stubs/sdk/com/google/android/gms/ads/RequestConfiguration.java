// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only test device ids; the three age-related getters always answer unspecified, whereas the
 * real class returns what its builder set.
 */
public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    private final List<String> testDeviceIds;
    RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }
    public List<String> getTestDeviceIds() { return testDeviceIds; }
    public int getTagForChildDirectedTreatment() { return TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED; }
    public int getTagForUnderAgeOfConsent() { return TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED; }
    public AgeRestrictedTreatment getAgeRestrictedTreatment() { return AgeRestrictedTreatment.UNSPECIFIED; }
    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();
        public Builder setTestDeviceIds(List<String> ids) { testDeviceIds = new ArrayList<>(ids); return this; }
        public RequestConfiguration build() { return new RequestConfiguration(testDeviceIds); }
    }
}
