/*
 * Sets up the main layout: a ViewPager filled by Pager_Adapter, a side list built from that
 * adapter's page titles, a menu button that toggles the side list, and an options button that
 * opens a dialog. The audio-reading and recording permissions are requested only when the activity
 * starts fresh. Answering the request recreates the activity, which reloads every tab, and because
 * a recreated activity has saved state, the request is not made again. The shuffle choice lives in
 * SongService.shuffle, a static flag that is read and flipped here.
 */
package com.quavidor.musicplayer.download.mp3player;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Adapter.MenuOptionAdapter;
import com.quavidor.musicplayer.download.mp3player.Adapter.Pager_Adapter;
import com.quavidor.musicplayer.download.mp3player.Adapter.sliding_adpter;
import com.quavidor.musicplayer.download.mp3player.Equelizer.EqualizerActivity;
import com.quavidor.musicplayer.download.mp3player.Object.OptionMenu;

import java.util.ArrayList;

/**
 * The main screen: the six library tabs, a side list of their titles, and the options.
 */
public class MainActivity extends FragmentActivity {
    ViewPager pager;
    ListView sideList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            // Both storage permissions are listed so the one the running Android version uses can
            // be granted; the request code 0 is not checked in the result.
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 0);
        }
        Pager_Adapter pagerAdapter = new Pager_Adapter(this, getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        ArrayList<String> titles = new ArrayList<String>();
        // The side list titles follow the pager's page order, so a row's position is also its page
        // index.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            titles.add(pagerAdapter.getPageTitle(i).toString());
        }
        sideList = findViewById(R.id.side_list);
        sideList.setAdapter(new sliding_adpter(this, titles));
        sideList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pager.setCurrentItem(position);
                // Choosing a page closes the side list.
                sideList.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideList.setVisibility(sideList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.options_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions();
            }
        });
    }

    /**
     * Reloads the tabs once the user has answered the permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs whatever the user answered; recreating the activity makes the fragments query the
        // media store again with the new rights.
        recreate();
    }

    /**
     * "Shuffle" (its icon tells whether it is on) switches shuffle; "Equalizer" opens its screen.
     */
    void showOptions() {
        MenuOptionAdapter adapter = new MenuOptionAdapter(this);
        ArrayList<OptionMenu> options = new ArrayList<OptionMenu>();
        // The icon shows shuffle as it is when the dialog opens.
        options.add(new OptionMenu("Shuffle", SongService.shuffle
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background));
        options.add(new OptionMenu("Equalizer", android.R.drawable.ic_menu_manage));
        adapter.addAll(options);
        new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positions follow the order the options were added: 0 is Shuffle, and any other
                // position is Equalizer.
                if (which == 0) {
                    SongService.shuffle = !SongService.shuffle;
                } else {
                    startActivity(new Intent(MainActivity.this, EqualizerActivity.class));
                }
            }
        }).show();
    }
}
