/*
 * Reads every song through UtilFunctions.getSongs, collects the value name picks from each one
 * into a TreeSet, and shows the set as plain text rows. The set drops duplicates and sorts
 * case-sensitively, so capitalised names come before lower-case ones. Subclasses such as
 * Artist_Fragment override name to group by another field.
 */
package com.quavidor.musicplayer.download.mp3player.Fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * A row per album among the songs on the device.
 */
public class Album_Fragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TreeSet<String> names = new TreeSet<String>();
        for (MediaItem song : UtilFunctions.getSongs(getActivity(), null, null)) {
            names.add(name(song));
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new ArrayList<String>(names)));
    }

    String name(MediaItem song) {
        return song.getAlbum();
    }
}
