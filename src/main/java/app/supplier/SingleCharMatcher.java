package app.supplier;

public final class SingleCharMatcher extends CharMatcher {
    public final char matchChar;

    public SingleCharMatcher(char matchChar) {
        this.matchChar = matchChar;
    }

    @Override
    public final boolean matches(char c1) {
        return c1 == matchChar;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CharMatcher.is('");
        char[] cs = new char[6];
        int i = 0;
        cs[0] = '\\';
        cs[1] = 'u';
        cs[2] = '\u0000';
        cs[3] = '\u0000';
        cs[4] = '\u0000';
        cs[5] = '\u0000';
        char value = this.matchChar;
        while (i < 4) {
            cs[5 - i] = "0123456789ABCDEF".charAt(value & '\u000f');
            value >>= 4;
            ++i;
        }
        return stringBuilder.append(String.copyValueOf(cs)).append("')").toString();
    }
}
