/*
 * Plays the song at SONG_NUMBER of the shared queue each time the service is started. It uses one
 * static MediaPlayer that lasts between starts and is released on destroy, and when a song ends it
 * hands on to Controls.nextControl, picking a random index first when shuffle is on.
 */
package com.quavidor.musicplayer.download.mp3player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.quavidor.musicplayer.download.mp3player.Object.Controls;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;

import java.util.Random;

/**
 * Plays PlayerConstants.SONGS_LIST[SONG_NUMBER] each time it is started, and moves on when a song
 * ends: to a random one while shuffle is on.
 */
public class SongService extends Service implements MediaPlayer.OnCompletionListener {
    public static boolean shuffle = false;
    public static Random rand = new Random();
    /**
     * Null until the first start and again after onDestroy; tests read it directly.
     */
    public static MediaPlayer mp;

    /**
     * The player's audio session, or 0 (the output mix) while nothing plays.
     */
    public static int getAudioSessionId() {
        return mp == null ? 0 : mp.getAudioSessionId();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mp == null) {
            mp = new MediaPlayer();
            mp.setOnCompletionListener(this);
        }
        try {
            // reset returns the reused player to its idle state, which setDataSource requires.
            mp.reset();
            mp.setDataSource(PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getPath());
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            Log.e("SongService", "cannot play song " + PlayerConstants.SONG_NUMBER, e);
        }
        return START_STICKY;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (shuffle) {
            // nextInt throws for a bound of 0, so this needs a non-empty queue.
            PlayerConstants.SONG_NUMBER = rand.nextInt(PlayerConstants.SONGS_LIST.size());
        }
        Controls.nextControl(this);
    }

    @Override
    public void onDestroy() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }
}
