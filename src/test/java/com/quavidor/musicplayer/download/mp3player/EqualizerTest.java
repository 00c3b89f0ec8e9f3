/*
 * Checks that an equalizer slider sets its band's level and that both visualizer pages draw a
 * captured waveform, with the level range supplied by the RangedEqualizer shadow.
 */
package com.quavidor.musicplayer.download.mp3player;

import android.media.audiofx.Equalizer;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.quavidor.musicplayer.download.mp3player.Equelizer.EqualizerActivity;
import com.quavidor.musicplayer.download.mp3player.Equelizer.Equalizer_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLegacyCanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RangedEqualizer.class)
public class EqualizerTest {

    @Test
    public void aSliderSetsItsBandAndACaptureIsDrawnOnTheOtherPages() throws Exception {
        ViewPager pager = Robolectric.setupActivity(EqualizerActivity.class).findViewById(R.id.pager);
        Equalizer_Fragment page = (Equalizer_Fragment) Start.page(pager, 0);
        // Band N's slider is child 2N+1 of the sliders container, so band 2's slider is child 5.
        SeekBar band2 = (SeekBar) ((ViewGroup) ((ViewGroup) page.getView()).getChildAt(0)).getChildAt(5);
        // With the -1500..1500 mB range the slider spans 3000, and progress 2000 minus the 1500
        // offset gives 500 mB.
        assertEquals(3000, band2.getMax());
        band2.setProgress(2000);
        assertEquals(500, ((Equalizer) Start.field(Equalizer_Fragment.class, page, "equalizer")).getBandLevel((short) 2));

        // Going to page 2 first makes sure both visualizer pages exist before they are captured.
        Start.page(pager, 2);
        ShadowLegacyCanvas line = Start.capture(Start.page(pager, 1));
        ShadowLegacyCanvas round = Start.capture(Start.page(pager, 2));
        assertEquals(255, line.getLinePaintHistoryCount());
        assertEquals(255, round.getLinePaintHistoryCount());
        // On the 100-pixel canvas the line view starts at the left edge, while the round view's
        // first line starts past the middle.
        assertEquals(0, line.getDrawnLine(0).startX, 0);
        assertTrue(round.getDrawnLine(0).startX > 50);
    }
}
