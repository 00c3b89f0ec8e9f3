package com.quavidor.musicplayer.download.mp3player;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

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
        SongService.mp = null;
        Start.addSongs();
        activity = Robolectric.setupActivity(MainActivity.class);
        pager = activity.findViewById(R.id.pager);
    }

    ListView tab(int tab) {
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListFragment) pager.getAdapter().instantiateItem(pager, tab)).getListView();
    }

    static View row(ListView list, int row) {
        return list.getAdapter().getView(row, null, list);
    }

    /**
     * Taps the menu button of a row and picks the entry with that title.
     */
    static void pick(ListView list, int row, int button, String title) {
        row(list, row).findViewById(button).performClick();
        choose(title);
    }

    /**
     * Picks the entry with that title in the popup shown last.
     */
    static void choose(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError(title + " is not in the menu");
    }

    static AlertDialog confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Runs the SongService start that the app asked for last, as Android would.
     */
    Intent runStartedService() {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildService(SongService.class, intent).create().startCommand(0, 1);
        return intent;
    }
}
