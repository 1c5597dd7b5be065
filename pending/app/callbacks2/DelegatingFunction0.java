/*
 * Defers a call on a MixAdView until invoke. Kind 0 returns
 * MixAdView.updateBlockTimeLog$lambda$7(owner), and any other kind returns
 * MixAdView.checkIsYlhAdFromPreAlert$lambda$39(owner).
 */
package app.callbacks2;

import kotlin.jvm.functions.Function0;

public final class DelegatingFunction0 implements Function0 {
   public final int kind;
   public final MixAdView owner;

   public DelegatingFunction0(MixAdView mixAdView, int kind_xx) {
      this.kind = kind_xx;
      this.owner = mixAdView;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return MixAdView.updateBlockTimeLog$lambda$7(this.owner);
      default:
         return MixAdView.checkIsYlhAdFromPreAlert$lambda$39(this.owner);
      }
   }
}
