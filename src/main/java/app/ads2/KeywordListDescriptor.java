/*
 * Describes text candidates in a log line that names the list they were checked against: kind 0
 * the self app keyword list, any other kind the block app name list. Title and description come
 * from the primary and secondary text; app name and package name are always written as null.
 */
package app.ads2;

import ad.cache.TextCandidates;

import kotlin.jvm.functions.Function0;

public final class KeywordListDescriptor implements Function0 {
    public final int kind;
    public final TextCandidates candidates;

    public KeywordListDescriptor(TextCandidates textCandidates, int kind) {
        this.kind = kind;
        this.candidates = textCandidates;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "selfAppKeywordList title:" + this.candidates.primaryText + " desc:" + this.candidates.secondaryText + " appName:null pkgName:null";
            default:
                return "blockAppNameList title:" + this.candidates.primaryText + " desc:" + this.candidates.secondaryText + " appName:null pkgName:null";
        }
    }
}
