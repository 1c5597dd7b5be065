/*
 * Resolves waterfall tuning values for a WaterfallCounter. Each value is read from the counter's
 * BlAdPosition, with a fixed fallback when the position or the value is null. Best offset falls
 * back to 3, max offset to 6, up ratio to 1.0 and down ratio to 0.5. Results are boxed so that the
 * supplier fits the Function0 shape.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdPosition;

import kotlin.jvm.functions.Function0;

public final class AdPositionDefaultSupplier implements Function0 {
    /**
     * Selects the value: 0 best offset, 1 max offset, 2 up ratio, 3 down ratio, anything else
     * minimum group slots.
     */
    public final int kind;
    public final WaterfallCounter counter;

    public AdPositionDefaultSupplier(WaterfallCounter waterfallCounter, int kind) {
        this.kind = kind;
        this.counter = waterfallCounter;
    }

    // Only dynamic groups read the configured size; otherwise every group holds one slot.
    private static int resolveMinGroupSlots(WaterfallCounter waterfallCounter) {
        if (!waterfallCounter.getDynamic()) {
            return 1;
        }
        BlAdPosition blAdPosition = waterfallCounter.getPosition();
        if (blAdPosition != null) {
            Integer groupSize = blAdPosition.getMinGroupSlots();
            if (groupSize != null) {
                return groupSize.intValue();
            }
        }
        // A dynamic counter whose position is null or sets no size gets 2, while a non-dynamic
        // counter gets 1 whatever its position says.
        return 2;
    }

    private static int resolveBestOffset(WaterfallCounter waterfallCounter) {
        BlAdPosition blAdPosition = waterfallCounter.getPosition();
        if (blAdPosition != null) {
            Integer intValue = blAdPosition.getBestOffset();
            if (intValue != null) {
                return intValue.intValue();
            }
        }
        // Fallback used when the position is absent or leaves best offset unset.
        return 3;
    }

    private static int resolveMaxOffset(WaterfallCounter waterfallCounter) {
        BlAdPosition blAdPosition = waterfallCounter.getPosition();
        if (blAdPosition != null) {
            Integer intValue = blAdPosition.getMaxOffset();
            if (intValue != null) {
                return intValue.intValue();
            }
        }
        // Fallback used when the position is absent or leaves max offset unset.
        return 6;
    }

    private static double resolveUpRatio(WaterfallCounter waterfallCounter) {
        BlAdPosition blAdPosition = waterfallCounter.getPosition();
        if (blAdPosition != null) {
            Double d = blAdPosition.getUpRatio();
            if (d != null) {
                return d.doubleValue();
            }
        }
        // Fallback used when the position is absent or leaves the up ratio unset.
        return 1.0d;
    }

    private static double resolveDownRatio(WaterfallCounter waterfallCounter) {
        BlAdPosition blAdPosition = waterfallCounter.getPosition();
        if (blAdPosition != null) {
            Double d = blAdPosition.getDownRatio();
            if (d != null) {
                return d.doubleValue();
            }
        }
        // Fallback used when the position is absent or leaves the down ratio unset.
        return 0.5d;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Callers must cast by kind: kinds 2 and 3 yield Double, every other kind yields Integer.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(resolveBestOffset(this.counter));
            case 1:
                return Integer.valueOf(resolveMaxOffset(this.counter));
            case 2:
                return Double.valueOf(resolveUpRatio(this.counter));
            case 3:
                return Double.valueOf(resolveDownRatio(this.counter));
            default:
                return Integer.valueOf(resolveMinGroupSlots(this.counter));
        }
    }
}
