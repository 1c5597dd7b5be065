/*
 * The link between a back-pressured stream and its subscriber: the subscriber asks for n more items,
 * or cancels.
 */
package streams;

public interface StreamSubscription {
    void request(long n);

    void cancel();
}
