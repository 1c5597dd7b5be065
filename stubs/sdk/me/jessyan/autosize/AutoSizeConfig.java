// Stand-in for AndroidAutoSize, which no registry serves.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean baseOnWidth = true;
    private boolean useDeviceSize;
    private boolean excludeFontScale;
    private AutoSizeConfig() {}
    public static AutoSizeConfig getInstance() { return INSTANCE; }
    /** The values are kept; this stand-in does not rescale layouts. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) { this.baseOnWidth = baseOnWidth; return this; }
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) { this.useDeviceSize = useDeviceSize; return this; }
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) { this.excludeFontScale = excludeFontScale; return this; }
}
