/*
 * Drives the app from a terminal: start() loads the songs, opens MainActivity, prints every tab,
 * then reads one command per line until quit or the end of input. Each command acts on the current
 * list, popup, dialog or equalizer pager and is followed by report, which runs any service start
 * the app asked for, opens the equalizer screen when it is requested, and prints only dialogs and
 * toasts not printed before, as tracked in dialog and toasts. A failing command prints its
 * exception and the loop goes on.
 */
package com.quavidor.musicplayer.download.mp3player;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavidor.musicplayer.download.mp3player.Equelizer.EqualizerActivity;
import com.quavidor.musicplayer.download.mp3player.Equelizer.Equalizer_Fragment;
import com.quavidor.musicplayer.download.mp3player.Fragment.Visualizer_fragment;
import com.quavidor.musicplayer.download.mp3player.Object.PlayerConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host part of the start (a stand-in for a phone, not app code): puts the songs of stubs/songs.tsv
 * into Robolectric's media store as a media scan would, creates their files, lets MediaPlayer know
 * them, starts MainActivity and prints what each tab shows. Then it takes the user's taps as
 * commands on standard input and prints what the app shows in answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RangedEqualizer.class)
public class Start {
    static final String HELP = "Commands: tab N | search TEXT | tap N | menu N | pick TITLE | ok [TEXT]"
            + " | options | option N | band N LEVEL | capture | quit";
    MainActivity activity;
    ViewPager pager;
    ListView list;
    ViewPager equalizer;
    AlertDialog dialog;
    int toasts;

    public static void addSongs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Every data source reports 180000 ms and prepares at once, unlike a real MediaPlayer,
        // which takes these from the media it is given.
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
            // The file holds the song's text line, not audio; it only has to exist for playback
            // and deletion.
            Files.write(file.toPath(), line.getBytes());
        }
    }

    /**
     * The text of every shown TextView in a view, joined by " | ".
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

    static Object page(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, page);
    }

    public static ListView tab(ViewPager pager, int tab) {
        return ((ListFragment) page(pager, tab)).getListView();
    }

    public static View row(ListView list, int row) {
        return list.getAdapter().getView(row, null, list);
    }

    /**
     * Picks the entry with that title in the popup menu shown last.
     */
    public static void choose(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return;
            }
        }
        throw new IllegalArgumentException(title + " is not in the menu");
    }

    /**
     * Types text into the dialog shown last, if it asks for some, and presses its positive button.
     */
    public static void confirm(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (shadowOf(dialog).getView() instanceof EditText) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs a start of SongService that the app asked for, as Android would.
     */
    public static void run(Intent service) {
        // Builds and creates a new SongService for every start, whereas Android calls onCreate
        // once and sends later starts to the running instance; the static player carries state
        // across these instances.
        Robolectric.buildService(SongService.class, service).create().startCommand(0, 1);
    }

    public static Object field(Class<?> type, Object object, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Has a visualizer page capture, draws it and returns what was drawn.
     */
    public static ShadowLegacyCanvas capture(Object page) throws Exception {
        shadowOf((android.media.audiofx.Visualizer) field(Visualizer_fragment.class, page, "visualizer")).triggerDataCapture();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        View view = ((Fragment) page).getView();
        view.layout(0, 0, 100, 100);
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    void show(int tab) {
        list = tab(pager, tab);
        System.out.println("== " + pager.getAdapter().getPageTitle(tab));
        for (int row = 0; row < list.getCount(); row++) {
            System.out.println("  " + row + ": " + text(row(list, row)));
        }
    }

    /**
     * Prints what the app did: the song it plays, the screen it opened, its dialog and message.
     */
    void report() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        if (service != null) {
            run(service);
            System.out.println("Playing " + PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getTitle()
                    + (SongService.mp.isPlaying() ? "" : " failed"));
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(EqualizerActivity.class.getName())) {
            equalizer = Robolectric.buildActivity(EqualizerActivity.class, started).setup().get().findViewById(R.id.pager);
            System.out.println("Equalizer screen: " + ((ViewGroup) sliders()).getChildCount() / 2 + " bands");
        } else if (started != null) {
            Intent shown = started.hasExtra(Intent.EXTRA_INTENT) ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            System.out.println("Started " + shown.getAction() + " " + shown.getData() + " " + shown.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("Dialog: " + shadowOf(latest).getTitle() + "\n" + shadowOf(latest).getMessage());
            for (int i = 0; latest.getListView() != null && i < latest.getListView().getCount(); i++) {
                System.out.println("  " + i + ": " + text(latest.getListView().getAdapter().getView(i, null, latest.getListView())));
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
        }
    }

    View sliders() {
        return ((ViewGroup) ((Fragment) page(equalizer, 0)).getView()).getChildAt(0);
    }

    void command(String word, String argument) throws Exception {
        int number = argument.matches("\\d+.*") ? Integer.parseInt(argument.split(" ")[0]) : -1;
        if (word.equals("tab")) {
            show(number);
        } else if (word.equals("search")) {
            ((EditText) activity.findViewById(R.id.search)).setText(argument);
            show(0);
        } else if (word.equals("tap")) {
            list.performItemClick(null, number, number);
        } else if (word.equals("menu")) {
            View row = row(list, number);
            for (int id : new int[]{R.id.menu, R.id.imagegridmenu, R.id.menu_image}) {
                if (row.findViewById(id) instanceof ImageView) {
                    row.findViewById(id).performClick();
                }
            }
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("  " + menu.getItem(i).getTitle());
            }
        } else if (word.equals("pick")) {
            choose(argument);
        } else if (word.equals("ok")) {
            confirm(argument);
            show(pager.getCurrentItem());
        } else if (word.equals("options")) {
            activity.findViewById(R.id.options_button).performClick();
        } else if (word.equals("option")) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(number);
            System.out.println(number == 0 ? "Shuffle " + (SongService.shuffle ? "on" : "off") : "");
        } else if (word.equals("band")) {
            ((SeekBar) ((ViewGroup) sliders()).getChildAt(2 * number + 1)).setProgress(Integer.parseInt(argument.split(" ")[1]) + 1500);
            System.out.println("Band " + number + ": " + ((Equalizer) field(Equalizer_Fragment.class, page(equalizer, 0), "equalizer")).getBandLevel((short) number) + " mB");
        } else if (word.equals("capture")) {
            page(equalizer, 2);
            for (int page = 1; page <= 2; page++) {
                ShadowLegacyCanvas drawn = capture(page(equalizer, page));
                System.out.println((page == 1 ? "Visualizer" : "Round view") + ": " + drawn.getLinePaintHistoryCount()
                        + " lines drawn, the first from (" + drawn.getDrawnLine(0).startX + ", " + drawn.getDrawnLine(0).startY + ")");
            }
        } else {
            System.out.println(HELP);
        }
        report();
    }

    @Test
    public void start() throws Exception {
        addSongs();
        activity = Robolectric.setupActivity(MainActivity.class);
        pager = activity.findViewById(R.id.pager);
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            show(tab);
        }
        list = tab(pager, 0);
        report();
        System.out.println("Now on tab 0. " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            String[] words = line.trim().split(" ", 2);
            try {
                command(words[0], words.length > 1 ? words[1] : "");
            } catch (Exception e) {
                System.out.println("Cannot do that: " + e);
            }
        }
    }
}
