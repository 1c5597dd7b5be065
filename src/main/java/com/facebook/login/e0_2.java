package com.facebook.login;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.session.f_2;
import app.drama3.DramaApi;
import app.network2.ApiClient;
import app.result.AdClient;
import app.scope.GroupScopes;
import app.zenvitra.NavHelper;
import com.teltavik.reader.libraries.local.txt.data.TXTBlock;
import com.teltavik.reader.libraries.local.txt.data.TXTChapter;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import parsers.BookParser;
import reader.callback.BookReceiveCallback;
import reader.source.SourceInfo;
import reader.source.SqliteBookCache;
import threads.MainThread;

/**
 * A task of the given kind over three values. Kind 14 ends a theme cross-fade: it takes the mask
 * view (b) out of its group (a) and frees the snapshot bitmap (c). Kind 11 reads a drama for
 * DramaSource.readSource: the drama of source info b from the backend, stored in the catalog of
 * source a, then handed to callback c on the main thread. Kind 20 finds the chapters of one block (b)
 * of a local txt book through the parser a and posts them, or the error, to f_2 kind 25 with the
 * parse's shared holder c.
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
            case 20: {
                BookParser parser = (BookParser) a;
                TXTBlock block = (TXTBlock) b;
                List<TXTChapter> chapters = new ArrayList<>();
                AdClient result;
                try {
                    chapters = parser.splitBlock(block);
                    result = new AdClient(17, chapters, null);
                } catch (IOException e) {
                    result = new AdClient(17, null, new BlErrorResult(-1, "Failed to parse block " + block.getIndex()));
                }
                MainThread.post(new f_2(25, c, result, block, chapters));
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
