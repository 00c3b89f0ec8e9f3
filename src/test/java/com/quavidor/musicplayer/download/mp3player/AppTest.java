package com.quavidor.musicplayer.download.mp3player;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity on the sample songs, as the app starts, with nothing playing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity activity;
    ViewPager pager;

    @Before
    public void start() throws Exception {
        PlayerConstants.SONGS_LIST = new ArrayList<>();
        PlayerConstants.SONG_NUMBER = 0;
        SongService.shuffle = false;
        SongService.rand = new Random();
        SongService.mp = null;
        Start.addSongs();
        activity = Robolectric.setupActivity(MainActivity.class);
        pager = activity.findViewById(R.id.pager);
    }

    ListView tab(int tab) {
        return Start.tab(pager, tab);
    }

    /**
     * Taps the menu button of a row and picks the entry with that title.
     */
    static void pick(ListView list, int row, int button, String title) {
        Start.row(list, row).findViewById(button).performClick();
        Start.choose(title);
    }

    /**
     * Runs the SongService start that the app asked for last.
     */
    void runStartedService() {
        Start.run(shadowOf(activity.getApplication()).getNextStartedService());
    }
}
