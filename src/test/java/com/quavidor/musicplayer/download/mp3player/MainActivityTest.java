/*
 * Checks the main screen's navigation: the six tabs and their fragments, the side list that jumps
 * to a tab, and the options dialog that turns shuffle on and opens the equalizer.
 */
package com.quavidor.musicplayer.download.mp3player;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Equelizer.EqualizerActivity;
import com.quavidor.musicplayer.download.mp3player.Fragment.Album_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.AllSong_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Artist_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Folder_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.GenresFragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Playlist_Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends AppTest, so each test starts MainActivity on the sample songs with the static player
 * state reset.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void eachTabShowsItsFragment() {
        String[] titles = {"All Songs", "Album", "Artist", "Genre", "Folder", "Playlist"};
        Class<?>[] fragments = {AllSong_Fragment.class, Album_Fragment.class, Artist_Fragment.class,
                GenresFragment.class, Folder_Fragment.class, Playlist_Fragment.class};
        assertEquals(6, pager.getAdapter().getCount());
        for (int tab = 0; tab < 6; tab++) {
            // Selecting each tab first has it created, so instantiateItem then returns that tab's
            // fragment.
            tab(tab);
            assertEquals(titles[tab], pager.getAdapter().getPageTitle(tab));
            assertEquals(fragments[tab], pager.getAdapter().instantiateItem(pager, tab).getClass());
        }
    }

    @Test
    public void sideListShowsThePickedTab() {
        ListView side = activity.findViewById(R.id.side_list);
        // The menu button shows the side list, whose row 4 is labelled Folder, matching tab 4.
        activity.findViewById(R.id.menu_button).performClick();
        assertEquals(View.VISIBLE, side.getVisibility());
        assertEquals("Folder", Start.text(Start.row(side, 4)));
        // Clicking row 4 (null view, id 4) must move the pager there and hide the list again.
        side.performItemClick(null, 4, 4);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, side.getVisibility());
    }

    @Test
    public void optionsSwitchShuffleAndOpenTheEqualizer() {
        activity.findViewById(R.id.options_button).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Shuffle", Start.text(options.getListView().getAdapter().getView(0, null, options.getListView())));
        // AppTest leaves shuffle false, so after one click on item 0 it must be on.
        shadowOf(options).clickOnItem(0);
        assertTrue(SongService.shuffle);

        activity.findViewById(R.id.options_button).performClick();
        // The options dialog is opened again for the second pick; item 1 must launch
        // EqualizerActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(EqualizerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
