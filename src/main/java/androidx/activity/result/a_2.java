package androidx.activity.result;

/** A callback for an activity result. */
public interface a_2<O> extends ActivityResultCallback<O> {
}
