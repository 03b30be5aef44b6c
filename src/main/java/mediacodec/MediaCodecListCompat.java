package mediacodec;

import android.media.MediaCodecInfo;

/**
 * The device's codec list and its feature checks. ExoPlayer keeps its own such interface
 * (MediaCodecUtil.MediaCodecListCompat) package-private, so the app names this one.
 */
public interface MediaCodecListCompat {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    boolean supportsCodec(String name, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isEnabled();
}
