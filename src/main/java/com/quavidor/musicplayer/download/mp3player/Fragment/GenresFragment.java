/*
 * Queries the media store's audio table for each music file's genre id and name, sorted by genre
 * name, and keeps one row per genre id in the order the ids first appear. The rows go to
 * Genrelist_Adapter. With no cursor or no matching files, the list is empty.
 */
package com.quavidor.musicplayer.download.mp3player.Fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;

import com.quavidor.musicplayer.download.mp3player.Adapter.Genrelist_Adapter;
import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A row per genre of the songs on the device: album is the genre's name, albumId its id.
 */
public class GenresFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinkedHashMap<Long, MediaItem> genres = new LinkedHashMap<Long, MediaItem>();
        // Column 0 is the genre id and column 1 its name; only music files that have a genre take
        // part.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.GENRE_ID, MediaStore.Audio.Media.GENRE},
                MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.GENRE + " IS NOT NULL",
                null, MediaStore.Audio.Media.GENRE);
        while (cursor != null && cursor.moveToNext()) {
            // Many songs share a genre, so only the first row for an id makes an entry.
            if (!genres.containsKey(cursor.getLong(0))) {
                MediaItem genre = new MediaItem();
                genre.setAlbumId(cursor.getLong(0));
                genre.setAlbum(cursor.getString(1));
                genres.put(cursor.getLong(0), genre);
            }
        }
        if (cursor != null) {
            // The cursor is closed after reading, whether or not any rows came back.
            cursor.close();
        }
        setListAdapter(new Genrelist_Adapter(getActivity(), R.layout.row_album_layout,
                new ArrayList<MediaItem>(genres.values()), false));
    }
}
