/*
 * Turns the latest capture handed to update into one point per sample, and onDraw joins
 * neighbouring points with lines. update only stores the array and asks for a redraw, so a new
 * capture replaces the old one and drawing happens later on the UI thread. The round flag, fixed
 * at construction, chooses between a line across the width and a ring around the centre.
 */
package com.quavidor.musicplayer.download.mp3player.Equelizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a waveform capture (unsigned 8-bit samples) across the view, or around a circle.
 */
public class WaveView extends View {
    byte[] waveform;
    final boolean round;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, boolean round) {
        super(context);
        this.round = round;
        paint.setColor(Color.rgb(0x5c, 0x6b, 0xc0));
        paint.setStrokeWidth(3);
    }

    public void update(byte[] waveform) {
        this.waveform = waveform;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fewer than two samples leave no segment to draw, and the straight layout divides by the
        // length minus one.
        if (waveform == null || waveform.length < 2) {
            return;
        }
        float width = getWidth(), height = getHeight(), radius = Math.min(width, height) / 4;
        float[] points = new float[waveform.length * 2];
        for (int i = 0; i < waveform.length; i++) {
            // Recentres the unsigned sample to the range -1 to 1: stored byte -128 (0x80) becomes
            // 0, byte 0 becomes -1, and byte -1 (0xFF) becomes 127/128.
            float sample = (byte) (waveform[i] + 128) / 128f;
            if (round) {
                double angle = 2 * Math.PI * i / waveform.length;
                // The ring's radius swings between half and one and a half times the base radius,
                // which is a quarter of the shorter side.
                points[2 * i] = (float) (width / 2 + Math.cos(angle) * radius * (1 + sample / 2));
                points[2 * i + 1] = (float) (height / 2 + Math.sin(angle) * radius * (1 + sample / 2));
            } else {
                points[2 * i] = width * i / (waveform.length - 1);
                // Sample 1 reaches the top of the view, 0 the middle and -1 the bottom.
                points[2 * i + 1] = height / 2 * (1 - sample);
            }
        }
        // Steps one point (two floats) at a time, so n points give n-1 segments, and the ring
        // stays open between the last point and the first.
        for (int i = 0; i + 3 < points.length; i += 2) {
            canvas.drawLine(points[i], points[i + 1], points[i + 2], points[i + 3], paint);
        }
    }
}
