/*
 * Attaches a Visualizer to SongService's audio session when the view is created and forwards each
 * waveform capture to a WaveView, which is the whole view. The round hook, overridden by
 * RoundView_Fragment, chooses the drawing style. The visualizer is released when the view is
 * destroyed.
 */
package com.quavidor.musicplayer.download.mp3player.Fragment;

import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavidor.musicplayer.download.mp3player.Equelizer.WaveView;
import com.quavidor.musicplayer.download.mp3player.SongService;

/**
 * Draws the player's waveform, as Visualizer captures it, as a line.
 */
public class Visualizer_fragment extends Fragment implements Visualizer.OnDataCaptureListener {
    Visualizer visualizer;
    WaveView waveView;

    boolean round() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        waveView = new WaveView(getActivity(), round());
        visualizer = new Visualizer(SongService.getAudioSessionId());
        // The capture size is set before enabling, because the Visualizer accepts it only while
        // disabled; each capture holds 256 samples.
        visualizer.setCaptureSize(256);
        // Captures at half the highest rate (given in milliHertz), waveform only, no FFT.
        visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
        return waveView;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        waveView.update(waveform);
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visualizer.release();
    }
}
