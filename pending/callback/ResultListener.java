/*
 * Callback contract that hands an AnalyticsHandler to the listener when a result arrives.
 */
package callback;

import firebase.installation.AnalyticsHandler;

public interface ResultListener {
    public abstract void onResult(AnalyticsHandler analyticsHandler);
}
