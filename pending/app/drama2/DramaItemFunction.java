/*
 * Captures an item's UI state and two flags at construction, then on invoke passes them to
 * BlDramaViewModel.buildCachedFrameLog and returns its result.
 */
package app.drama2;

import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState;
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel;

import kotlin.jvm.functions.Function0;

public final class DramaItemFunction implements Function0 {
   public final BlDramaItemUiState itemState;
   public final boolean enabledFlag;
   public final boolean visibleFlag;

   public DramaItemFunction(BlDramaItemUiState itemState, boolean enabledFlag, boolean visibleFlag) {
      this.itemState = itemState;
      this.enabledFlag = enabledFlag;
      this.visibleFlag = visibleFlag;
   }

   /**
    * Nothing is built until invoke, so the cost is paid only when a caller evaluates the function,
    * and it always uses the values captured at construction.
    */
   @Override
   public final Object invoke() {
      return BlDramaViewModel.buildCachedFrameLog(this.itemState, this.enabledFlag, this.visibleFlag);
   }
}
