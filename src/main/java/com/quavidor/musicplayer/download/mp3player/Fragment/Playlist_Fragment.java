/*
 * Shows the playlists that UtilFunctions.getDatabaseData returns and keeps the live instance in a
 * static field, so other classes can reload it through Refresh. Tapping a row stores the
 * playlist's name, loads that playlist's songs from the database, and hands them to Controls.play
 * starting at index 0 with type 5.
 */
package com.quavidor.musicplayer.download.mp3player.Fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Adapter.Playlist_adpter;
import com.quavidor.musicplayer.download.mp3player.Object.Controls;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;
import com.quavidor.musicplayer.download.mp3player.Object.Utils;
import com.quavidor.musicplayer.download.mp3player.R;

/**
 * A row per saved playlist; a tapped playlist plays from its first song.
 */
public class Playlist_Fragment extends ListFragment {
    /**
     * Set in onActivityCreated together with adapter. Refresh checks for an activity, so it does
     * nothing before then or after the fragment is detached.
     */
    static Playlist_Fragment fragment;
    Playlist_adpter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment = this;
        adapter = new Playlist_adpter(getActivity(), R.layout.row_playlist_fragment,
                UtilFunctions.getDatabaseData(getActivity()));
        setListAdapter(adapter);
    }

    /**
     * Reloads the shown playlists from the database.
     */
    public static void Refresh() {
        if (fragment != null && fragment.getActivity() != null) {
            fragment.adapter.addAll(UtilFunctions.getDatabaseData(fragment.getActivity()));
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A playlist row keeps its name in the album field.
        String name = adapter.getItem(position).getAlbum();
        Utils.setplaylist(getActivity(), "playlist", name);
        Controls.play(getActivity(), UtilFunctions.getPlylist_from_database(getActivity(), name), 0, 5);
    }
}
