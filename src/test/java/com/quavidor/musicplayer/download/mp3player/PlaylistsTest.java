package com.quavidor.musicplayer.download.mp3player;

import android.widget.EditText;
import android.widget.ListView;

import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;
import com.quavidor.musicplayer.download.mp3player.Object.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaylistsTest extends AppTest {

    static void name(String name) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        confirm();
    }

    @Test
    public void aSongGoesIntoANewAndAnExistingPlaylistButNotUnderAnEmptyName() {
        ListView songs = tab(0);
        pick(songs, 0, R.id.menu, "Add to playlist");
        choose("Create Playlist");
        name(" ");
        assertEquals("Please enter a playlist name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UtilFunctions.getDatabaseData(activity).size());

        pick(songs, 0, R.id.menu, "Add to playlist");
        choose("Create Playlist");
        name("Road trip");
        pick(songs, 1, R.id.menu, "Add to playlist");
        choose("Road trip");
        assertEquals("Road trip | 2 songs", Start.text(row(tab(5), 0)));
        assertEquals(Arrays.asList("Broken Gears", "City Rain"), Arrays.asList(
                UtilFunctions.getPlylist_from_database(activity, "Road trip").get(0).getTitle(),
                UtilFunctions.getPlylist_from_database(activity, "Road trip").get(1).getTitle()));
    }

    @Test
    public void aFolderAndAGenreGoIntoPlaylists() {
        ListView folders = tab(4);
        assertEquals("Pop", Start.text(row(folders, 1)));
        pick(folders, 1, R.id.imagegridmenu, "Create Playlist");
        name("Mix");
        ListView genres = tab(3);
        assertEquals("Rock", Start.text(row(genres, 2)));
        pick(genres, 2, R.id.imagegridmenu, "Mix");
        assertEquals("Mix | 5 songs", Start.text(row(tab(5), 0)));
    }

    @Test
    public void aPlaylistPlaysAndDeletingItKeepsItsSongsWhenItHoldsThePlayingOne() {
        MediaItem first = UtilFunctions.getSongs(activity, null, null).get(0);
        MediaItem second = UtilFunctions.getSongs(activity, null, null).get(1);
        UtilFunctions.addToPlaylist(activity, "A", Arrays.asList(first));
        UtilFunctions.addToPlaylist(activity, "B", Arrays.asList(second));
        ListView playlists = tab(5);
        playlists.performItemClick(null, 0, 0);
        runStartedService();
        assertTrue(SongService.mp.isPlaying());
        assertEquals(first.getPath(), PlayerConstants.SONGS_LIST.get(0).getPath());
        assertEquals(5, Utils.getTypeData(activity, "type"));
        assertEquals("A", Utils.getplaylist(activity, "playlist"));

        pick(playlists, 1, R.id.menu_image, "Delete playlist");
        confirm();
        assertEquals("", Utils.getplaylist(activity, "DELETE_PLAYNAME"));
        assertEquals("", Utils.getplaylist(activity, "SONG_DATA"));
        assertEquals(1, playlists.getCount());

        pick(playlists, 0, R.id.menu_image, "Delete playlist");
        confirm();
        assertEquals("A", Utils.getplaylist(activity, "DELETE_PLAYNAME"));
        assertTrue(Utils.getplaylist(activity, "SONG_DATA").contains(first.getPath()));
        assertEquals(0, playlists.getCount());
        assertEquals(0, UtilFunctions.getPlylist_from_database(activity, "A").size());
    }
}
