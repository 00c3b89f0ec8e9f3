/*
 * Binds a list of MediaItem songs to custom_list rows and gives each ordinary row a popup menu to
 * share, show details, delete, set as ringtone or add to a playlist. The constructor checks
 * connectivity once. getView then picks a row style. When a connection was seen and the list is
 * not a search result, rows at positions divisible by seven get an alternate style that shows the
 * item's album art value and hides the menu. All other rows go through bindNormalRow. getView
 * stores the current item and holder in fields that bindNormalRow reads, so bindNormalRow only
 * works right after getView has set them for the same position.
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
import android.widget.TextView;

import com.quavidor.musicplayer.download.mp3player.Fragment.AllSong_Fragment;
import com.quavidor.musicplayer.download.mp3player.Object.ConnectionDetector;
import com.quavidor.musicplayer.download.mp3player.Object.Controls;
import com.quavidor.musicplayer.download.mp3player.Object.Functions;
import com.quavidor.musicplayer.download.mp3player.Object.MediaItem;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;
import com.quavidor.musicplayer.download.mp3player.R;
import com.quavidor.musicplayer.download.mp3player.SongService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends ArrayAdapter<MediaItem> {
    /**
     * Static, so all CustomAdapter instances share it, and each constructor call overwrites it
     * with the connectivity seen at that moment.
     */
    public static Boolean conn = null;
    private String selectedCountry = null;
    ArrayList<MediaItem> listOfSongs;
    Context context;
    /**
     * Item of the row being bound. getView sets it, and bindNormalRow reads it for the title and
     * subtitle text.
     */
    MediaItem detail;
    LayoutInflater inflator;
    /**
     * Holder of the row being bound, replaced on every getView call; bindNormalRow writes into
     * whichever holder it points at.
     */
    ViewHolder holder;
    ArrayList<MediaItem> playlist;
    List<String> list;
    public boolean isScrolling = true;
    ConnectionDetector detectorconn;
    Activity activity;
    /**
     * When true, the alternate every-seventh-row style is turned off, so every row is bound as a
     * normal row.
     */
    boolean issearch = false;

    /**
     * objects is kept by reference, the same list the ArrayAdapter superclass holds, so addAll's
     * in-place changes are seen by the superclass's count. The context is cast to Activity, so
     * passing any other Context throws ClassCastException.
     */
    public CustomAdapter(Context context, int textViewResourceId, ArrayList<MediaItem> objects, boolean issearch) {
        super(context, textViewResourceId, objects);
        this.listOfSongs = objects;
        this.context = context;
        this.inflator = LayoutInflater.from(context);
        activity = (Activity) context;
        detectorconn = new ConnectionDetector(context);
        conn = detectorconn.isConnectingToInternet();
        this.issearch = issearch;
    }

    /**
     * Clears and refills the shared list in place rather than replacing it, so the superclass's
     * view of the data stays in step. issearch is updated before notifyDataSetChanged so the
     * redraw already uses the new mode.
     */
    public void addAll(ArrayList<MediaItem> files, boolean issearch) {
        try {
            listOfSongs.clear();
            listOfSongs.addAll(files);
            this.issearch = issearch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View myView = convertView;
        try {
            detail = listOfSongs.get(position);
        } catch (Exception e) {

        }
        Log.e("arraylistsizexv", String.valueOf(listOfSongs.size()));
        // A null convertView means there is no recycled row: inflate one and cache its child views
        // in a holder stored as the tag. Otherwise the cached holder is reused, so findViewById
        // runs once per row view.
        if (convertView == null) {
            myView = inflator.inflate(R.layout.custom_list, parent, false);
            holder = new ViewHolder();
            holder.textViewSongName = myView.findViewById(R.id.textViewSongName);
            holder.textViewArtist = myView.findViewById(R.id.textViewArtist);
            holder.menuImage = myView.findViewById(R.id.menu);
            holder.imageView = myView.findViewById(R.id.defultimage);
            holder.linearLayout = myView.findViewById(R.id.sponserd_layout);
            myView.setTag(holder);
        } else {
            holder = (ViewHolder) myView.getTag();
        }
        Log.d("TAG", "getView: search  " + AllSong_Fragment.serch);


        // Example: with a connection and no search, positions 0, 7 and 14 take this branch and
        // positions 1 to 6 go to bindNormalRow. conn is the value captured at construction, not
        // rechecked per row.
        if (conn && (position % 7 == 0) && (!issearch)) {
            try {
                // Items with no album art value fall back to the normal row even at these
                // positions. Any exception in this branch is swallowed and the row is returned as
                // far as it was bound.
                if (detail.getAlbumart() != null) {
                    holder.textViewSongName.setText(detail.getTitle());
                    // This branch allows the second line up to 3 lines. bindNormalRow sets it back
                    // to single line because a recycled row keeps whatever state it last had.
                    holder.textViewArtist.setSingleLine(false);
                    holder.textViewArtist.setMaxLines(3);
                    holder.textViewArtist.setText(detail.getAlbum());
                    // GONE removes the menu from the layout; bindNormalRow makes it visible again
                    // when a recycled row returns to the normal style.
                    holder.menuImage.setVisibility(View.GONE);
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    holder.linearLayout.setEnabled(false);
                    // Picasso loads the item's album art value into the row image, with
                    // default_album_art shown until it arrives.
                    Picasso.with(getContext())
                            .load(detail.getAlbumart())
                            .placeholder(R.drawable.default_album_art)
                            .into(holder.imageView);

                } else {
                    bindNormalRow(position);
                }
            } catch (Exception e) {

            }
        } else {
            bindNormalRow(position);
        }

        return myView;
    }

    /**
     * Resets the menu, the alternate layout and single-line mode, because a recycled row may carry
     * the alternate style. Then loads art from the media store's album art URI for the item's
     * album id and writes the title and "album - artist" text from detail.
     */
    public void bindNormalRow(final int position) {
        holder.menuImage.setVisibility(View.VISIBLE);
        holder.linearLayout.setVisibility(View.GONE);
        holder.textViewArtist.setSingleLine(true);
        try {
            long albumid = (listOfSongs.get(position).getAlbumId());
            Log.e("album id", String.valueOf(albumid));

            String mAlbumArt = "content://media/external/audio/albumart/" + albumid;
            Picasso.with(getContext())
                    .load(mAlbumArt)
                    .placeholder(R.drawable.default_album_art)
                    .into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.textViewSongName.setText(detail.getTitle());
        holder.textViewArtist.setText(detail.getAlbum() + " - " + detail.getArtist());
        // A new listener is set on each bind, so a recycled row's menu acts on the position it now
        // shows; the closure captures that position.
        holder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Wrapping the context with the PopupMenu style gives the popup that theme.
                Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupMenu);
                final PopupMenu popup = new PopupMenu(wrapper, v);
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(final MenuItem item) {

                        Log.e("itemname", item + "    " + item.getTitle());
                        boolean handled = false;

                        // Each matched action sets handled to true; an id that matches no case
                        // returns false, so the click is not consumed.
                        switch (item.getItemId()) {
                            case R.id.Share:
                                Functions.share(context, listOfSongs.get(position).getPath());
                                handled = true;
                                break;

                            case R.id.SongDetail:
                                Functions.showDialogOptions(context, listOfSongs.get(position));
                                handled = true;
                                break;
                            case R.id.DeleteSongFile:
                                Log.e("position========", String.valueOf(position) + "++++++++" + PlayerConstants.SONG_NUMBER);
                                // Deletion is started first. The callback is then passed to a new
                                // Functions instance, and when Refresh runs, playback moves on
                                // only if the deleted position equals the current song number.
                                Functions.deleteSong(context, listOfSongs.get(position).getPath(), 1);

                                Functions.Callback callback = new Functions.Callback() {
                                    @Override
                                    public void Refresh() {
                                        // Deleting any row other than the one at SONG_NUMBER
                                        // leaves playback alone.
                                        if (PlayerConstants.SONG_NUMBER == position) {
                                            Log.e("position========", String.valueOf(position) + "++++++++" + listOfSongs.size());
                                            if (SongService.shuffle && PlayerConstants.SONGS_LIST.size() > 1) {
                                                Log.e("shuffleSong", String.valueOf(SongService.shuffle));
                                                int rand;
                                                // Picks a random index different from the current
                                                // one. With fewer than two entries there is none,
                                                // and playback just moves on below.
                                                do {
                                                    rand = SongService.rand.nextInt(PlayerConstants.SONGS_LIST.size());
                                                } while (rand == PlayerConstants.SONG_NUMBER);
                                                PlayerConstants.SONG_NUMBER = rand;
                                                Controls.nextControl(context);
                                            } else {
                                                Controls.nextControl(context);
                                            }

                                        }
                                    }
                                };
                                new Functions(callback);

                                handled = true;
                                break;
                            case R.id.Setasringtone:
                                Functions.SetAsRingtone(context, listOfSongs.get(position));
                                handled = true;
                                break;
                            case R.id.AddtoPlaylist:
                                // Unlike the other actions, this one takes the Activity and the
                                // tapped view instead of the context.
                                Functions.addtoplaylist(activity, listOfSongs.get(position), v);
                                handled = true;
                                break;


                        }

                        return handled;
                    }
                });

                popup.show();
            }
        });
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        ImageView menuImage;
        ImageView imageView;
        TextView textViewArtist;
        TextView textViewSongName;
        LinearLayout linearLayout;
    }
}
