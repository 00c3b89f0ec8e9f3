package com.quavidor.musicplayer.download.mp3player.Object;

import java.util.ArrayList;

/**
 * The play queue, the position in it, and the name of the playlist made last.
 */
public class PlayerConstants {
    public static ArrayList<MediaItem> SONGS_LIST = new ArrayList<MediaItem>();
    public static int SONG_NUMBER = 0;
    public static String Play_name;
}
