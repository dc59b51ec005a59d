/*
 * Test host stand-in for the device's equalizer: Robolectric's answers no band level range (every
 * band spans 0..0); a device answers one. This one answers -1500..1500 millibels, the -15 dB ..
 * +15 dB the equalizer screen labels. Everything else is Robolectric's (5 bands, no presets, levels
 * kept as set).
 */
package com.pelnotra.imusicos11.phone8.host;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.Optional;

@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    private static final int PARAM_LEVEL_RANGE = 1;

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
        if (param.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(PARAM_LEVEL_RANGE)))) {
            return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                    AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
        }
        return super.getDefaultParameter(param);
    }
}
