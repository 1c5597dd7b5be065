/*
 * Fixed set of five player flag values, each a code with enabled and silent bits, built once in
 * the static block and listed by code in VALUES.
 */
package player.flags;

public final class PlayerFlags {
    public static final PlayerFlags BLOCKED;
    public static final PlayerFlags DEFAULT;
    public static final PlayerFlags DISABLED;
    public static final PlayerFlags MUTED;
    public static final PlayerFlags[] VALUES;
    public final int code;
    public final boolean enabled;
    public final boolean silent;

    static {
        PlayerFlags defaultFlags = new PlayerFlags(0, true, false);
        DEFAULT = defaultFlags;
        // Code 1 is the only silent entry and has no named constant, so only VALUES reaches it.
        // DISABLED is the only entry that is not enabled.
        PlayerFlags silentFlags = new PlayerFlags(1, true, true);
        DISABLED = new PlayerFlags(2, false, false);
        MUTED = new PlayerFlags(3, true, false);
        BLOCKED = new PlayerFlags(4, true, false);
        VALUES = new PlayerFlags[]{defaultFlags, silentFlags, DISABLED, MUTED, BLOCKED};
    }

    public PlayerFlags(int i, boolean z, boolean z2) {
        this.code = i;
        this.enabled = z;
        this.silent = z2;
    }
}
