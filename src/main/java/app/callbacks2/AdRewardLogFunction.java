/*
 * Builds a one-line description of an ad reward on each invoke. The text gives the valid flag plus
 * the slot's union, slot id, type, ecpm and bidding flag. kind selects a branch, but both branches
 * build the same text, so every kind gives the same result.
 */
package app.callbacks2;

import ad.cache.AdSlotHolder;

import androidx.fragment.app.w;

import kotlin.jvm.functions.Function0;

public final class AdRewardLogFunction implements Function0 {
   public final int kind;
   public final boolean isRewardValid;
   public final AdSlotHolder adInfo;

   /**
    * Arguments arrive in the order valid flag, slot holder, kind, and the holder may be null.
    */
   public AdRewardLogFunction(boolean variable, AdSlotHolder extraInfoObj, int kind_xx) {
      this.kind = kind_xx;
      this.isRewardValid = variable;
      this.adInfo = extraInfoObj;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         {
            AdSlotHolder info = this.adInfo;
            // A null holder turns every slot field into null, which StringBuilder prints as the
            // text null. ecpm and isBidding are boxed so they can be null too. For example, a null
            // holder with a valid reward starts 广告奖励【isRewardValid:true | union:null.
            String union = info != null ? info.getResolvedUnion() : null;
            String slotId = info != null ? info.getResolvedSid() : null;
            String type = info != null ? info.getType() : null;
            Integer ecpm = info != null ? Integer.valueOf(info.getEcpm()) : null;
            Boolean realAdSlot = info != null ? Boolean.valueOf(info.isBidding()) : null;
            StringBuilder builder = new StringBuilder("广告奖励【isRewardValid:");
            builder.append(this.isRewardValid);
            builder.append(" | union:");
            builder.append(union);
            builder.append(" ｜ slotId:");
            // Separators mix the ASCII bar with the full-width ｜, so any matching of these log
            // lines must allow for both.
            w.A(builder, slotId, " ｜type:", type, " ｜ecpm:");
            return builder.append(ecpm).append(" | isBidding:").append(realAdSlot).append("】").toString();
         }
      default:
         {
            AdSlotHolder info = this.adInfo;
            String union = info != null ? info.getResolvedUnion() : null;
            String slotId = info != null ? info.getResolvedSid() : null;
            String type = info != null ? info.getType() : null;
            Integer ecpm = info != null ? Integer.valueOf(info.getEcpm()) : null;
            Boolean realAdSlot = info != null ? Boolean.valueOf(info.isBidding()) : null;
            StringBuilder builder = new StringBuilder("广告奖励【isRewardValid:");
            builder.append(this.isRewardValid);
            builder.append(" | union:");
            builder.append(union);
            builder.append(" ｜ slotId:");
            w.A(builder, slotId, " ｜type:", type, " ｜ecpm:");
            return builder.append(ecpm).append(" | isBidding:").append(realAdSlot).append("】").toString();
         }
      }
   }
}
