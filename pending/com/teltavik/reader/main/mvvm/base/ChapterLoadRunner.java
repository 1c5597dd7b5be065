/*
 * Handles the end of a chapter fetch and also forwards two JsInterface tasks that take five
 * arguments on a web-view activity. The six Object and int fields are reused by kind: kinds 0 and
 * 1 hold the activity, four strings and an int, while kind 2 holds the API component, source,
 * fetch client, chapter, chapter index and the shared ChapterRequest. For kind 2, a success stores
 * the content and reports it to the request. A failure updates the request's retry counters and
 * either reloads the chapter, moves on to the next one, finishes, or reports an error to the
 * BookChapterLoader.
 */
package com.teltavik.reader.main.mvvm.base;

import com.teltavik.reader.libraries.model.data.abs.ChapterContent;
import com.teltavik.reader.libraries.model.manager.BookChapterLoader;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.libraries.quaravio.response.TFChapter;
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent;

import app.network4.ApiComponent;
import reader.source.SourceInfo;
import fetch.ChapterRequest;
import remote.AdClient;

import java.util.Hashtable;

public final class ChapterLoadRunner implements Runnable {
    public final Object $bookId;
    public final Object $chapterId;
    public final int $size;
    public final Object $state;
    public final Object $topic;
    public final Object $topicId;
    public final int kind;

    /**
     * Kind is passed in here and should be 0 or 1, since kind 2 expects the other types that only
     * the second constructor stores.
     */
    public ChapterLoadRunner(BlWebViewActivity blWebViewActivity, String str, String str2, int i, String str3, String str4, int i2) {
        this.kind = i2;
        this.$bookId = blWebViewActivity;
        this.$topic = str;
        this.$topicId = str2;
        this.$size = i;
        this.$chapterId = str3;
        this.$state = str4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BlWebViewActivity blWebViewActivity = (BlWebViewActivity) this.$bookId;
                String str = (String) this.$topic;
                String str2 = (String) this.$topicId;
                int i = this.$size;
                String str3 = (String) this.$chapterId;
                String str4 = (String) this.$state;
                BlWebViewActivity.JsInterface.runJsArgsTask0(blWebViewActivity, str, str2, i, str3, str4);
                return;
            case 1:
                BlWebViewActivity blWebViewActivity2 = (BlWebViewActivity) this.$bookId;
                String str5 = (String) this.$topic;
                String str6 = (String) this.$topicId;
                int i2 = this.$size;
                String str7 = (String) this.$chapterId;
                String str8 = (String) this.$state;
                BlWebViewActivity.JsInterface.runJsArgsTask1(blWebViewActivity2, str5, str6, i2, str7, str8);
                return;
            default:
                ApiComponent apiComponent = (ApiComponent) this.$bookId;
                SourceInfo source = (SourceInfo) this.$topic;
                AdClient adClient = (AdClient) this.$topicId;
                TFChapter chapter = (TFChapter) this.$chapterId;
                ChapterRequest request = (ChapterRequest) this.$state;
                // $size holds the chapter index used as the key in the request's fail table and as
                // the argument passed to load.
                boolean z = adClient.isSuccessful();
                int i3 = this.$size;
                if (!z) {
                    // Retry a failed chapter a few times, then skip ahead or give up.
                    Hashtable fails = request.failCounts;
                    BookChapterLoader loader = request.loader;
                    // Once the loader has finished, further failures are ignored, so late
                    // callbacks cannot reload or report anything.
                    if (!loader.finished) {
                        // The attempts counter rises only when a chapter is skipped. After more
                        // than 20 skips the whole request is given up, once: the abandoned flag
                        // makes sure onError is reported a single time even if more failures
                        // arrive.
                        if (request.attempts > 20) {
                            if (!request.abandoned) {
                                int i4 = request.pendingId;
                                // A pendingId of -1 means there is nothing pending to remove.
                                if (i4 != -1) {
                                    loader.removePending(i4);
                                }
                                loader.onError(new BlErrorResult(-1, "Missing too much chapters."));
                                request.abandoned = true;
                            }
                        } else {
                            Integer num = (Integer) fails.get(Integer.valueOf(i3));
                            // A chapter is retried while its fail count is 2 or less, so it is
                            // loaded up to four times in all. Counts go null→1, 1→2, 2→3, and on
                            // the next failure the count of 3 causes a skip.
                            if (num != null && num.intValue() > 2) {
                                request.attempts++;
                                // When skipping, the loader either stops once loaded reaches
                                // limit, or loads the next position. For example, with offset 10,
                                // loaded 4 and limit 6, loaded becomes 5 and position 14 is
                                // loaded, using the value loaded had before the increment.
                                int i5 = loader.loaded;
                                if (i5 >= loader.limit) {
                                    int i6 = request.pendingId;
                                    if (i6 != -1) {
                                        loader.removePending(i6);
                                    }
                                    loader.finish(request.attempts);
                                } else {
                                    int i7 = loader.offset;
                                    loader.loaded = i5 + 1;
                                    loader.load(i7 + i5);
                                }
                            } else {
                                if (num == null) {
                                    num = 0;
                                }
                                // Records one more failure for this chapter index before it is
                                // fetched again.
                                fails.put(Integer.valueOf(i3), Integer.valueOf(num.intValue() + 1));
                                loader.load(i3);
                            }
                        }
                    }
                } else {
                    Object content = adClient.getResult();
                    TFChapterContent tFChapterContent = (TFChapterContent) content;
                    // Content is stored only when isTaked() is true, but the request is told the
                    // chapter loaded in either case.
                    if (tFChapterContent.isTaked()) {
                        apiComponent.storeChapterContent(source, chapter, tFChapterContent);
                    }
                    Object content2 = adClient.getResult();
                    ChapterContent out = (ChapterContent) content2;
                    request.onChapterLoaded(i3);
                }
                return;
        }
    }

    /**
     * Always sets kind 2, the chapter-result branch. Argument order differs from the fields: the
     * int index comes before the request.
     */
    public ChapterLoadRunner(ApiComponent apiComponent, SourceInfo sourceInfo, AdClient adClient, TFChapter tFChapter, int i, ChapterRequest chapterRequest) {
        this.kind = 2;
        this.$bookId = apiComponent;
        this.$topic = sourceInfo;
        this.$topicId = adClient;
        this.$chapterId = tFChapter;
        this.$size = i;
        this.$state = chapterRequest;
    }
}
