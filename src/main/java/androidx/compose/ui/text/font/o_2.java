package androidx.compose.ui.text.font;

/** A generic, platform-named font family. */
public class o_2 {
    public final String a;

    public o_2(String name) {
        this.a = name;
    }
}
