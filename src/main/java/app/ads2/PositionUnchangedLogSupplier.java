/*
 * Builds a three-line log message for a position whose waterfall placement did not move. The lines
 * give the current group, index and ecpm, then the group, index and ecpm where the success
 * happened, then a closing note that the position is kept. Every line is tagged with the position
 * id in brackets.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PositionUnchangedLogSupplier implements Function0 {
    public final Integer currentEcpm;
    public final int currentGroup;
    public final int currentIndex;
    public final String positionId;
    public final Integer successEcpm;
    public final int successGroup;
    public final int successIndex;

    public PositionUnchangedLogSupplier(Integer currentEcpm, Integer successEcpm, int currentGroup, int currentIndex, int successGroup, int successIndex, String positionId) {
        this.currentEcpm = currentEcpm;
        this.successEcpm = successEcpm;
        this.currentGroup = currentGroup;
        this.currentIndex = currentIndex;
        this.successGroup = successGroup;
        this.successIndex = successIndex;
        this.positionId = positionId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each line after the first starts with a newline, indentation and a pipe character in a
        // margin-style layout; the whole text is then passed through StringsKt.h0 before it is
        // returned.
        StringBuilder sb = new StringBuilder("\n            |[");
        int group = this.currentGroup;
        String str = this.positionId;
        sb.append(str);
        sb.append("] 当前位置: 组");
        sb.append(group);
        sb.append("(索引");
        sb.append(this.currentIndex);
        sb.append(", ecpm=");
        // Both ecpms are Integer and may be null, in which case the text null is appended.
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
        sb.append("] 位置保持不变");
        return StringsKt.trimMargin(sb.toString(), "|");
    }
}
