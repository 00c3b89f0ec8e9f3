/*
 * Keeps the full song list in allSongs and shows either all of it or only the songs whose title
 * contains the search text. Reloading goes through the static Refresh, which any class can call;
 * it reruns the current search over fresh data, so the filter survives a reload. onCreateView must
 * run before onActivityCreated, because the first Refresh reads the search field.
 */
package com.quavidor.musicplayer.download.mp3player.Fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Adapter.CustomAdapter;
import com.quavidor.musicplayer.download.mp3player.Object.Controls;
import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;
import com.quavidor.musicplayer.download.mp3player.R;

import java.util.ArrayList;

/**
 * Every song on the device, with a search field that filters them by title. A tapped song plays
 * the shown list from that song.
 */
public class AllSong_Fragment extends ListFragment implements TextWatcher {
    /**
     * Whether the list shows search results.
     */
    public static boolean serch = false;
    /**
     * Set in onActivityCreated so that the static Refresh can reach the live instance; Refresh
     * does nothing before then or once the fragment has no activity.
     */
    static AllSong_Fragment fragment;
    ArrayList<MediaItem> allSongs = new ArrayList<MediaItem>();
    ArrayList<MediaItem> shown = new ArrayList<MediaItem>();
    CustomAdapter adapter;
    EditText search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allsong, container, false);
        search = view.findViewById(R.id.search);
        search.addTextChangedListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment = this;
        // The adapter is built over shown, the list that a tapped row is played from.
        adapter = new CustomAdapter(getActivity(), R.layout.custom_list, shown, false);
        setListAdapter(adapter);
        Refresh();
    }

    /**
     * Reloads the songs from the media store and shows them through the current search.
     */
    public static void Refresh() {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        fragment.allSongs = UtilFunctions.getSongs(fragment.getActivity(), null, null);
        fragment.afterTextChanged(fragment.search.getText());
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Trimming and lower-casing let " Love " match the title "Lovely Day".
        String query = text.toString().trim().toLowerCase();
        serch = !query.isEmpty();
        if (!serch) {
            // An empty query shows every song and passes false; a search passes true.
            adapter.addAll(allSongs, false);
            return;
        }
        ArrayList<MediaItem> result = new ArrayList<MediaItem>();
        for (MediaItem song : allSongs) {
            if (song.getTitle().toLowerCase().contains(query)) {
                result.add(song);
            }
        }
        adapter.addAll(result, true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Plays a copy of shown, so later searches that change shown do not change the queue; 1 is
        // the type Controls.play stores for it.
        Controls.play(getActivity(), new ArrayList<MediaItem>(shown), position, 1);
    }
}
