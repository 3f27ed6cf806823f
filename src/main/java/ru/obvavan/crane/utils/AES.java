/*
 * Wraps AES in CBC mode with PKCS5 padding, turning strings into Base64 text and back. It also has
 * a pair of helpers that only Base64-encode or decode, with no key. Key and IV strings become
 * bytes in the platform default charset.
 */
package ru.obvavan.crane.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
    public static String encrypt (String key, String iv, String value)
    {
        // The key must come to 16, 24 or 32 bytes and the IV to 16; other lengths make init throw,
        // and every failure inside the try ends in an empty string.
        byte [] keyBytes = key.getBytes ();
        byte [] ivBytes = iv.getBytes ();
        try
        {
            SecretKeySpec skeySpec = new SecretKeySpec (keyBytes, "AES");
            Cipher cipher = Cipher.getInstance ("AES/CBC/PKCS5Padding");
            cipher.init (Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec (ivBytes));
            byte [] encrypted = cipher.doFinal (value.getBytes ());
            return Base64.encodeToString (encrypted, Base64.DEFAULT);
        }
        catch (Exception ex){}

        return "";
    }

    public static String decrypt (String key, String iv, String encrypted)
    {
        byte [] keyBytes = key.getBytes ();
        byte [] ivBytes = iv.getBytes ();
        // Decoding runs outside the try, so text that is not valid Base64 throws
        // IllegalArgumentException to the caller instead of yielding an empty string.
        byte [] encryptedBytes = Base64.decode (encrypted, Base64.DEFAULT);
        try
        {
            SecretKeySpec skeySpec = new SecretKeySpec (keyBytes, "AES");
            Cipher cipher = Cipher.getInstance ("AES/CBC/PKCS5Padding");
            cipher.init (Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec (ivBytes));
            byte [] original = cipher.doFinal (encryptedBytes);
            return new String (original);
        }
        catch (Exception ex){}

        return "";
    }

    public static String encryptB (String s)
    {
        return Base64.encodeToString (s.getBytes (), Base64.DEFAULT);
    }
    public static String decryptB (String s)
    {
        byte [] dt = Base64.decode (s, Base64.DEFAULT);
        return new String (dt);
    }
}
