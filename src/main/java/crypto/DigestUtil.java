/*
 * Computes message digests with java.security.MessageDigest. sha256Hex encodes a string as UTF-8,
 * hashes it through messageDigestBytes and hex-encodes the result. Both methods first ask
 * hasSha256 whether "SHA-256" is listed in algorithms, and failures come back as an empty string
 * or empty byte array instead of an exception.
 */
package crypto;

import android.text.TextUtils;

import li.etc.common.codec.Encoding;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {

  public static final String[] algorithms = {
    "SHA-256",
    "SHA-384",
    "SHA-512"
  };

  /**
   * Uses an exact, case-sensitive match against the algorithms array, so with the array as
   * declared it returns true.
   */
  public static boolean hasSha256() {
    String[] algorithms = DigestUtil.algorithms;
    for (String algorithm : algorithms) {
      if (algorithm.equals("SHA-256")) return true;
    }
    return false;
  }

  public static String sha256Hex(String message) {
    // A null or empty message yields "", not the hash of empty input.
    if (TextUtils.isEmpty(message) || TextUtils.isEmpty("SHA-256")) return "";
    if (hasSha256()) {
      byte[] messageBytes;
      try {
        messageBytes = message.getBytes("UTF-8");
      } catch (UnsupportedEncodingException uee) {
        messageBytes = new byte[]{};
      }
      byte[] digestBytes = messageDigestBytes(messageBytes, "SHA-256");
      return Encoding.toHex(digestBytes);
    } else {
      return "";
    }
  }

  private DigestUtil() {
  }

  public static byte[] messageDigestBytes(byte[] bytes, String algorithm) {
    byte[] messageDigestBytes;
    if (bytes == null || TextUtils.isEmpty(algorithm)) return new byte[]{};
    // This gate applies to whatever algorithm is requested. A name MessageDigest does not know
    // lands in the catch, so "SHA-512" gives 64 bytes while an unknown name gives an empty array.
    if (!hasSha256()) {
      messageDigestBytes = new byte[]{};
    } else {
      try {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        digest.update(bytes);
        messageDigestBytes = digest.digest();
      } catch (NoSuchAlgorithmException nsae) {
        messageDigestBytes = new byte[]{};
      }
    }
    return messageDigestBytes;
  }

}
