package com.quavidor.musicplayer.download.mp3player;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Host stand-in (not app code): Robolectric's Equalizer answers a band level range of [0, 0] and
 * no level for a band not yet set; this shadow answers -1500..1500 millibels and a level of 0, as
 * a phone's equalizer does.
 */
@Implements(Equalizer.class)
public class RangedEqualizer extends ShadowEqualizer {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        int name = parameter.order(ByteOrder.nativeOrder()).getInt(0);
        if (name == Equalizer.PARAM_LEVEL_RANGE) {
            return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500),
                    AudioEffect.shortToByteArray((short) 1500))));
        }
        if (name == Equalizer.PARAM_BAND_LEVEL) {
            return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
        }
        return super.getDefaultParameter(parameter);
    }
}
