package androidx.compose.ui.platform;

/** A completion callback the app holds and fires once its event happens: f() runs the given action. */
public class c2_2 {
    private final Runnable action;

    public c2_2() {
        this(null);
    }

    public c2_2(Runnable action) {
        this.action = action;
    }

    public void f() {
        if (action != null) {
            action.run();
        }
    }
}
