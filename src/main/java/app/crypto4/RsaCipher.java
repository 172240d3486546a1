/*
 * Public-key encryption helpers that take an RSA key as Base64 text of an X.509
 * SubjectPublicKeyInfo structure, parse it through KeyFactory and return Base64 ciphertext without
 * line breaks. One path pads with PKCS#1 v1.5; the OAEP string overload parses the key and hands
 * it to the byte-level OAEP overload.
 */
package app.crypto4;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public abstract class RsaCipher {

    public static String encryptWithPublicKey(final String publicKey,
            final byte[] challenge)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        final byte[] key = Base64.decode(publicKey, Base64.NO_WRAP);
        final X509EncodedKeySpec spec = new X509EncodedKeySpec(key);

        final KeyFactory keyFactory  = KeyFactory.getInstance("RSA");
        // PKCS#1 v1.5 caps input at the key's byte length minus 11: a 2048-bit key accepts up to
        // 245 bytes and yields 256 bytes, or 344 Base64 characters.
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(spec));

        return Base64.encodeToString(cipher.doFinal(challenge), Base64.NO_WRAP);
    }

    public static String encryptOaep(final String publicKey,
            final byte[] challenge)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        final byte[] key = Base64.decode(publicKey, Base64.NO_WRAP);
        final X509EncodedKeySpec spec = new X509EncodedKeySpec(key);

        final KeyFactory keyFactory  = KeyFactory.getInstance("RSA");
        // The cast relies on an RSA KeyFactory returning an RSAPublicKey; malformed key bytes fail
        // earlier with InvalidKeySpecException.
        final RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(spec);

        return Base64.encodeToString(encryptOaep(rsaPublicKey, challenge), Base64.NO_WRAP);
    }

    public static byte[] encryptOaep(final PublicKey publicKey,
            final byte[] challenge)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        // The explicit spec overrides the transformation's defaults: SHA-256 is the main digest,
        // MGF1 uses SHA-1 and the label is empty, so the decrypting side must use the same
        // combination.
        final OAEPParameterSpec oaepParamSpec = new OAEPParameterSpec("SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA1,
                PSource.PSpecified.DEFAULT);

        final Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParamSpec);

        // With a SHA-256 digest the input limit is the key's byte length minus 66: a 2048-bit key
        // takes at most 190 bytes and still yields 256 bytes.
        return cipher.doFinal(challenge);
    }
}
