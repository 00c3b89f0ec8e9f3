/*
 * Binds MediaItem entries to row_album_layout rows, labelled with each item's album field and
 * shown with media-store art for its album id. When a connection was seen at construction and the
 * list is not a search result, rows at positions divisible by seven switch to an alternate style
 * that uses the item's album art value and hides the menu button. Each normal row's menu builds a
 * popup from the saved playlists read from the database plus a Create Playlist entry. The chosen
 * playlist gets the row's album name through Functions.addFolderPlaylist.
 */
package com.quavidor.musicplayer.download.mp3player.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavidor.musicplayer.download.mp3player.Object.ConnectionDetector;
import com.quavidor.musicplayer.download.mp3player.Object.Functions;
import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;
import com.quavidor.musicplayer.download.mp3player.Object.UtilFunctions;
import com.quavidor.musicplayer.download.mp3player.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Folderlist_Adapter extends ArrayAdapter<MediaItem> {
    Activity mContext;
    /**
     * The constructor replaces this with the caller's list, which the superclass also holds.
     */
    ArrayList<MediaItem> Album = new ArrayList<MediaItem>();
    ArrayList<MediaItem> playlist = new ArrayList<>();
    LayoutInflater inflator;
    ViewHolder holder;
    /**
     * Checked once in the constructor; later connectivity changes do not affect which rows use the
     * alternate style.
     */
    Boolean conn = null;
    ConnectionDetector detectorconn;
    boolean issearch = false;
    public Folderlist_Adapter(Activity context, int textViewResourceId,
                              ArrayList<MediaItem> objects, boolean issearch) {
        super(context, textViewResourceId, objects);
        this.Album = objects;
        this.mContext = context;
        this.inflator = LayoutInflater.from(context);
        detectorconn = new ConnectionDetector(context);
        conn = detectorconn.isConnectingToInternet();
        this.issearch = issearch;
    }

    /**
     * Clears and refills the shared list in place, so the superclass count matches before the
     * redraw. issearch changes before notifyDataSetChanged so the redraw already uses the new
     * mode.
     */
    public void addAll(ArrayList<MediaItem> files, boolean issearch) {
        try {
            Album.clear();
            Album.addAll(files);
            this.issearch = issearch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View myView = convertView;

        // Fetched outside the try, so a position past the end of the list throws from getView
        // instead of being swallowed.
        MediaItem detail = Album.get(position);

        if (convertView == null) {
            myView = inflator.inflate(R.layout.row_album_layout, parent, false);
            holder = new ViewHolder();
            // The label text goes into the layout view whose id is textViewArtist.
            holder.textViewSongName = myView.findViewById(R.id.textViewArtist);
            holder.imageView = myView.findViewById(R.id.albumimage);
            holder.imageMenu = myView.findViewById(R.id.imagegridmenu);
            holder.relativeLayout = myView.findViewById(R.id.menu);
            holder.linearLayout = myView.findViewById(R.id.sponserd_layout);
            myView.setTag(holder);
        } else {
            holder = (ViewHolder) myView.getTag();
        }
        try {
            // Any exception in either branch is caught by the outer try, and the row is returned
            // as far as it was bound.
            if (conn && (position % 7 == 0) && (!issearch)) {
                try {
                    holder.textViewSongName.setSingleLine(true);
                    // Text size is 14 here and 16 in the normal branch; both branches set it
                    // because a row can be recycled from one style to the other.
                    holder.textViewSongName.setTextSize(14);
                    holder.textViewSongName.setText(Album.get(position).getAlbum());
                    // INVISIBLE hides the menu but keeps the space it takes in the layout.
                    holder.imageMenu.setVisibility(View.INVISIBLE);
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    Picasso.with(getContext())
                            .load(Album.get(position).getAlbumart())
                            .placeholder(R.drawable.default_album_art)
                            .into(holder.imageView);
                } catch (IllegalArgumentException e) {

                }
            } else {
                holder.textViewSongName.setSingleLine(true);
                holder.textViewSongName.setTextSize(16);
                holder.imageMenu.setVisibility(View.VISIBLE);
                holder.linearLayout.setVisibility(View.INVISIBLE);

                long albumid = Album.get(position).getAlbumId();
                Log.e("albumidcatchgghhjghj", String.valueOf(detail.getAlbum()));
                String mAlbumArt = "content://media/external/audio/albumart/" + albumid;

                Picasso.with(getContext())
                        .load(mAlbumArt)
                        .placeholder(R.drawable.default_album_art)
                        .into(holder.imageView);
                Log.e("albumname3344", detail.getAlbum());
                holder.textViewSongName.setText(detail.getAlbum());

                holder.imageMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Playlists are read from the database again on every click, so ones
                        // created since the last bind show up.
                        playlist = UtilFunctions.getDatabaseData(mContext);
                        Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupMenu);
                        final PopupMenu popupMenu = new PopupMenu(wrapper, v);
                        final List<String> list = new ArrayList<>();
                        for (int i = 0; i < playlist.size(); i++){
                            list.add(playlist.get(i).getAlbum());
                            // Every entry has item id 1, so the click handler tells entries apart
                            // by their title text, not by id.
                            popupMenu.getMenu().add(0, 1, 0, list.get(i));
                        }
                        list.add("Create Playlist");
                        Log.e("loistitems", String.valueOf(list));
                        popupMenu.getMenu().add(0, 1, 0, "Create Playlist");
                        // The listener is attached in this same click handling, before any tap on
                        // the shown menu can be delivered.
                        popupMenu.show();

                        if (list.size() > 0) {
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {

                                    String itemname = item.toString();
                                    // Create Playlist starts playlist creation and leaves the add
                                    // to the Refresh callback, which uses
                                    // PlayerConstants.Play_name as the target name.
                                    if (itemname.equals("Create Playlist")) {
                                        Functions.CreatePlaylist(mContext);

                                        Functions.Callback callback = new Functions.Callback() {
                                            @Override
                                            public void Refresh() {
                                                // detail is the item this row was bound with,
                                                // captured when the menu listener was created.
                                                Functions.addFolderPlaylist(mContext, detail.getAlbum(), PlayerConstants.Play_name);
                                            }
                                        };
                                        new Functions(callback);
                                    } else {
                                        Log.e("folderplaylistdetail", detail.getAlbum() +
                                                "------" + itemname);
                                            // Any other entry is a playlist title and is used
                                            // directly as the target playlist name.
                                            Functions.addFolderPlaylist(mContext, detail.getAlbum(), itemname);

                                    }

                                    // Returns true for every item, so each menu click is consumed.
                                    return true;
                                }
                            });
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
        return myView;
    }

    /**
     * Caches child views per recycled row. The label is held in textViewSongName, which points at
     * the layout's textViewArtist id.
     */
    private class ViewHolder {
        RelativeLayout relativeLayout;
        TextView textViewArtist;
        TextView textViewSongName;
        ImageView imageView;
        ImageView imageMenu;
        LinearLayout linearLayout;
    }
}
