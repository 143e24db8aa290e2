// Stand-in for VasDolly's ApkSignatureSchemeV2Verifier (the library is not served by any
// registry): locating the APK Signing Block, and the exception for an APK without one.
package com.tencent.vasdolly.common.verify;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ApkSignatureSchemeV2Verifier {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private ApkSignatureSchemeV2Verifier() {
    }

    public static class SignatureNotFoundException extends Exception {
        public SignatureNotFoundException(String message) {
            super(message);
        }
    }

    /** The central directory offset recorded in the zip's End of Central Directory record. */
    public static long getCentralDirOffset(RandomAccessFile apk) throws IOException, SignatureNotFoundException {
        long fileSize = apk.length();
        int maxCommentSize = (int) Math.min(0xffff, Math.max(0, fileSize - EOCD_MIN_SIZE));
        byte[] tail = new byte[maxCommentSize + EOCD_MIN_SIZE];
        if (fileSize < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("Not a zip: " + fileSize + " bytes");
        }
        apk.seek(fileSize - tail.length);
        apk.readFully(tail);
        ByteBuffer buf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int pos = tail.length - EOCD_MIN_SIZE - commentSize;
            if (buf.getInt(pos) == EOCD_SIGNATURE && (buf.getShort(pos + 20) & 0xffff) == commentSize) {
                return buf.getInt(pos + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("Not a zip: no End of Central Directory record");
    }

    /** The whole APK Signing Block that ends at centralDirOffset. */
    public static ByteBuffer findApkSigningBlock(RandomAccessFile apk, long centralDirOffset)
            throws IOException, SignatureNotFoundException {
        if (centralDirOffset < 32) {
            throw new SignatureNotFoundException("No APK Signing Block before the central directory");
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(centralDirOffset - 24);
        apk.readFully(footer.array());
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before the central directory");
        }
        long sizeInFooter = footer.getLong(0);
        if (sizeInFooter < 24 || sizeInFooter > Integer.MAX_VALUE - 8 || sizeInFooter + 8 > centralDirOffset) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        int totalSize = (int) (sizeInFooter + 8);
        ByteBuffer block = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(centralDirOffset - totalSize);
        apk.readFully(block.array());
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes disagree");
        }
        return block;
    }
}
