/*
 * Runs one of two bookshelf actions for the homepage fragment when invoked, and always returns
 * Unit. Type 0 passes the fragment's context, the BOOKRACK_BOODS_RECOMMEND key and true to a
 * helper. Any other type asks the shelf view model to sync the bookshelf.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.teltavik.reader.libraries.model.manager.MiBookManager;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookShelfSyncSupplier implements Function0<Unit> {
    public final int type;
    public final HomepageFragment fragment;

    @Override
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                MiBookManager miBookManager = AppProvider.getMiBookManager();
                // getContext returns null for a detached fragment, and the value is passed on as
                // is.
                Context context = this.fragment.getContext();
                miBookManager.getClass();
                com.facebook.appevents.m_2.x(context, "BOOKRACK_BOODS_RECOMMEND", true);
                return Unit.INSTANCE;
            default:
                HomepageFragment homepageFragment2 = this.fragment;
                FragmentActivity activity = homepageFragment2.getActivity();
                // Syncing needs an attached activity. When getActivity returns null, the sync is
                // skipped and Unit is still returned.
                if (activity != null) {
                    ((BlBookShelfViewModel) homepageFragment2.getMViewModel()).syncBooksShelf(activity);
                }
                return Unit.INSTANCE;
        }
    }

    public BookShelfSyncSupplier(HomepageFragment homepageFragment, int type) {
        this.type = type;
        this.fragment = homepageFragment;
    }
}
