/*
 * Callback interface that receives the new mute state each time it changes.
 */
package player;

public interface MuteListener{
    void onMuteChanged(boolean isMuted);
}
