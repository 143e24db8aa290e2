/*
 * md5 returns the raw 16-byte MD5 digest, and toHex writes any bytes as lower-case hex.
 */
package li.etc.common.codec

import java.security.MessageDigest

/** Digest and text encodings of the maker's common library. */
object Encoding {
    @JvmStatic
    fun md5(bytes: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(bytes)

    /** Lower-case hex, two digits a byte. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking drops the sign extension: byte -85 shifted right by 4 still has ones in the
            // upper bits, and 0xF leaves 10, which is written as 'a'.
            sb.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
            sb.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return sb.toString()
    }
}
