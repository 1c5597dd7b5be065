package androidx.compose.ui.text.font;

/** A font weight (100 to 1000); b is the weight from which text is drawn bold, c the normal weight. */
public final class m_2 {
    public static final m_2 b = new m_2(600);
    public static final m_2 c = new m_2(400);

    public final int a;

    public m_2(int weight) {
        this.a = weight;
    }
}
