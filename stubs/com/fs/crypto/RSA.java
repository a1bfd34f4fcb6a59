// Stand-in for com.fs.crypto.RSA, the maker's crypto library (not available);
// only what the callers in src/main/java use.
package com.fs.crypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA encryption with a public key read from a file.
 * Key file: an X.509 SubjectPublicKeyInfo RSA public key, either PEM text
 * ("-----BEGIN PUBLIC KEY-----", Base64, "-----END PUBLIC KEY-----") or the same bytes as DER.
 * Encrypt uses RSA/ECB/PKCS1Padding on the UTF-8 bytes and returns the cipher text in Base64.
 */
public class RSA
{
    private PublicKey key;

    /** Reads the public key; returns true when it was read. */
    public boolean ReadPublicKey(String path) throws IOException, GeneralSecurityException
    {
        byte[] data = Files.readAllBytes(Paths.get(path));
        String text = new String(data, StandardCharsets.US_ASCII);
        if (text.contains("-----BEGIN PUBLIC KEY-----"))
        {
            String b64 = text.substring(text.indexOf("-----BEGIN PUBLIC KEY-----") + 26);
            int end = b64.indexOf("-----END PUBLIC KEY-----");
            if (end >= 0) b64 = b64.substring(0, end);
            data = Base64.getMimeDecoder().decode(b64);
        }
        key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(data));
        return true;
    }

    /** Encrypts the text with the key read before; Base64 of the cipher text. */
    public String Encrypt(String text) throws GeneralSecurityException
    {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
