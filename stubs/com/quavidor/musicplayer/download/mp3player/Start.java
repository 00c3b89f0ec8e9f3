package com.quavidor.musicplayer.download.mp3player;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host part of the start (a stand-in for a phone, not app code): puts the songs of stubs/songs.tsv
 * into Robolectric's media store as a media scan would, creates their files, lets MediaPlayer know
 * them, starts MainActivity and prints what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RangedEqualizer.class)
public class Start {

    public static void addSongs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        List<String> lines = Files.readAllLines(Paths.get("stubs/songs.tsv"));
        String[] columns = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] fields = line.split("\t");
            ContentValues values = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                values.put(columns[i], fields[i]);
            }
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, fields[0] + ".mp3");
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            cursor.close();
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), line.getBytes());
        }
    }

    /**
     * The text of every TextView in a row, joined by " | ".
     */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty() && ((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                text.append(text.length() > 0 ? " | " : "").append(child);
            }
        }
        return text.toString();
    }

    @Test
    public void start() throws Exception {
        addSongs();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            shadowOf(activity.getMainLooper()).idle();
            System.out.println("== " + pager.getAdapter().getPageTitle(tab));
            ListFragment fragment = (ListFragment) pager.getAdapter().instantiateItem(pager, tab);
            ListAdapter rows = fragment.getListView().getAdapter();
            for (int row = 0; row < rows.getCount(); row++) {
                System.out.println("  " + text(rows.getView(row, null, fragment.getListView())));
            }
        }
    }
}
