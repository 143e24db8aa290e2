// Stand-in for VasDolly's V2SchemeUtil (the library is not served by any registry): finds the
// APK Signing Block (just before the zip central directory) and splits it into its id-value
// pairs, where VasDolly's V2 scheme keeps the channel.
package com.tencent.vasdolly.common;

import com.tencent.vasdolly.common.verify.ApkSignatureSchemeV2Verifier;
import com.tencent.vasdolly.common.verify.ApkSignatureSchemeV2Verifier.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class V2SchemeUtil {
    private V2SchemeUtil() {
    }

    /** The whole signing block: its size, the id-value pairs, its size again and the magic. */
    public static ByteBuffer getApkSigningBlock(File apk) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            return ApkSignatureSchemeV2Verifier.findApkSigningBlock(raf,
                    ApkSignatureSchemeV2Verifier.getCentralDirOffset(raf));
        }
    }

    public static Map<Integer, ByteBuffer> getAllIdValue(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        while (pairs.remaining() >= 8) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block pair of bad length " + length);
            }
            int id = pairs.getInt();
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            idValues.put(id, value);
            pairs.position(pairs.position() + (int) length - 4);
        }
        return idValues;
    }
}
