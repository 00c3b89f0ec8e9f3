/*
 * Binds MediaItem entries to row_album_layout rows labelled by each item's album field. It uses
 * the same alternate style on every seventh row when a connection was seen and the list is not a
 * search result. For normal rows, the art comes from UtilFunctions.getGenreSongImage, whose
 * returned long is used as the album id in the media-store art URI. The menu lists saved playlists
 * from the database plus Create Playlist, and the chosen playlist gets the whole item through
 * UtilFunctions.addGenreToPlaylist.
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

public class Genrelist_Adapter extends ArrayAdapter<MediaItem> {
    Activity mContext;
    /**
     * The constructor replaces this with the caller's list, which the superclass also holds.
     */
    ArrayList<MediaItem> Album = new ArrayList<>();
    ArrayList<MediaItem> playlist = new ArrayList<>();
    LayoutInflater inflator;
    ViewHolder holder;
    /**
     * Checked once in the constructor; the alternate-style decision never sees later connectivity
     * changes.
     */
    Boolean conn = null;
    ConnectionDetector detectorconn;
    boolean issearch = false;
    public Genrelist_Adapter(Activity context, int textViewResourceId, ArrayList<MediaItem> objects, boolean issearch) {
        super(context, textViewResourceId, objects);
        this.Album = objects;
        this.mContext = context;
        this.inflator = LayoutInflater.from(context);
        detectorconn = new ConnectionDetector(context);
        conn = detectorconn.isConnectingToInternet();
        this.issearch = issearch;
    }

    /**
     * Clears and refills the shared list in place so the superclass count matches, and sets
     * issearch before the redraw so the new mode applies at once.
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
        Log.e("arraylistsizebfbcd", String.valueOf(Album.size()));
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


            // The lookup sits inside the outer try, so an out-of-range position returns the row
            // without new content instead of throwing.
            MediaItem detail = Album.get(position);

            // Example: with a connection and no search, positions 0, 7 and 14 take the alternate
            // style and the rest are bound normally.
            if (conn && (position % 7 == 0) && (!issearch)) {
                try {
                    holder.textViewSongName.setSingleLine(true);
                    // Text size is 14 here and 16 in the normal branch; both are set because a row
                    // can be recycled between styles.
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

                // getGenreSongImage is called on every bind of a normal row, with the item's album
                // id as its argument.
                long albumid = UtilFunctions.getGenreSongImage(mContext,Album.get(position).getAlbumId());
                Log.e("albumidcatchgghhjghj", String.valueOf(albumid));
                String mAlbumArt = "content://media/external/audio/albumart/" + albumid;

                Picasso.with(getContext())
                        .load(mAlbumArt)
                        .placeholder(R.drawable.default_album_art)
                        .into(holder.imageView);
                Log.e("albumname3344", String.valueOf(detail.getAlbum()));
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
                            // by their title text.
                            popupMenu.getMenu().add(0, 1, 0, list.get(i));
                        }
                        list.add("Create Playlist");
                        Log.e("loistitems", String.valueOf(list));
                        popupMenu.getMenu().add(0, 1, 0, "Create Playlist");
                        popupMenu.show();

                        if (list.size() > 0) {
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {

                                    // An IndexOutOfBoundsException from adding to the playlist is
                                    // swallowed, and the click still counts as handled.
                                    try {
                                        String itemname = item.toString();
                                        if (itemname.equals("Create Playlist")) {
                                            // Create Playlist starts playlist creation and leaves
                                            // the add to the Refresh callback, which targets
                                            // PlayerConstants.Play_name.
                                            Functions.CreatePlaylist(mContext);

                                            Functions.Callback callback = new Functions.Callback() {
                                                @Override
                                                public void Refresh() {
                                                    // Passes the whole captured item, where the folder
                                                    // adapter passes only its album name.
                                                    UtilFunctions.addGenreToPlaylist(mContext, detail, PlayerConstants.Play_name);
                                                }
                                            };
                                            new Functions(callback);
                                        } else {

                                            // Any other entry is a playlist title and is used
                                            // directly as the target name.
                                            UtilFunctions.addGenreToPlaylist(mContext, detail, itemname);

                                        }
                                    }catch (IndexOutOfBoundsException e){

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
