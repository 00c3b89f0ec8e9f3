/*
 * Builds the equalizer screen entirely in code. A ViewPager is the whole content view, and an
 * EqualizerPagerAdapter on the support fragment manager supplies its pages.
 */
package com.quavidor.musicplayer.download.mp3player.Equelizer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.quavidor.musicplayer.download.mp3player.Adapter.EqualizerPagerAdapter;
import com.quavidor.musicplayer.download.mp3player.R;

/**
 * The equalizer screen: the equalizer, the visualizer and the round view as three pages.
 */
public class EqualizerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // Fragment pager adapters place their fragments into the pager by its view id, so a pager
        // made in code needs an id before the adapter is set.
        pager.setId(R.id.pager);
        pager.setAdapter(new EqualizerPagerAdapter(getSupportFragmentManager(), 3));
        setContentView(pager);
    }
}
