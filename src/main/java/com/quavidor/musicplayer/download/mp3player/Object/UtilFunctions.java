/*
 * Reads songs from Android's media store and from the playlists kept by DBAdapter, and writes
 * songs into those playlists. getSongs is the only media store query; the genre helpers narrow it
 * with a genre_id selection, and addGenreToPlaylist passes its result on to addToPlaylist. Each
 * DBAdapter use opens a new adapter, reads or writes, then closes the cursor (if any) and the
 * adapter before returning, so no connection is held between calls.
 */
package com.quavidor.musicplayer.download.mp3player.Object;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import com.quavidor.musicplayer.download.mp3player.Fragment.Playlist_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs from the media store and the saved playlists.
 */
public class UtilFunctions {

    /**
     * The music of the media store, by title; selection and args narrow it, or are null.
     */
    public static ArrayList<MediaItem> getSongs(Context context, String selection, String[] args) {
        ArrayList<MediaItem> songs = new ArrayList<MediaItem>();
        // Only music rows are returned, and a caller's selection is ANDed on: selection "genre_id
        // = ?" gives "is_music != 0 AND genre_id = ?", with the genre id bound from args.
        String where = MediaStore.Audio.Media.IS_MUSIC + " != 0" + (selection == null ? "" : " AND " + selection);
        // A null projection fetches every column, and rows come back sorted by title, so the first
        // element of the list is the first title alphabetically.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                where, args, MediaStore.Audio.Media.TITLE);
        // The resolver may answer null; the caller then gets an empty list instead of an
        // exception.
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            MediaItem song = new MediaItem();
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks any of
            // these columns.
            song.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
            song.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
            song.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
            song.setAlbumId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
            song.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
            song.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    /**
     * The saved playlists: album is a playlist's name, numofSong its number of songs.
     */
    public static ArrayList<MediaItem> getDatabaseData(Activity activity) {
        ArrayList<MediaItem> playlists = new ArrayList<MediaItem>();
        // open() returns the DBAdapter used below, so it can be chained onto the constructor; it
        // is closed only after the cursor has been read.
        DBAdapter dbAdapter = new DBAdapter(activity).open();
        Cursor cursor = dbAdapter.getPlaylists();
        while (cursor.moveToNext()) {
            MediaItem playlist = new MediaItem();
            // Columns are read by position: column 0 into album, and column 1, read as a string,
            // into numofSong.
            playlist.setAlbum(cursor.getString(0));
            playlist.setNumofSong(cursor.getString(1));
            playlists.add(playlist);
        }
        cursor.close();
        dbAdapter.close();
        return playlists;
    }

    /**
     * Rebuilds the songs stored under one playlist name from the columns title, artist, album,
     * path and album_id, in the cursor's order; duration is not read, and a name with no stored
     * rows gives an empty list.
     */
    public static ArrayList<MediaItem> getPlylist_from_database(Context context, String name) {
        ArrayList<MediaItem> songs = new ArrayList<MediaItem>();
        DBAdapter dbAdapter = new DBAdapter(context).open();
        Cursor cursor = dbAdapter.getPlaylistSong(name);
        while (cursor.moveToNext()) {
            MediaItem song = new MediaItem();
            song.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            song.setArtist(cursor.getString(cursor.getColumnIndexOrThrow("artist")));
            song.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow("album")));
            song.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
            song.setAlbumId(cursor.getLong(cursor.getColumnIndexOrThrow("album_id")));
            songs.add(song);
        }
        cursor.close();
        dbAdapter.close();
        return songs;
    }

    /**
     * Stores songs in the named playlist and shows it on the Playlist tab.
     */
    public static void addToPlaylist(Context context, String name, List<MediaItem> songs) {
        DBAdapter dbAdapter = new DBAdapter(context).open();
        // Makes one addPlaylistSong call per song, so a list of 5 songs means 5 calls under the
        // same name.
        for (MediaItem song : songs) {
            dbAdapter.addPlaylistSong(name, song);
        }
        dbAdapter.close();
        // The count is the list's size, as in "5 songs added to Mix"; an empty list still shows "0
        // songs added to ...".
        Toast.makeText(context, songs.size() + " songs added to " + name, Toast.LENGTH_SHORT).show();
        // Runs after the adapter is closed, so the Playlist tab is refreshed only once everything
        // has been written.
        Playlist_Fragment.Refresh();
    }

    /**
     * The album id of a song of the genre, or 0 when it has none.
     */
    public static long getGenreSongImage(Context context, long genreId) {
        // Every music row of the genre is fetched, only to take the first one in title order.
        ArrayList<MediaItem> songs = getSongs(context, MediaStore.Audio.Media.GENRE_ID + " = ?",
                new String[]{String.valueOf(genreId)});
        return songs.isEmpty() ? 0 : songs.get(0).getAlbumId();
    }

    /**
     * Stores every song of the genre row (its albumId is the genre id) in the named playlist.
     */
    public static void addGenreToPlaylist(Context context, MediaItem genre, String name) {
        // The genre row carries its genre id in albumId, so that value becomes the genre_id
        // argument; an empty genre still reaches addToPlaylist and shows its toast.
        addToPlaylist(context, name, getSongs(context, MediaStore.Audio.Media.GENRE_ID + " = ?",
                new String[]{String.valueOf(genre.getAlbumId())}));
    }
}
