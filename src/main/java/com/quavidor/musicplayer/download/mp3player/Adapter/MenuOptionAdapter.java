/*
 * Feeds a list view with option rows, each showing an OptionMenu's title and icon resource.
 * Callers replace the whole content through addAll, which triggers a redraw. getView then binds
 * one row per entry and reuses recycled row views through a ViewHolder kept in the row's tag, so
 * the id lookups happen only when a row is first inflated.
 */
package com.quavidor.musicplayer.download.mp3player.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavidor.musicplayer.download.mp3player.Object.OptionMenu;
import com.quavidor.musicplayer.download.mp3player.R;

import java.util.ArrayList;

public class MenuOptionAdapter extends BaseAdapter {

	Context ctx;
	LayoutInflater inflater;
	int item_id = 0;
	/**
	 * Backing list read by getCount, getItem and getView; addAll replaces its contents but keeps
	 * the same list object.
	 */
	ArrayList<OptionMenu> data = new ArrayList<OptionMenu>();

	public MenuOptionAdapter(Context c) {
		super();
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ctx = c;

	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {

		return data.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public OptionMenu getItem(int position) {

		return data.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {

		// The id is just the position, so ids point at different options after addAll replaces the
		// list.
		return position;
	}

	/**
	 * If files is null, the clear has already run when the copy throws, so the exception is
	 * printed, the list stays empty and the view still refreshes.
	 */
	public void addAll(ArrayList<OptionMenu> files) {
		try {
			this.data.clear();
			this.data.addAll(files);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder Holder;
		if (convertView == null) {
			Holder = new ViewHolder();
			// Inflated with no parent, so the root's layout params from the XML are not applied
			// against the list.
			convertView = inflater.inflate(R.layout.list_item_menu, null);
			Holder.txtappname = convertView.findViewById(R.id.tvOption);
			Holder.imgicon = convertView.findViewById(R.id.ivIcon);
			convertView.setTag(Holder);
			
			
		} else {
			Holder = (ViewHolder) convertView.getTag();

		}
		// A position past the end of data throws inside this try and is only printed.
		try {
			Log.e("title", data.get(position).title + "");
			
			Holder.txtappname.setText(data.get(position).title);
			Holder.imgicon.setImageResource(data.get(position).resource);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Holds a row's two child views so rebinding skips findViewById.
	 */
	public class ViewHolder {

		TextView txtappname;
		ImageView imgicon;

	}

}
