/*
 * A resource or subscription that can be released.
 */
package disposables;

public interface Disposable {
    void dispose();
}
