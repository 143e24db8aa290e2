/*
 * Derives a key from a password with PBKDF2 at a fixed 10000 iterations through the JCE
 * SecretKeyFactory.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class KeyDerivation {

  // standardAlgorithm selects PBKDF2WithHmacSHA256, otherwise PBKDF2WithHmacSHA1.
  // An empty array is returned when the key cannot be derived.
  public static byte[] deriveKey(char[] password, byte[] salt, int keyLength,
    boolean standardAlgorithm) {
    byte[] secret;
    try {
      // keyLength is in bits, so 256 yields a 32-byte array. PBEKeySpec throws unchecked
      // exceptions for a null or empty salt or a non-positive keyLength, and those pass to the
      // caller.
      PBEKeySpec keySpec =
        new PBEKeySpec(password, salt, 10000, keyLength);
      SecretKeyFactory keyFactory =
        standardAlgorithm ?
          SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256") :
          SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
      return keyFactory.generateSecret(keySpec).getEncoded();
    } catch (NoSuchAlgorithmException nsae) {
      nsae.getMessage();
    } catch (InvalidKeySpecException ikse) {
      ikse.getMessage();
    }
    secret = new byte[]{};
    return secret;
  }

}
