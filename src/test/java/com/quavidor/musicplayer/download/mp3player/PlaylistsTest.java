/*
 * Checks playlists from end to end: adding songs, folders and genres through the row menus,
 * playing a playlist from its tab, and what deleting a playlist keeps in the player preferences.
 */
package com.quavidor.musicplayer.download.mp3player;

import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;
import com.quavidor.musicplayer.download.mp3player.Object.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlaylistsTest extends AppTest {

    @Test
    public void aSongGoesIntoANewAndAnExistingPlaylistButNotUnderAnEmptyName() {
        ListView songs = tab(0);
        pick(songs, 0, R.id.menu, "Add to playlist");
        Start.choose("Create Playlist");
        // A name of one space is refused like an empty one, so nothing is saved and no playlist
        // exists afterwards.
        Start.confirm(" ");
        assertEquals("Please enter a playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UtilFunctions.getDatabaseData(activity).size());

        pick(songs, 0, R.id.menu, "Add to playlist");
        Start.choose("Create Playlist");
        // Creates "Road trip" holding song 0; song 1 then goes in by picking that name, which the
        // menu now lists.
        Start.confirm("Road trip");
        pick(songs, 1, R.id.menu, "Add to playlist");
        Start.choose("Road trip");
        assertEquals("Road trip | 2 songs", Start.text(Start.row(tab(5), 0)));
        // Songs come back in the order they were added, which is the order of All Songs rows 0 and
        // 1.
        assertEquals(Arrays.asList("Broken Gears", "City Rain"), Arrays.asList(
                UtilFunctions.getPlylist_from_database(activity, "Road trip").get(0).getTitle(),
                UtilFunctions.getPlylist_from_database(activity, "Road trip").get(1).getTitle()));
    }

    @Test
    public void aFolderAndAGenreGoIntoPlaylists() {
        ListView folders = tab(4);
        assertEquals("Pop", Start.text(Start.row(folders, 1)));
        pick(folders, 1, R.id.imagegridmenu, "Create Playlist");
        Start.confirm("Mix");
        ListView genres = tab(3);
        assertEquals("Rock", Start.text(Start.row(genres, 2)));
        // The genre menu lists Mix, the playlist made from the folder, and the row then counts the
        // folder's and the genre's songs together: 5.
        pick(genres, 2, R.id.imagegridmenu, "Mix");
        assertEquals("Mix | 5 songs", Start.text(Start.row(tab(5), 0)));
    }

    @Test
    public void aPlaylistPlaysAndDeletingItKeepsItsSongsWhenItHoldsThePlayingOne() {
        MediaItem first = UtilFunctions.getSongs(activity, null, null).get(0);
        MediaItem second = UtilFunctions.getSongs(activity, null, null).get(1);
        UtilFunctions.addToPlaylist(activity, "A", Arrays.asList(first));
        UtilFunctions.addToPlaylist(activity, "B", Arrays.asList(second));
        ListView playlists = tab(5);
        // Row 0 is playlist A; tapping it must queue A's songs, set queue type 5 and store the
        // name A.
        playlists.performItemClick(null, 0, 0);
        runStartedService();
        assertTrue(SongService.mp.isPlaying());
        assertEquals(first.getPath(), PlayerConstants.SONGS_LIST.get(0).getPath());
        assertEquals(5, Utils.getTypeData(activity, "type"));
        assertEquals("A", Utils.getplaylist(activity, "playlist"));

        pick(playlists, 1, R.id.menu_image, "Delete playlist");
        // The delete dialog has no text field, so confirm only presses its positive button.
        Start.confirm("");
        // B is not the playing playlist, so neither key is written and both read back as the
        // default empty string.
        assertEquals("", Utils.getplaylist(activity, "DELETE_PLAYNAME"));
        assertEquals("", Utils.getplaylist(activity, "SONG_DATA"));
        assertEquals(1, playlists.getCount());

        pick(playlists, 0, R.id.menu_image, "Delete playlist");
        Start.confirm("");
        // Deleting the playing playlist A must record its name and keep its queue, including the
        // first song's path, under SONG_DATA, while A's rows are removed.
        assertEquals("A", Utils.getplaylist(activity, "DELETE_PLAYNAME"));
        assertTrue(Utils.getplaylist(activity, "SONG_DATA").contains(first.getPath()));
        assertEquals(0, playlists.getCount());
        assertEquals(0, UtilFunctions.getPlylist_from_database(activity, "A").size());
    }
}
