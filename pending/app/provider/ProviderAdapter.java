/*
 * Lazily hands out one of two objects held by a BannerPaidLogger: kind 0 yields its
 * contextProvider as an ApplicationContextProvider, and any other kind yields its dependency as a
 * ComponentDependency.
 */
package app.provider;

import com.facebook.appevents.j_2;

import common.ApplicationContextProvider;

import component.ComponentDependency;

import inject.LazyDelegate;

import logging.BannerPaidLogger;

public final class ProviderAdapter implements LazyDelegate {
    public final int kind;
    public final BannerPaidLogger logger;

    public ProviderAdapter(BannerPaidLogger bannerPaidLogger, int kind) {
        this.kind = kind;
        this.logger = bannerPaidLogger;
    }

    @Override // inject.LazyDelegate
    public final Object get() {
        int i = this.kind;
        BannerPaidLogger bannerPaidLogger = this.logger;
        switch (i) {
            case 0:
                ApplicationContextProvider applicationContextProvider = (ApplicationContextProvider) bannerPaidLogger.contextProvider;
                // Each branch passes the value through j_2.c before returning it; a stored object
                // of another type makes the cast throw ClassCastException.
                j_2.c(applicationContextProvider);
                return applicationContextProvider;
            default:
                ComponentDependency dependency = (ComponentDependency) bannerPaidLogger.dependency;
                j_2.c(dependency);
                return dependency;
        }
    }
}
