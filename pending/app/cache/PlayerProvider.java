/*
 * Player whose createPlayer returns a CacheKey for variant 0 and a PlayerWrapper otherwise;
 * super(0) gives it the capped ArrayDeque queue.
 */
package app.cache;

public final class PlayerProvider extends BasePlayer {

    public final int variant;

    public PlayerProvider(int variant) {
        super(0);
        this.variant = variant;
    }

    public final SourceCallback createPlayer() {
        switch (variant) {
            case 0:
                return new CacheKey(this);
            default:
                return new PlayerWrapper(this);
        }
    }
}
