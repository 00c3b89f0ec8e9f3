package com.quavidor.musicplayer.download.mp3player.Object;

import android.content.Context;
import android.content.Intent;

import com.quavidor.musicplayer.download.mp3player.SongService;

import java.util.ArrayList;

/**
 * Moves through the play queue and has SongService play the song it lands on.
 */
public class Controls {

    /**
     * Makes songs the queue, stores the queue's type under "type" and plays the song at number.
     */
    public static void play(Context context, ArrayList<MediaItem> songs, int number, int type) {
        PlayerConstants.SONGS_LIST = songs;
        PlayerConstants.SONG_NUMBER = number;
        Utils.setTypeData(context, "type", type);
        context.startService(new Intent(context, SongService.class));
    }

    /**
     * Plays the song after the current one; after the last comes the first.
     */
    public static void nextControl(Context context) {
        if (PlayerConstants.SONGS_LIST.isEmpty()) {
            return;
        }
        PlayerConstants.SONG_NUMBER = (PlayerConstants.SONG_NUMBER + 1) % PlayerConstants.SONGS_LIST.size();
        context.startService(new Intent(context, SongService.class));
    }
}
