/*
 * Opens the reading screen once a permission request is granted, and does nothing on denial.
 * onGranted builds a router request for the reading route and fills its extras with the book, the
 * chapter and content positions, and two flags. It then starts the request from the stored
 * activity, passing 200.
 */
package app.action;

import android.app.Activity;
import android.os.Bundle;

import com.teltavik.reader.libraries.model.data.abs.Book;
import com.therouter.router.b_2;

import java.util.LinkedList;

import app.permission.PermissionResultListener;

public final class OpenReadingAction implements PermissionResultListener {
    public final Activity activity;
    public final Book book;
    public final Integer chapterIndex;
    public final Integer contentIndex;
    public final Integer contentLength;
    public final boolean recordFirst;
    public final boolean startTts;

    public OpenReadingAction(Activity activity, Book book, Integer chapterIndex, Integer contentIndex, Integer contentLength, boolean recordFirst, boolean startTts) {
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.contentIndex = contentIndex;
        this.contentLength = contentLength;
        this.recordFirst = recordFirst;
        this.startTts = startTts;
        this.activity = activity;
    }

    @Override
    public final void onDenied() {
    }

    @Override
    public final void onGranted() {
        LinkedList routeList = com.therouter.c_2.a_4;
        b_2 request = new b_2("/mibook/ReadingNewActivity");
        // Extras are written straight into the request's bundle, alongside the values added
        // through h.
        Bundle bundle = request.c;
        bundle.putSerializable("intent_book", this.book);
        Integer num = this.chapterIndex;
        // A null index becomes 0. For example, a null chapterIndex sends intent_chapter_index = 0.
        request.h(num != null ? num.intValue() : 0, "intent_chapter_index");
        Integer num2 = this.contentIndex;
        request.h(num2 != null ? num2.intValue() : 0, "intent_content_index");
        Integer num3 = this.contentLength;
        // The length is added only when it is positive. For null, 0 or a negative value, the
        // intent_content_length key is left out entirely.
        if (num3 != null && num3.intValue() > 0) {
            request.h(num3, "intent_content_length");
        }
        bundle.putBoolean("intent_record_first", this.recordFirst);
        bundle.putBoolean("intent_start_tts", this.startTts);
        request.f(this.activity, null, 200, null);
    }
}
