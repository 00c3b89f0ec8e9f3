/*
 * Keeps playlists in a single SQLite table, where a playlist exists only as the rows carrying its
 * name. open must be called before any query or change, since it sets db; close releases the
 * helper's connection. The schema is at version 1, and onUpgrade changes nothing.
 */
package com.quavidor.musicplayer.download.mp3player.Object;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved playlists: one row per song in a playlist, under the playlist's name.
 */
public class DBAdapter {
    private static final String TABLE = "playlist_song";
    private final DatabaseHelper helper;
    private SQLiteDatabase db;

    public DBAdapter(Context context) {
        helper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "playlist.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id grows with each insert, so ordering by it gives insertion order.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist TEXT NOT NULL,"
                    + " title TEXT, artist TEXT, album TEXT, path TEXT, album_id INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DBAdapter open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /**
     * Each playlist's name and its number of songs, oldest playlist first.
     */
    public Cursor getPlaylists() {
        // A playlist's place in the list is set by its first inserted song, and deleting all its
        // songs removes the playlist.
        return db.rawQuery("SELECT playlist, COUNT(*) FROM " + TABLE + " GROUP BY playlist ORDER BY MIN(_id)", null);
    }

    public Cursor getPlaylistSong(String name) {
        // Returns all columns of the named playlist's songs in the order they were added; the name
        // is bound as an argument.
        return db.query(TABLE, null, "playlist = ?", new String[]{name}, null, null, "_id");
    }

    public void addPlaylistSong(String name, MediaItem song) {
        ContentValues values = new ContentValues();
        values.put("playlist", name);
        values.put("title", song.getTitle());
        values.put("artist", song.getArtist());
        values.put("album", song.getAlbum());
        values.put("path", song.getPath());
        values.put("album_id", song.getAlbumId());
        // Adding the same song twice stores two rows.
        db.insert(TABLE, null, values);
    }

    public void deleteAllPlylistSong(String name) {
        db.delete(TABLE, "playlist = ?", new String[]{name});
    }
}
