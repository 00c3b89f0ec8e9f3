/*
 * Each time the view is created, builds a vertical list with one label and one slider per band of
 * a new Equalizer attached to SongService's audio session, and releases that Equalizer when the
 * view goes. Each slider's listener writes straight to its own band, so the sliders and the effect
 * share state only through the equalizer field.
 */
package com.quavidor.musicplayer.download.mp3player.Equelizer;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavidor.musicplayer.download.mp3player.SongService;

/**
 * A slider per band of an Equalizer on the player's audio session; moving one sets its band.
 */
public class Equalizer_Fragment extends Fragment {
    Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Priority 0. The session id comes from the player, so the effect applies to the player's
        // output.
        equalizer = new Equalizer(0, SongService.getAudioSessionId());
        equalizer.setEnabled(true);
        // Two values in millibels, lowest level then highest; the sliders are shifted by the
        // lowest value so that progress starts at 0.
        final short[] range = equalizer.getBandLevelRange();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            // A final copy of the loop counter that the listener can capture.
            final short current = band;
            TextView label = new TextView(getActivity());
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz, and integer division
            // drops the fraction.
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            SeekBar slider = new SeekBar(getActivity());
            // For a range of -1500 to 1500 the slider runs from 0 to 3000, and progress 1500 maps
            // back to level 0.
            slider.setMax(range[1] - range[0]);
            slider.setProgress(equalizer.getBandLevel(band) - range[0]);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(current, (short) (progress + range[0]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(label);
            layout.addView(slider);
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native effect; the next onCreateView makes a new one.
        equalizer.release();
    }
}
