/*
 * Scans every song and makes one row per distinct parent folder name, in the order the folders are
 * first met, then shows the rows with Folderlist_Adapter. Folders are keyed by name only, so
 * same-named folders in different places share one row.
 */
package com.quavidor.musicplayer.download.mp3player.Fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.quavidor.musicplayer.download.mp3player.Adapter.Folderlist_Adapter;
import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;
import com.quavidor.musicplayer.download.mp3player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A row per folder that holds songs: album is the folder's name, albumId one of its songs' album.
 */
public class Folder_Fragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinkedHashMap<String, MediaItem> folders = new LinkedHashMap<String, MediaItem>();
        for (MediaItem song : UtilFunctions.getSongs(getActivity(), null, null)) {
            // For /music/rock/a.mp3 the key is "rock".
            String name = new File(song.getPath()).getParentFile().getName();
            if (!folders.containsKey(name)) {
                MediaItem folder = new MediaItem();
                folder.setAlbum(name);
                // The first song seen in the folder supplies the album id, and later songs do not
                // change it.
                folder.setAlbumId(song.getAlbumId());
                folders.put(name, folder);
            }
        }
        setListAdapter(new Folderlist_Adapter(getActivity(), R.layout.row_album_layout,
                new ArrayList<MediaItem>(folders.values()), false));
    }
}
