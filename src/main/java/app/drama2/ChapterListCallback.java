/*
 * Bridges a loader callback to a suspended coroutine. The chapter-list or error callback resumes
 * the stored continuation with Unit so the waiting caller can go on. A continuation accepts only
 * one resume, so each instance should receive at most one of those two callbacks.
 */
package app.drama2;

import app.dispatch.ContentLoader;

import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ChapterListCallback extends ContentLoader {
   public final BlDramaViewModel viewModel;
   public final CancellableContinuationImpl continuation;

   public ChapterListCallback(BlDramaViewModel viewModel, CancellableContinuationImpl continuationUI) {
      this.viewModel = viewModel;
      this.continuation = continuationUI;
   }

   /**
    * Loading changes are ignored, and only the list or an error ends the wait.
    */
   @Override
   public final void onLoadingChanged(boolean progressing) {
   }

   @Override
   public final void onChapterList(ChapterList chapterList) {
      // The view model receives the list before the continuation resumes, so code after the
      // suspension already sees it.
      this.viewModel.onChapterListReceived(chapterList);
      Result.Companion companion = Result.Companion;
      Object result = Unit.INSTANCE;
      CancellableContinuationImpl continuation = this.continuation;
      continuation.resumeWith(result);
   }

   /**
    * Errors resume with the same Unit value, so the waiting caller cannot tell failure from
    * success by the result and carries on either way.
    */
   @Override
   public final void onError(BlErrorResult error) {
      Result.Companion companion = Result.Companion;
      Object result = Unit.INSTANCE;
      CancellableContinuationImpl continuation = this.continuation;
      continuation.resumeWith(result);
   }
}
