package com.quavidor.musicplayer.download.mp3player.Object;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What playback keeps between runs: the queue's type ("type", 1 all songs, 5 a playlist), the
 * playing playlist's name, and the queue saved when its playlist is deleted.
 */
public class Utils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("player", Context.MODE_PRIVATE);
    }

    public static int getTypeData(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void setTypeData(Context context, String key, int type) {
        preferences(context).edit().putInt(key, type).apply();
    }

    public static String getplaylist(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setplaylist(Context context, String key, String name) {
        preferences(context).edit().putString(key, name).apply();
    }

    public static void saveDeletePlaylist(Context context, String key, String name) {
        setplaylist(context, key, name);
    }

    public static void setSongData(Context context, String json) {
        preferences(context).edit().putString("SONG_DATA", json).apply();
    }
}
