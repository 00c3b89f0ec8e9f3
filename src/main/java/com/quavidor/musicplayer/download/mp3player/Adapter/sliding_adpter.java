/*
 * Backs a drawer list in which each row shows one string from the caller's title list. Recycled
 * rows are reused through a ViewHolder kept in the row's tag, so the text view is looked up only
 * on first inflation.
 */
package com.quavidor.musicplayer.download.mp3player.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavidor.musicplayer.download.mp3player.R;

import java.util.ArrayList;

public class sliding_adpter extends BaseAdapter {

    Context context;
    LayoutInflater inflator;
    ArrayList<String> MenuTitles = new ArrayList<String>();

    public sliding_adpter(Context context, ArrayList<String> MenuTitles) {
        super();
        this.MenuTitles.clear();
        this.context = context;
        // The field ends up pointing at the caller's own list, so later changes to it show after
        // notifyDataSetChanged; a null list makes getCount throw.
        this.MenuTitles = MenuTitles;
        inflator = LayoutInflater.from(context);
    }

    public int getCount() {
        return MenuTitles.size();
    }

    public Object getItem(int position) {
        // Returns null for every position, so callers must read titles from their own list by
        // position.
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View myView = convertView;
        ViewHolder holder;

        if (convertView == null) {
            myView = inflator.inflate(R.layout.drawer_list, parent, false);

            holder = new ViewHolder();

            holder.txt_name = myView.findViewById(R.id.txtname);

            myView.setTag(holder);
        } else {
            holder = (ViewHolder) myView.getTag();
        }

        // A position outside MenuTitles throws here, since there is no guard.
        holder.txt_name.setText(MenuTitles.get(position));

        return myView;
    }

    private class ViewHolder {

        TextView txt_name;

    }

}
