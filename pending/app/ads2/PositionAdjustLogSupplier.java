/*
 * Builds the log message for a position that moved within the waterfall. It gives the current,
 * success and adjusted locations, each as group, index and ecpm. A final line shows the direction
 * text, how many groups the position moved, the offset, the ratio in effect and the maximum
 * offset. Most values are captured at construction, but invoke reads the ratio and the max offset
 * from the WaterfallCounter at the moment it is called.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PositionAdjustLogSupplier implements Function0 {
    public final Integer adjustEcpm;
    public final int adjustGroup;
    public final int adjustIndex;
    public final Integer currentEcpm;
    public final int currentGroup;
    public final int currentIndex;
    public final String direction;
    public final int groupCount;
    public final int offset;
    public final String positionId;
    public final Integer successEcpm;
    public final int successGroup;
    public final int successIndex;
    public final WaterfallCounter counter;

    public PositionAdjustLogSupplier(String positionId, int currentGroup, int currentIndex, Integer currentEcpm, int successGroup, int successIndex, Integer successEcpm, int adjustGroup, int adjustIndex, Integer adjustEcpm, String direction, int groupCount, int offset, WaterfallCounter waterfallCounter) {
        this.positionId = positionId;
        this.currentGroup = currentGroup;
        this.currentIndex = currentIndex;
        this.currentEcpm = currentEcpm;
        this.successGroup = successGroup;
        this.successIndex = successIndex;
        this.successEcpm = successEcpm;
        this.adjustGroup = adjustGroup;
        this.adjustIndex = adjustIndex;
        this.adjustEcpm = adjustEcpm;
        this.direction = direction;
        this.groupCount = groupCount;
        this.offset = offset;
        this.counter = waterfallCounter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A positive offset reports upRate and a zero or negative one reports downRate: offset 2
        // prints the up ratio, while offset 0 or -1 prints the down ratio.
        double doubleValue = this.offset > 0 ? ((Number) this.counter.upRate.getValue()).doubleValue() : ((Number) this.counter.downRate.getValue()).doubleValue();
        // The max offset is not captured here; it is read from the counter at log time, so the
        // line shows the counter's value when invoked.
        int intValue = ((Number) this.counter.offset.getValue()).intValue();
        StringBuilder sb = new StringBuilder("\n            |[");
        int group = this.currentGroup;
        String str = this.positionId;
        sb.append(str);
        sb.append("] 当前位置: 组");
        sb.append(group);
        sb.append("(索引");
        sb.append(this.currentIndex);
        sb.append(", ecpm=");
        sb.append(this.currentEcpm);
        sb.append(")\n            |[");
        sb.append(str);
        sb.append("] 成功位置: 组");
        sb.append(this.successGroup);
        sb.append("(索引");
        sb.append(this.successIndex);
        sb.append(", ecpm=");
        sb.append(this.successEcpm);
        sb.append(")\n            |[");
        sb.append(str);
        sb.append("] 调整位置: 组");
        sb.append(this.adjustGroup);
        sb.append("(索引");
        sb.append(this.adjustIndex);
        sb.append(", ecpm=");
        sb.append(this.adjustEcpm);
        sb.append(")\n            |[");
        sb.append(str);
        sb.append("] 位置");
        // direction and groupCount are printed back to back with no separator, so direction must
        // carry its own wording.
        sb.append(this.direction);
        sb.append(this.groupCount);
        sb.append("组 [偏移量=");
        sb.append(this.offset);
        sb.append(", 系数=");
        sb.append(doubleValue);
        sb.append(", 最大偏移=");
        sb.append(intValue);
        sb.append("]");
        // Same margin-style layout as the unchanged-position message; the text goes through
        // StringsKt.h0 before it is returned.
        return StringsKt.trimMargin(sb.toString(), "|");
    }
}
