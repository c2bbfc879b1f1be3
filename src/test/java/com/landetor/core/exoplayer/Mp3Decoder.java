package com.landetor.core.exoplayer;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.media.MediaCrypto;
import android.view.Surface;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;

/**
 * The MP3 decoder a device has, for tests: Robolectric's MediaCodec lists no codecs. Each MP3 frame
 * gives the 16-bit PCM it decodes to (1152 samples per channel for MPEG-1, 576 for MPEG-2/2.5),
 * silent here, so ExoPlayer's audio renderer feeds the AudioTrack and the position follows it.
 */
public final class Mp3Decoder {
    private static final String NAME = "c2.android.mp3.decoder";

    public static void install() {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 48000, 2);
        CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(NAME)
                .setCapabilities(capabilities).build());
        ShadowMediaCodec.addDecoder(NAME, new ShadowMediaCodec.CodecConfig(8192, 16384, new ShadowMediaCodec.CodecConfig.Codec() {
            private int channels = 1;

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            }

            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                if (in.remaining() < 4) {
                    return;
                }
                boolean mpeg1 = (in.get(in.position() + 1) & 0x18) == 0x18;
                out.put(new byte[(mpeg1 ? 1152 : 576) * channels * 2]);
            }
        }));
    }
}
