/*
 * Checks the All Songs tab and its neighbours: row text, when a row takes the sponsored look,
 * title search, playing and moving on, the song menu's share, detail and ringtone entries,
 * deleting songs while they play or while shuffling, and the album and artist rows.
 */
package com.quavidor.musicplayer.download.mp3player;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Adapter.CustomAdapter;
import com.quavidor.musicplayer.download.mp3player.Fragment.AllSong_Fragment;
import com.quavidor.musicplayer.download.mp3player.Object.Functions;
import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;
import com.quavidor.musicplayer.download.mp3player.Object.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SongsTest extends AppTest {

    /**
     * A row counts as sponsored only when its sponsored layout is shown and its menu button is
     * hidden.
     */
    static boolean sponsored(ListView list, int row) {
        View view = Start.row(list, row);
        return view.findViewById(R.id.sponserd_layout).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.menu).getVisibility() == View.GONE;
    }

    @Test
    public void songRowsAndTheSponsoredLook() {
        ListView songs = tab(0);
        assertEquals(8, songs.getCount());
        assertEquals("City Rain | Night Drive - Ana Reyes", Start.text(Start.row(songs, 1)));
        assertFalse(sponsored(songs, 0));

        CustomAdapter adapter = (CustomAdapter) songs.getAdapter();
        for (int row : new int[]{0, 1, 7}) {
            // The same album art is set on rows 0, 1 and 7 of 8, but only rows 0 and 7 are
            // expected to turn sponsored.
            adapter.getItem(row).setAlbumart("content://media/external/audio/albumart/1");
        }
        assertTrue(sponsored(songs, 0));
        assertFalse(sponsored(songs, 1));
        assertTrue(sponsored(songs, 7));

        // After addAll with true and a list holding only the former first item, row 0 must lose
        // the sponsored look.
        adapter.addAll(new ArrayList<>(Arrays.asList(adapter.getItem(0))), true);
        assertFalse(sponsored(songs, 0));

        // With no active network, a new adapter built with false must not show the sponsored
        // layout.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        adapter = new CustomAdapter(activity, R.layout.custom_list, new ArrayList<>(Arrays.asList(adapter.getItem(0))), false);
        assertFalse(adapter.getView(0, null, songs).findViewById(R.id.sponserd_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchShowsMatchingTitlesUntilCleared() {
        ListView songs = tab(0);
        EditText search = activity.findViewById(R.id.search);
        // Search ignores case and matches titles only: "NIGHT" finds Night Walk alone, though the
        // album Night Drive also contains the word.
        search.setText("NIGHT");
        assertTrue(AllSong_Fragment.serch);
        assertEquals(1, songs.getCount());
        assertEquals("Night Walk", ((MediaItem) songs.getItemAtPosition(0)).getTitle());
        search.setText("");
        assertFalse(AllSong_Fragment.serch);
        assertEquals(8, songs.getCount());
    }

    @Test
    public void aTappedSongPlaysAndPlaybackMovesOnToTheFirstAfterTheLast() {
        ListView songs = tab(0);
        // Tapping the last row queues all 8 songs at index 7 with queue type 1; the service start
        // this asks for is then run by hand.
        songs.performItemClick(null, 7, 7);
        runStartedService();
        assertTrue(SongService.mp.isPlaying());
        assertEquals(8, PlayerConstants.SONGS_LIST.size());
        assertEquals(7, PlayerConstants.SONG_NUMBER);
        assertEquals(1, Utils.getTypeData(activity, "type"));

        // When the last song finishes with shuffle off, the index wraps to 0 and another start is
        // requested, which plays that song.
        shadowOf(SongService.mp).invokeCompletionListener();
        assertEquals(0, PlayerConstants.SONG_NUMBER);
        runStartedService();
        assertTrue(SongService.mp.isPlaying());
    }

    @Test
    public void songMenuSharesShowsDetailsAndSetsTheRingtone() {
        ListView songs = tab(0);
        MediaItem song = (MediaItem) songs.getItemAtPosition(1);
        // The file's media store URI, expected both as the shared stream and as the new ringtone.
        Uri uri = Functions.songUri(activity, song.getPath());

        pick(songs, 1, R.id.menu, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        pick(songs, 1, R.id.menu, "Song Detail");
        String detail = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals("Title: City Rain\nArtist: Ana Reyes\nAlbum: Night Drive\nDuration: 3:44\nPath: " + song.getPath(), detail);

        pick(songs, 1, R.id.menu, "Set as ringtone");
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void deleteRemovesFileEntryAndRowAndMovesPlaybackOn() {
        ListView songs = tab(0);
        // Song 2 is tapped first so the deleted song is the playing one; its service start is
        // never run.
        songs.performItemClick(null, 2, 2);
        String path = ((MediaItem) songs.getItemAtPosition(2)).getPath();
        pick(songs, 2, R.id.menu, "Delete");
        Start.confirm("");
        assertFalse(new File(path).exists());
        assertNull(Functions.songUri(activity, path));
        assertEquals(7, songs.getCount());
        // Besides the file and the media store entry being gone, the queue position is expected to
        // move from 2 to 3.
        assertEquals(3, PlayerConstants.SONG_NUMBER);
    }

    @Test
    public void deletingThePlayingSongUnderShuffleEndsWithOneOrNoSongQueued() {
        ListView songs = tab(0);
        SongService.shuffle = true;
        // Fails the test after 100 picks, so a shuffle that keeps drawing the single queued song
        // ends in a failure, not a hang.
        SongService.rand = new Random() {
            int picks;

            @Override
            public int nextInt(int bound) {
                assertTrue("kept picking the one song queued", ++picks < 100);
                return super.nextInt(bound);
            }
        };
        // The queue holds only row 0's song, the one about to be deleted.
        PlayerConstants.SONGS_LIST = new ArrayList<>(Arrays.asList((MediaItem) songs.getItemAtPosition(0)));
        pick(songs, 0, R.id.menu, "Delete");
        Start.confirm("");
        assertEquals(0, PlayerConstants.SONG_NUMBER);

        // With an empty queue, deleting another song must still go through, leaving 6 of the 8
        // rows.
        PlayerConstants.SONGS_LIST = new ArrayList<>();
        pick(songs, 0, R.id.menu, "Delete");
        Start.confirm("");
        assertEquals(6, songs.getCount());
    }

    @Test
    public void albumAndArtistTabsShowARowEach() {
        ListView albums = tab(1);
        // Albums are listed alphabetically with one row each, and the three artists give three
        // rows.
        assertEquals(Arrays.asList("Blue Notes", "Night Drive", "Steel", "Sunrise"),
                Arrays.asList(Start.text(Start.row(albums, 0)), Start.text(Start.row(albums, 1)), Start.text(Start.row(albums, 2)), Start.text(Start.row(albums, 3))));
        ListView artists = tab(2);
        assertEquals(3, artists.getCount());
        assertEquals("The Foundry", Start.text(Start.row(artists, 2)));
    }
}
