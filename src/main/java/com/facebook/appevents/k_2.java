package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import java.math.BigDecimal;
import java.util.Currency;

/** An app-events logger for an application id (null: the SDK's), plus the cached anonymous device id. */
public final class k_2 {
    /** The anonymous app device id, once read or made. */
    public static String f;
    private static final Object LOCK = new Object();

    private final AppEventsLogger logger;

    public k_2(Context context, String applicationId) {
        logger = AppEventsLogger.newLogger(context, applicationId);
    }

    public static String a() {
        return f;
    }

    /** The lock that guards {@link #f}. */
    public static Object c() {
        return LOCK;
    }

    public void d(Bundle parameters, String eventName) {
        logger.logEvent(eventName, parameters);
    }

    public void h(Bundle parameters, String eventName) {
        logger.logEvent(eventName, parameters);
    }

    public void e(String eventName, double valueToSum, Bundle parameters) {
        logger.logEvent(eventName, valueToSum, parameters);
    }

    /** Logs a purchase; the implicit flag and operational data are the SDK's own and go unused here. */
    public void i(BigDecimal amount, Currency currency, Bundle parameters, boolean implicit, Object operationalData) {
        logger.logPurchase(amount, currency, parameters);
    }
}
