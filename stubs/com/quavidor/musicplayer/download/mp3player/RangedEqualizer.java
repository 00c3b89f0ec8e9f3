package com.quavidor.musicplayer.download.mp3player;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.Optional;

/**
 * Host stand-in (not app code): Robolectric's Equalizer answers a band level range of [0, 0];
 * this shadow gives -1500..1500 millibels, as a phone's equalizer does.
 */
@Implements(Equalizer.class)
public class RangedEqualizer extends ShadowEqualizer {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
            byte[] range = AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500),
                    AudioEffect.shortToByteArray((short) 1500));
            return Optional.of(ByteBuffer.wrap(range).asReadOnlyBuffer());
        }
        return super.getDefaultParameter(parameter);
    }
}
