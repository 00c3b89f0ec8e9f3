/*
 * Gathers static song actions, shown as dialogs, popups or intents, that work on a song's path or
 * its MediaItem. A confirmed dialog runs a Callback kept in one static field: the constructor
 * stores it, and refresh takes it, clears it and runs it. So each stored callback runs at most
 * once, and a newer constructor call replaces an older pending one. Songs are matched to the media
 * store by exact file path through songUri. Playlist changes go through UtilFunctions, and a
 * deletion also reloads AllSong_Fragment.
 */
package com.quavidor.musicplayer.download.mp3player.Object;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.quavidor.musicplayer.download.mp3player.Fragment.AllSong_Fragment;
import com.quavidor.musicplayer.download.mp3player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The song actions. A dialog that asks for a confirmation runs, when the user confirms, the
 * callback that was handed to the constructor last, once.
 */
public class Functions {

    public interface Callback {
        void Refresh();
    }

    private static Callback callback;

    public Functions(Callback callback) {
        Functions.callback = callback;
    }

    private static void refresh() {
        // The field is cleared before the call, so a callback that constructs a new Functions
        // keeps its replacement instead of losing it.
        Callback confirmed = callback;
        callback = null;
        if (confirmed != null) {
            confirmed.Refresh();
        }
    }

    private static AlertDialog.Builder dialog(Context context) {
        // Every dialog here is themed with Alert_Dialog.
        return new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Alert_Dialog));
    }

    /**
     * The media store's uri of the song file at path, or null when the store does not hold it.
     */
    public static Uri songUri(Context context, String path) {
        // Matches the DATA column exactly, so the path must be the one the store recorded; the
        // first match wins.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public static void share(Context context, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, songUri(context, path));
        // This flag gives the receiving app read access to the content uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share " + new File(path).getName()));
    }

    public static void showDialogOptions(Context context, MediaItem song) {
        // Duration is in milliseconds: 245000 becomes 245 seconds and shows as 4:05.
        long seconds = song.getDuration() / 1000;
        dialog(context).setTitle("Song Detail")
                .setMessage("Title: " + song.getTitle() + "\nArtist: " + song.getArtist() + "\nAlbum: " + song.getAlbum()
                        + "\nDuration: " + String.format("%d:%02d", seconds / 60, seconds % 60) + "\nPath: " + song.getPath())
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Asks first; on Delete the file and its media store entry go and the song leaves the All
     * Songs list.
     */
    public static void deleteSong(final Context context, final String path, int type) {
        dialog(context).setTitle("Delete")
                .setMessage("Are you sure want to delete " + new File(path).getName())
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Looked up before anything is removed, so the store row can still be
                        // found by its path; the file and the store row are then removed
                        // separately.
                        Uri uri = songUri(context, path);
                        new File(path).delete();
                        if (uri != null) {
                            context.getContentResolver().delete(uri, null, null);
                        }
                        // All Songs reloads from the store, and then the pending callback, if any,
                        // runs.
                        AllSong_Fragment.Refresh();
                        refresh();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Makes the song the default ringtone; without the right to change settings, asks for it.
     */
    public static void SetAsRingtone(Context context, MediaItem song) {
        if (!Settings.System.canWrite(context)) {
            // Opens the system screen for granting this app the right and stops there; the user
            // has to choose the action again afterwards.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName())));
            return;
        }
        // Uses the song's media store uri, found by its path.
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, songUri(context, song.getPath()));
        Toast.makeText(context, song.getTitle() + " set as ringtone", Toast.LENGTH_SHORT).show();
    }

    /**
     * A popup of the saved playlists and "Create Playlist"; the song goes into the one picked.
     */
    public static void addtoplaylist(final Activity activity, final MediaItem song, View view) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(activity, R.style.PopupMenu), view);
        for (MediaItem playlist : UtilFunctions.getDatabaseData(activity)) {
            popupMenu.getMenu().add(playlist.getAlbum());
        }
        popupMenu.getMenu().add("Create Playlist");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are picked by title, so a saved playlist named "Create Playlist" also
                // opens the name dialog.
                if (item.getTitle().toString().equals("Create Playlist")) {
                    CreatePlaylist(activity);
                    // The dialog that CreatePlaylist shows is still open when it returns, so this
                    // callback is stored before the user can confirm; on Create, it adds the song
                    // under the name just stored in Play_name.
                    new Functions(new Callback() {
                        @Override
                        public void Refresh() {
                            UtilFunctions.addToPlaylist(activity, PlayerConstants.Play_name, Collections.singletonList(song));
                        }
                    });
                } else {
                    UtilFunctions.addToPlaylist(activity, item.getTitle().toString(), Collections.singletonList(song));
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Asks for a name; an empty one is refused, else it becomes Play_name.
     */
    public static void CreatePlaylist(final Activity activity) {
        final EditText name = new EditText(activity);
        name.setHint("Playlist name");
        dialog(activity).setTitle("Create Playlist")
                .setView(name)
                .setPositiveButton("Create", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank or whitespace-only name shows a message and leaves both
                        // Play_name and the pending callback untouched.
                        if (name.getText().toString().trim().isEmpty()) {
                            Toast.makeText(activity, "Please enter a playlist name", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Play_name must be set before refresh, because the callback reads it.
                        PlayerConstants.Play_name = name.getText().toString().trim();
                        refresh();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Stores every song whose file lies in a folder of that name in the playlist.
     */
    public static void addFolderPlaylist(Activity activity, String folder, String playlist) {
        ArrayList<MediaItem> songs = new ArrayList<MediaItem>();
        for (MediaItem song : UtilFunctions.getSongs(activity, null, null)) {
            // Compares only the last folder name, so songs in /a/rock and /b/rock both join for
            // "rock".
            if (new File(song.getPath()).getParentFile().getName().equals(folder)) {
                songs.add(song);
            }
        }
        UtilFunctions.addToPlaylist(activity, playlist, songs);
    }
}
