// Stand-in for Google's AppLovin mediation adapter, which no registry serves.
package com.applovin.mediation;

import android.os.Bundle;

public final class AppLovinExtras {
    private AppLovinExtras() {}
    public static final class Builder {
        private boolean muteAudio;
        public Builder setMuteAudio(boolean muteAudio) { this.muteAudio = muteAudio; return this; }
        public Bundle build() { Bundle b = new Bundle(); b.putBoolean("mute_audio", muteAudio); return b; }
    }
}
