/*
 * Static helpers that each fold a few small steps into one call. They append values to a caller's
 * StringBuilder and often return its whole contents, mix primitive hashes into a running
 * accumulator, do small float and unsigned arithmetic, or hand a newly built object or content
 * lambda to a u_2 through i0, b or q. The methods share no state and act only on their arguments;
 * builders passed in are changed in place and stay usable afterwards.
 */
package app.layout;

public abstract class ComposeUtils {

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException.
     */
    public static void requireNull(Object o) { if (o != null) throw new ClassCastException(); }

    public static void appendStringLongString(StringBuilder sb, String p, long v, String s) {
        sb.append(p);
        sb.append(v);
        sb.append(s);
    }

    /**
     * Maps v from a range starting at min onto one starting at dst; e.g. v 5, min 2, scale 10, dst
     * 1 gives (5-2)*10+1 = 31.
     */
    public static float lerpScaled(float v, float min, float scale, float dst) {
        return (v - min) * scale + dst;
    }

    /**
     * e.g. a 2, b 1, ratio 1.5 gives 4.5, which Math.round turns into 5.
     */
    public static int roundScaledSum(float a, float b, float ratio) {
        return Math.round((a + b) * ratio);
    }

    /**
     * Same add-then-multiply order as hashLongCombine, with v hashed by Float.hashCode.
     */
    public static int hashFloatCombine(float v, int acc, int mul) {
        return (Float.hashCode(v) + acc) * mul;
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Differs from hashLongCombine only in using Long.hashCode instead of the ULong hash.
     */
    public static int hashLongCombine2(int acc, int mul, long v) {
        return (Long.hashCode(v) + acc) * mul;
    }

    public static int hashBooleanCombine(int acc, int mul, boolean v) {
        return (Boolean.hashCode(v) + acc) * mul;
    }

    /**
     * Despite the parameter order, suffix is appended before v; e.g. sb "a", suffix "=", v 7
     * returns "a=7", the builder's whole contents.
     */
    public static String appendIntStringToString(int v, String suffix, StringBuilder sb) {
        sb.append(suffix);
        sb.append(v);
        return sb.toString();
    }

    public static String appendLongStringToString(long v, String suffix, StringBuilder sb) {
        sb.append(v);
        sb.append(suffix);
        return sb.toString();
    }

    /** Appends v then suffix and returns the builder's whole contents. */
    public static String appendToString(StringBuilder sb, boolean v, String suffix) {
        sb.append(v);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Returns everything in the builder, not just the appended part; e.g. sb "w=", v 1.5f, c 'x'
     * gives "w=1.5x".
     */
    public static String appendFloatCharToString(StringBuilder sb, float v, char c) {
        sb.append(v);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntCharToString(StringBuilder sb, int v, char c) {
        sb.append(v);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongCharToString(StringBuilder sb, long v, char c) {
        sb.append(v);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanCharToString(StringBuilder sb, boolean v, char c) {
        sb.append(v);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanStringToString(StringBuilder sb, boolean v, String suffix) {
        sb.append(v);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; e.g. 3, "[", "]"
     * gives "[3]".
     */
    public static StringBuilder buildIntStrings(int v, String a, String b) {
        return new StringBuilder(a).append(v).append(b);
    }

    /**
     * e.g. "(", 1, ",", 2, ")" builds "(1,2)".
     */
    public static StringBuilder buildMixedStrings(String a, int x, String b, int y, String c) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }

    public static StringBuilder buildStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Order is a, d, b, f; e.g. "x=", 1, ", y=", 2 appends "x=1, y=2".
     */
    public static void appendPairs(int d, int f, String a, String b, StringBuilder sb) {
        sb.append(a);
        sb.append(d);
        sb.append(b);
        sb.append(f);
    }
}
