/*
 * Supplies a ViewPager with an equalizer page at position 0, a visualizer at 1 and a round view at
 * 2, making a new fragment each time the state pager asks for one. getCount reports the tab count
 * given to the constructor. getItem returns null for any position above 2, so that count must be
 * three or less.
 */
package com.quavidor.musicplayer.download.mp3player.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavidor.musicplayer.download.mp3player.Equelizer.Equalizer_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.RoundView_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Visualizer_fragment;

public class EqualizerPagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;


    public EqualizerPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new Equalizer_Fragment();
            case 1:
                return new Visualizer_fragment();
            case 2:
                return new RoundView_Fragment();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
