package com.quavidor.musicplayer.download.mp3player.Fragment;

import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;

/**
 * A row per artist among the songs on the device.
 */
public class Artist_Fragment extends Album_Fragment {

    @Override
    String name(MediaItem song) {
        return song.getArtist();
    }
}
