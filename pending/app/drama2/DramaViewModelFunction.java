/*
 * Wraps a BlDramaViewModel so that a later invoke runs one of two static helpers on it. Kind 0
 * returns what createDelayTaskHelper gives for the stored view model, and any other kind returns
 * what unlockImmersionState gives.
 */
package app.drama2;

import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel;

import kotlin.jvm.functions.Function0;

public final class DramaViewModelFunction implements Function0 {
   public final int kind;
   public final BlDramaViewModel viewModel;

   public DramaViewModelFunction(BlDramaViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return BlDramaViewModel.createDelayTaskHelper(this.viewModel);
      default:
         return BlDramaViewModel.unlockImmersionState(this.viewModel);
      }
   }
}
