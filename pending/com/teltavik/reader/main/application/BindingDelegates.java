/*
 * A view model that keeps a pc_2 source and an AdConfigHolder and builds twenty-two LazyDelegate
 * fields. Each field comes from e_2.j, given this object and a fixed index from 0 to 21.
 */
package com.teltavik.reader.main.application;

import com.google.android.gms.internal.ads.pc_2;
import com.mbridge.msdk.advanced.manager.e_2;
import config.AdConfigHolder;
import lazy.LazyDelegate;

public final class BindingDelegates extends BaseViewModel {

    public final pc_2 source;
    public final AdConfigHolder provider;

    public final LazyDelegate titleDelegate;
    public final LazyDelegate subtitleDelegate;
    public final LazyDelegate coverDelegate;
    public final LazyDelegate authorDelegate;
    public final LazyDelegate chapterCountDelegate;
    public final LazyDelegate progressDelegate;
    public final LazyDelegate ratingDelegate;
    public final LazyDelegate tagDelegate;
    public final LazyDelegate summaryDelegate;
    public final LazyDelegate updatedAtDelegate;
    public final LazyDelegate statusDelegate;
    public final LazyDelegate categoryDelegate;
    public final LazyDelegate wordCountDelegate;
    public final LazyDelegate lastReadDelegate;
    public final LazyDelegate dateDelegate;
    public final LazyDelegate sizeDelegate;
    public final LazyDelegate urlDelegate;
    public final LazyDelegate iconDelegate;
    public final LazyDelegate colorDelegate;
    public final LazyDelegate flagDelegate;
    public final LazyDelegate orderDelegate;
    public final LazyDelegate extraDelegate;

    /**
     * Every index from 0 to 21 is used exactly once across the delegate fields.
     */
    public BindingDelegates(pc_2 root, AdConfigHolder adapter) {
        source = root;
        provider = adapter;
        titleDelegate = e_2.j(this, 0);
        subtitleDelegate = e_2.j(this, 1);
        coverDelegate = e_2.j(this, 2);
        authorDelegate = e_2.j(this, 3);
        chapterCountDelegate = e_2.j(this, 4);
        progressDelegate = e_2.j(this, 5);
        ratingDelegate = e_2.j(this, 6);
        tagDelegate = e_2.j(this, 7);
        summaryDelegate = e_2.j(this, 8);
        updatedAtDelegate = e_2.j(this, 9);
        statusDelegate = e_2.j(this, 10);
        // Indexes here do not follow declaration order: categoryDelegate takes 12,
        // wordCountDelegate 13 and lastReadDelegate 11. A field's index therefore cannot be
        // inferred from its place in the list, so check the assignments before adding or
        // reordering delegates.
        categoryDelegate = e_2.j(this, 12);
        wordCountDelegate = e_2.j(this, 13);
        lastReadDelegate = e_2.j(this, 11);
        dateDelegate = e_2.j(this, 14);
        sizeDelegate = e_2.j(this, 15);
        urlDelegate = e_2.j(this, 16);
        iconDelegate = e_2.j(this, 17);
        colorDelegate = e_2.j(this, 18);
        flagDelegate = e_2.j(this, 19);
        orderDelegate = e_2.j(this, 20);
        extraDelegate = e_2.j(this, 21);
    }
}
