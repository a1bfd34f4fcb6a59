package fws.ifisd.security;

import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Twofish cipher of the order channel (application 31), on BouncyCastle's TwofishEngine.
 * <p>
 * Contract, the same at the client and at the host:
 * <ul>
 * <li>Text and bytes: each char of a String stands for one byte, its low 8 bits
 * (ISO-8859-1).</li>
 * <li>Key: the key String's chars as bytes, padded with NULs to 16, 24 or 32 bytes (the
 * smallest that holds it); a key longer than 32 chars is cut to 32. An empty key gives 16 NUL
 * bytes.</li>
 * <li>Mode and padding: ECB, each 16-byte block on its own, no IV. The plaintext is padded with
 * NULs to a multiple of the block size (no padding when it is one already); the decryptor drops
 * all trailing NULs.</li>
 * <li>DecKey: the 3rd token of the handshake reply is the key written in hex (two hex digits per
 * key byte, either case); DecKey returns the decoded key.</li>
 * </ul>
 */
public class Twofish_Algorithm
{
    private static final int BLOCK_SIZE = 16;

    private Twofish_Algorithm()
    {
    }

    /**
     * Block size of the cipher in bytes.
     */
    public static int blockSize()
    {
        return BLOCK_SIZE;
    }

    /**
     * Ciphertext length for n plaintext bytes: n rounded up to a multiple of the block size.
     */
    public static int getAdjLength(int n)
    {
        // n = 0 gives 0, 1 to 16 give 16, and 17 gives 32. With n = 0 there is no block, so
        // EncryptStream returns an empty array.
        return (n + BLOCK_SIZE - 1) / BLOCK_SIZE * BLOCK_SIZE;
    }

    /**
     * Encrypts the first n chars of plain; returns exactly getAdjLength(n) bytes.
     */
    public static byte[] EncryptStream(String plain, String key, int n)
    {
        // Bytes from n up to the block boundary stay 0. These are the NUL padding that
        // DecryptStream strips.
        byte[] buf = new byte[getAdjLength(n)];
        for (int i = 0; i < n; i++)
            buf[i] = (byte) plain.charAt(i);
        process(true, buf, key);
        return buf;
    }

    /**
     * Decrypts the first n bytes of buf (rounded up to whole blocks) and returns the plaintext
     * without its trailing NULs, one char per byte (0..255).
     */
    public static String DecryptStream(byte[] buf, String key, int n)
    {
        byte[] out = new byte[getAdjLength(n)];
        // buf must hold at least getAdjLength(n) bytes, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(buf, 0, out, 0, out.length);
        process(false, out, key);
        int len = out.length;
        // Plaintext that itself ends in NUL bytes loses them here as well.
        while (len > 0 && out[len - 1] == 0)
            len--;
        char[] c = new char[len];
        for (int i = 0; i < len; i++)
            c[i] = (char) (out[i] & 0xFF);
        return new String(c);
    }

    /**
     * Turns the handshake's key token (the key in hex) into the key.
     */
    public static String DecKey(String token)
    {
        // The last digit of an odd-length token is ignored, and a non-hex pair throws
        // NumberFormatException. For example, "4142" gives "AB".
        char[] c = new char[token.length() / 2];
        for (int i = 0; i < c.length; i++)
            c[i] = (char) Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
        return new String(c);
    }

    private static void process(boolean encrypt, byte[] buf, String key)
    {
        // A fresh engine per call, so calls share no cipher state.
        TwofishEngine engine = new TwofishEngine();
        engine.init(encrypt, new KeyParameter(keyBytes(key)));
        for (int off = 0; off < buf.length; off += BLOCK_SIZE)
            engine.processBlock(buf, off, buf, off);
    }

    private static byte[] keyBytes(String key)
    {
        int len = Math.min(key.length(), 32);
        // A 20-char key becomes 24 bytes, with the last 4 bytes NUL.
        byte[] k = new byte[len <= 16 ? 16 : len <= 24 ? 24 : 32];
        for (int i = 0; i < len; i++)
            k[i] = (byte) key.charAt(i);
        return k;
    }
}
