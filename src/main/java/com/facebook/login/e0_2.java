package com.facebook.login;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.drama3.DramaApi;
import app.network2.ApiClient;
import app.result.AdClient;
import app.scope.GroupScopes;
import app.zenvitra.NavHelper;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import reader.callback.BookReceiveCallback;
import reader.source.SourceInfo;
import reader.source.SqliteBookCache;

/**
 * A task of the given kind over three values. Kind 14 ends a theme cross-fade: it takes the mask
 * view (b) out of its group (a) and frees the snapshot bitmap (c). Kind 11 reads a drama for
 * DramaSource.readSource: the drama of source info b from the backend, stored in the catalog of
 * source a, then handed to callback c on the main thread.
 */
public final class e0_2 implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;
    private final Object c;

    public e0_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                SqliteBookCache source = (SqliteBookCache) a;
                SourceInfo info = (SourceInfo) b;
                BookReceiveCallback callback = (BookReceiveCallback) c;
                DramaApi api = ApiClient.Companion.getInstance().getRetrofit().create(DramaApi.class);
                AdClient result = NavHelper.executeAsResult(() -> (BlHttpResult) BuildersKt.runBlocking(
                        EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.getDrama(info.getSourceId(), (Continuation) cont)));
                Book book = (Book) result.getData();
                if (book != null) {
                    source.getCatalog().ensureInserted(book);
                }
                GroupScopes.runOnMain(() -> {
                    callback.onLoading(false);
                    if (book != null) {
                        callback.onBookReceived(book);
                    } else {
                        callback.onResultError((BlErrorResult) result.error);
                    }
                });
                return;
            }
            case 14:
                ((ViewGroup) a).removeView((View) b);
                ((Bitmap) c).recycle();
                return;
            default:
                throw new IllegalArgumentException("no task of kind " + kind);
        }
    }
}
