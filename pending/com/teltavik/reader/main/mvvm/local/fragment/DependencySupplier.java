/*
 * Produces one value on request. invoke switches on the action code and returns either a new
 * AppComponent, the app view model from AppProvider, an initial value from one of the reader
 * layouts, or the result of a static factory in the ad and service packages. The factory runs
 * again on every call to invoke, so the result is fresh or shared only as the called method
 * decides. Case 0 always builds a new AppComponent.
 */
package com.teltavik.reader.main.mvvm.local.fragment;

import com.teltavik.reader.main.application.AppComponent;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderBookLastPageLayout;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderVipThemeLayout;
import com.teltavik.reader.main.mvvm.read.widget.BlReadingDayNightLayout;
import com.teltavik.reader.main.mvvm.read.widget.BlReadingSettingLayout;
import com.teltavik.reader.main.mvvm.read.widget.BlReadingTypeFaceLayout;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.data.repository.AccelerometerRepository;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.ads.core.domain.WebViewScreenCapture;
import com.unity3d.services.core.di.ServiceProvider;

import kotlin.jvm.functions.Function0;

public final class DependencySupplier implements Function0 {
    // Selects which value is supplied.
    public final int action;

    public DependencySupplier(int action) {
        this.action = action;
    }

    /**
     * The result is typed as Object, so the caller must cast it to the type that its code
     * produces, and a wrong code fails at that cast, not here.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return new AppComponent();
            case 1:
                // Cases 1, 7, 8 and 9 all return AppProvider.getAppViewModel(), so these four
                // codes give the same result.
                return AppProvider.getAppViewModel();
            case 2:
                // Cases 2 to 6 each ask one reader layout class for its starting value.
                return BlReaderBookLastPageLayout.initialValue();
            case 3:
                return BlReaderVipThemeLayout.initialValue();
            case 4:
                return BlReadingDayNightLayout.emptyUnit();
            case 5:
                return BlReadingSettingLayout.ignoreUnit();
            case 6:
                return BlReadingTypeFaceLayout.initialValue();
            case 7:
                return AppProvider.getAppViewModel();
            case 8:
                return AppProvider.getAppViewModel();
            case 9:
                return AppProvider.getAppViewModel();
            case 10:
                // From code 10 onward, every branch forwards to a static factory with no
                // arguments.
                return WebViewAdPlayer.g();
            case 11:
                return AppForegroundDurationObserver.a();
            case 12:
                return AppForegroundDurationObserver.b();
            case 13:
                return AccelerometerRepository.a();
            case 14:
                return HandleInvocationsFromAdViewer.H();
            case 15:
                return HandleInvocationsFromAdViewer.m();
            case 16:
                return HandleInvocationsFromAdViewer.j();
            case 17:
                return HandleInvocationsFromAdViewer.p();
            case 18:
                return HandleInvocationsFromAdViewer.g();
            case 19:
                return HandleInvocationsFromAdViewer.N();
            case 20:
                return HandleInvocationsFromAdViewer.y();
            case 21:
                return HandleInvocationsFromAdViewer.r();
            case 22:
                return WebViewScreenCapture.a();
            case 23:
                return ServiceProvider.o2();
            case 24:
                return ServiceProvider.y2();
            case 25:
                return ServiceProvider.h0();
            case 26:
                return ServiceProvider.N1();
            case 27:
                return ServiceProvider.Z();
            case 28:
                return ServiceProvider.S();
            default:
                return ServiceProvider.J();
        }
    }
}
