package com.quavidor.musicplayer.download.mp3player.Fragment;

/**
 * Draws the player's waveform around a circle.
 */
public class RoundView_Fragment extends Visualizer_fragment {

    @Override
    boolean round() {
        return true;
    }
}
