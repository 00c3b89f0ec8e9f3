package com.quavidor.musicplayer.download.mp3player.Fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.quavidor.musicplayer.download.mp3player.Equelizer.EqualizerActivity;
import com.quavidor.musicplayer.download.mp3player.Equelizer.Equalizer_Fragment;
import com.quavidor.musicplayer.download.mp3player.R;
import com.quavidor.musicplayer.download.mp3player.RangedEqualizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RangedEqualizer.class)
public class EqualizerTest {

    /**
     * Has the page's visualizer capture, draws the page and returns the first line drawn.
     */
    static ShadowLegacyCanvas capture(Visualizer_fragment page) {
        shadowOf(page.visualizer).triggerDataCapture();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        page.waveView.layout(0, 0, 100, 100);
        page.waveView.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(page.visualizer.getCaptureSize() - 1, drawn.getLinePaintHistoryCount());
        return drawn;
    }

    @Test
    public void aSliderSetsItsBandAndACaptureIsDrawnOnTheOtherPages() throws Exception {
        EqualizerActivity activity = Robolectric.setupActivity(EqualizerActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        Object page = pager.getAdapter().instantiateItem(pager, 0);
        Field field = Equalizer_Fragment.class.getDeclaredField("equalizer");
        field.setAccessible(true);
        Equalizer equalizer = (Equalizer) field.get(page);
        ViewGroup sliders = (ViewGroup) ((ViewGroup) ((Equalizer_Fragment) page).getView()).getChildAt(0);
        SeekBar band2 = (SeekBar) sliders.getChildAt(5);
        assertEquals(3000, band2.getMax());
        band2.setProgress(2000);
        assertEquals(500, equalizer.getBandLevel((short) 2));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, capture((Visualizer_fragment) pager.getAdapter().instantiateItem(pager, 1)).getDrawnLine(0).startX, 0);
        assertTrue(capture((RoundView_Fragment) pager.getAdapter().instantiateItem(pager, 2)).getDrawnLine(0).startX > 50);
    }
}
