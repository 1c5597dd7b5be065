/*
 * Background half of a search: it casts the stored source to a concrete type chosen by mode, runs
 * the query through NavHelper.executeAsResult, and hands the resulting AdClient to a
 * SearchResultTask posted on the main thread. DramaSource.fetchSearchResults creates it with mode
 * 0 after posting its loading-start action, ApiComponent's with mode 1.
 */
package app.async;

import app.network4.ApiComponent;
import app.zenvitra.NavHelper;
import app.result.AdClient;
import app.scope.GroupScopes;
import com.teltavik.reader.main.application.ExceptionLogAction;
import reader.source.SqliteBookCache;

public final class SearchTask implements Runnable {
    public final int mode;
    public final SqliteBookCache bookSource;
    public final String type;
    public final String query;
    public final int sourceType;
    public final int size;
    public final int offset;
    public final ExceptionLogAction callback;

    /**
     * Callers pass size before offset; run forwards them to BookFriendsItemViewHolder as offset
     * then size.
     */
    public SearchTask(SqliteBookCache bookSource, String type, String query, int sourceType, int size, int offset, ExceptionLogAction callback, int mode) {
        this.mode = mode;
        this.bookSource = bookSource;
        this.type = type;
        this.query = query;
        this.sourceType = sourceType;
        this.size = size;
        this.offset = offset;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Mode 0 needs bookSource to be a DramaSource; any other type throws
                // ClassCastException here.
                DramaSource dramaSource = (DramaSource) this.bookSource;
                AdClient adClient = NavHelper.executeAsResult(new BookFriendsItemViewHolder(dramaSource, this.type, this.query, this.sourceType, this.offset, this.size, 0));
                GroupScopes.runOnMain(new SearchResultTask(dramaSource, adClient, this.callback, 0));
                return;
            }
            default: {
                // Any mode other than 0 needs bookSource to be an ApiComponent, or this cast
                // throws.
                ApiComponent apiComponent = (ApiComponent) this.bookSource;
                AdClient adClient = NavHelper.executeAsResult(new BookFriendsItemViewHolder(apiComponent, this.type, this.query, this.sourceType, this.offset, this.size, 1));
                GroupScopes.runOnMain(new SearchResultTask(apiComponent, adClient, this.callback, 1));
                return;
            }
        }
    }
}
