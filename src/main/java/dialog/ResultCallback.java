/*
 * Interface whose onResult hands the implementer a DialogHandle.
 */
package dialog;

public interface ResultCallback {
    void onResult(DialogHandle dialogHandle);
}
