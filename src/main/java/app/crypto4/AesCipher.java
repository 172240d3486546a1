/*
 * AES-CBC encryption with PKCS5 padding, converting between strings and Base64 text without line
 * breaks, using a key and IV fixed at construction. Each call builds its own Cipher, so calls
 * share no cipher state.
 */
package app.crypto4;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public final SecretKeySpec key;
    public final AlgorithmParameterSpec iv;

    /**
     * Length checks happen at cipher init: the key must be 16, 24 or 32 bytes and the IV 16 bytes,
     * or init throws.
     */
    public AesCipher(final byte[] key, final byte[] iv) {
        this.key = new SecretKeySpec(key, "AES");
        this.iv = new IvParameterSpec(iv);
    }

    public String decrypt(final String cipherText)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        final Cipher c = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        c.init(Cipher.DECRYPT_MODE, key, iv);

        final byte[] value = Base64.decode(cipherText, Base64.NO_WRAP);
        // Ciphertext whose length is not a multiple of 16 bytes raises IllegalBlockSizeException;
        // a wrong key or IV usually surfaces as BadPaddingException.
        final byte[] plainText = c.doFinal(value);

        return new String(plainText, StandardCharsets.UTF_8);
    }

    public String encrypt(final String plainText)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        final Cipher c = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        c.init(Cipher.ENCRYPT_MODE, key, iv);

        // Padding always adds 1 to 16 bytes: a 5-byte input becomes 16 bytes, or 24 Base64
        // characters, and a 16-byte input becomes 32 bytes, or 44 characters.
        final byte[] value = c.doFinal(plainText.getBytes());
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }
}
