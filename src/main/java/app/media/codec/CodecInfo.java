/*
 * Holds a media codec's name, which toString returns. The name must be non-null, or the
 * constructor throws NullPointerException.
 */
package app.media.codec;

import android.media.MediaCodecInfo;

import java.util.Objects;

import app.media.util.CodecConstants;

public final class CodecInfo {
    public final String codecName;

    public CodecInfo(String name, String codecMimeType, String supportedMimeType, MediaCodecInfo.CodecCapabilities capabilities, boolean secure, boolean tunneling, boolean hardwareAccelerated, boolean softwareOnly, boolean vendor, boolean forceDisableAdaptive) {
        this.codecName = Objects.requireNonNull(name);
        int version = CodecConstants.version;
        String str = null;
        if (codecMimeType != null) {
            // 47 is the '/' character, so "video/avc" gives the top-level type "video"; a MIME
            // type without a slash leaves str null.
            int slashPos = codecMimeType.indexOf(47);
            if (slashPos != -1) {
                str = codecMimeType.substring(0, slashPos);
            }
        }
        "video".equals(str);
    }

    @Override
    public final String toString() {
        return this.codecName;
    }
}
