/*
 * Supplies the six tabs of a view pager: each position maps to a fixed fragment class and to a
 * title in TITLES, whose length sets the page count. As a FragmentStatePagerAdapter it calls
 * getItem whenever a page must be rebuilt, and every call creates a fresh fragment instance. The
 * constructor hands only the fragment manager to the base class.
 */
package com.quavidor.musicplayer.download.mp3player.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.quavidor.musicplayer.download.mp3player.Fragment.Album_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.AllSong_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Artist_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Folder_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.GenresFragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Playlist_Fragment;

public class Pager_Adapter extends FragmentStatePagerAdapter {

    /**
     * Order must match the branches in getItem: index 0 is the all-songs page and index 5 the
     * playlists. The array's length is also the page count.
     */
    private static final String[] TITLES = {"All Songs", "Album", "Artist", "Genre", "Folder", "Playlist"};

    int mNumOfTabs;
    Context context;


    public Pager_Adapter(Activity c, FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position above 5; getCount limits the pager to positions 0 to 5, so
        // only a direct call reaches that branch.
        Fragment fragment = null;
        if (position == 0) {
            Log.e("position......0", String.valueOf(position));

            fragment = new AllSong_Fragment();
        } else if (position == 1) {
            Log.e("position......1", String.valueOf(position));

            fragment = new Album_Fragment();
        } else if (position == 2) {
            Log.e("position......1", String.valueOf(position));

            fragment = new Artist_Fragment();
        } else if (position == 3) {
            Log.e("position......3", String.valueOf(position));

            fragment = new GenresFragment();
        } else if (position == 4) {
            Log.e("position......4", String.valueOf(position));

            fragment = new Folder_Fragment();
        } else if (position == 5) {
            Log.e("position......5", String.valueOf(position));

            fragment = new Playlist_Fragment();
        } else {
            Log.e("position......6", String.valueOf(position));


        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES directly, so a position outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
