/*
 * Lists saved playlists, one row each, with the name taken from the MediaItem's album field and
 * the count from its song-count field. A menu icon on each row opens a popup, and its delete item
 * leads to a confirmation dialog. On confirm, in playback mode 5 with the current song in the
 * deleted playlist, that playlist's songs are saved as JSON and its name is stored through Utils.
 * The playlist's rows are then deleted from the database, the row is dropped from the list, and
 * both this adapter and the playlist fragment refresh.
 */
package com.quavidor.musicplayer.download.mp3player.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavidor.musicplayer.download.mp3player.Fragment.Playlist_Fragment;
import com.quavidor.musicplayer.download.mp3player.Object.DBAdapter;
import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;
import com.quavidor.musicplayer.download.mp3player.Object.Utils;
import com.quavidor.musicplayer.download.mp3player.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Playlist_adpter extends ArrayAdapter<MediaItem> {
    /**
     * The same list object handed to ArrayAdapter, so clearing or removing here changes what the
     * base class counts and returns.
     */
    ArrayList<MediaItem> listOfSongs;
    DBAdapter dbAdapter;
    /**
     * One holder per adapter, overwritten on each getView call; the listeners below use the
     * captured detail and position, not this field.
     */
    ViewHolder holder;
    LayoutInflater inflator;
    Activity context;
    /**
     * Shared by every instance. The Gson and list type serialise song lists, and playlistSongs
     * keeps the last lookup made by any adapter.
     */
    public static Type type = new TypeToken<List<MediaItem>>() {
    }.getType();
    public static Gson gson = new Gson();
    public static ArrayList<MediaItem> playlistSongs = new ArrayList<MediaItem>();

    public Playlist_adpter(Activity context, int textViewResourceId,
                           ArrayList<MediaItem> listOfSongs) {
        super(context, textViewResourceId, listOfSongs);
        this.listOfSongs = listOfSongs;
        this.context = context;
        inflator = LayoutInflater.from(context);
        dbAdapter = new DBAdapter(context);

    }

    /**
     * Because listOfSongs is the list ArrayAdapter holds, passing that same list clears it before
     * the copy and leaves it empty. A null argument also leaves it empty after the exception is
     * printed.
     */
    public void addAll(ArrayList<MediaItem> files) {
        try {
            this.listOfSongs.clear();
            this.listOfSongs.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View myView = convertView;

        if (convertView == null) {
            myView = inflator.inflate(R.layout.row_playlist_fragment, parent, false);

            holder = new ViewHolder();

            holder.textPlayName = myView.findViewById(R.id.txt_ply_name);
            holder.textNoSong = myView.findViewById(R.id.txt_ply_no_song);
            holder.imageView = myView.findViewById(R.id.menu_image);

            myView.setTag(holder);

        } else {
            holder = (ViewHolder) myView.getTag();
        }
        // position and detail are final so the listeners set below act on the row as it was bound;
        // a recycled view gets a new listener on its next bind.
        final MediaItem detail = listOfSongs.get(position);
        Log.e("playlistadapte", detail.getAlbum());
        Log.e("bnmjkkdfolkjuhh", listOfSongs.get(position).getNumofSong());
        // The count is shown with a fixed suffix, so a count of 12 shows as "12 songs".
        holder.textNoSong.setText(detail.getNumofSong() +" songs");
        holder.textPlayName.setText(detail.getAlbum());

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup uses a context wrapped with the PopupMenu style, so that style applies
                // instead of the plain activity theme.
                Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupMenu);
                PopupMenu popup = new PopupMenu(wrapper, v);
                popup.getMenuInflater().inflate(R.menu.delete_playlist, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        boolean returnVal = true;
                        Log.e("itemname", item + "    " + item.getTitle());

                        // Only delete_playlist is handled; any other item returns false, so the
                        // click counts as not consumed.
                        switch (item.getItemId()) {
                            case R.id.delete_playlist:

                                AlertDialog.Builder builder;

                                // On API 23 and later the dialog is built on a context wrapped
                                // with the Alert_Dialog style; earlier versions use the plain
                                // activity context.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Context dialogContext = new ContextThemeWrapper(context, R.style.Alert_Dialog);
                                    builder = new AlertDialog.Builder(dialogContext);
                                } else {
                                    builder = new AlertDialog.Builder(context);
                                }

                                builder.setTitle("Delete Playlist");
                                builder.setMessage("Are you sure want to delete " + detail.getAlbum());
                                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // A separate helper is opened and closed within this
                                        // click, apart from the adapter's own field.
                                        DBAdapter dbAdapter = new DBAdapter(context);
                                        dbAdapter.open();
                                        Log.d("TAG", "onClick: "+Utils.getTypeData(context, "type"));
                                        // While a playlist is playing, keep its songs as the queue if the current song belongs to the deleted playlist
                                        if ((Utils.getTypeData(context,
                                                "type") ==5)) {
                                            // The cursor covers the playlist name stored under
                                            // "playlist", which may differ from the one being
                                            // deleted; it only decides whether the song check
                                            // runs.
                                            Cursor playlist_menu_cursor = dbAdapter.getPlaylistSong(Utils.getplaylist(context, "playlist"));
                                            if (playlist_menu_cursor.getCount() > 0) {
                                                // Loads the deleted playlist's songs by name into
                                                // the shared static list, then looks for the current
                                                // song by a path match that ignores case.
                                                playlistSongs = UtilFunctions.getPlylist_from_database(context, listOfSongs.get(position).getAlbum());
                                                for (int i = 0; i < playlistSongs.size(); i++) {
                                                        // Both the log and the match read SONGS_LIST at
                                                        // SONG_NUMBER, so that index must be valid in the
                                                        // current queue.
                                                        Log.e("TAG", "playlistclick: "+playlistSongs.get(i).getPath()+"    "+ PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getPath());
                                                    if (PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getPath().equalsIgnoreCase(playlistSongs.get(i).getPath())) {
                                                        Log.e("playlistSongnamedata", playlistSongs.get(i).getPath());
                                                        // On the first match the songs are saved as JSON and
                                                        // the name is stored under DELETE_PLAYNAME. The loop
                                                        // then stops, so this save runs at most once.
                                                        Utils.setSongData(context, gson.toJson(playlistSongs));
                                                        Utils.saveDeletePlaylist(context,"DELETE_PLAYNAME",listOfSongs.get(position).getAlbum());
                                                        break;
                                                    }
                                                }
                                            }
                                            // Closed whether or not the cursor had rows.
                                            playlist_menu_cursor.close();
                                        }
                                        // The database rows are removed only after the check
                                        // above, which still reads them to load the playlist's
                                        // songs.
                                        dbAdapter.deleteAllPlylistSong(detail.getAlbum());
                                        dbAdapter.close();

                                        // The row leaves the shared list and this adapter redraws;
                                        // the fragment is then refreshed through its static
                                        // method.
                                        listOfSongs.remove(position);
                                        notifyDataSetChanged();
                                        Playlist_Fragment.Refresh();

                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                    // Cancel does nothing beyond the dialog's own dismissal.
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                builder.create();
                                builder.show();
                                break;
                            default:
                                returnVal = false;
                        }
                        return returnVal;
                    }
                });

                popup.show();
            }
        });
        return myView;
    }

    /**
     * Per-row view cache, stored as the row's tag.
     */
    private class ViewHolder {
        TextView textPlayName;
        TextView textNoSong;
        ImageView imageView;
    }
}
