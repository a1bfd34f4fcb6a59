/*
 * Round-trip tests for Twofish_Algorithm's stream helpers. EncryptStream pads text to whole
 * 16-byte blocks, and outboxDecrypt reads it back with a "O" prefix for the tests to compare
 * against. Further checks cover getAdjLength rounding, chars coming back one per byte (so UTF-8
 * decoding is left to the caller), short keys padded with NULs, and 24- and 32-byte keys.
 */
package fws.ifisd.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class Twofish_AlgorithmTest {

    /** Decrypts as Outbox does for application 31: ciphertext followed by blockSize()+1 zero bytes. */
    private static String outboxDecrypt(byte[] cipher, String key) {
        // The trailing zero bytes only widen the buffer; the third argument to DecryptStream still
        // passes just cipher.length as the length to decrypt.
        byte[] buf = new byte[cipher.length + Twofish_Algorithm.blockSize() + 1];
        System.arraycopy(cipher, 0, buf, 0, cipher.length);
        // The leading "O" is why every expected value below is "O" + plain, and why the UTF-8
        // check strips it with substring(1).
        return "O" + Twofish_Algorithm.DecryptStream(buf, key, cipher.length);
    }

    @Test
    void roundTripPadsToBlockAndStripsNuls() {
        String key = Twofish_Algorithm.DecKey("6b65793132333435");   // "key12345"
        assertEquals("key12345", key);
        for (String plain : new String[] { "AV0", "RV00,1234      ,0,", "0123456789abcdef", "RV00,A\u00e9" }) {
            int n = plain.length();
            byte[] enc = Twofish_Algorithm.EncryptStream(plain, key, n);
            // getAdjLength rounds n up to a multiple of 16: "AV0" gives 3 → 16, "0123456789abcdef"
            // gives 16 → 16 (no extra block), "RV00,1234      ,0," gives 18 → 32.
            assertEquals(Twofish_Algorithm.getAdjLength(n), enc.length);
            assertEquals(0, enc.length % 16);
            // The expected value is exactly "O" + plain, so the NUL padding added by encryption is
            // stripped on decryption.
            assertEquals("O" + plain, outboxDecrypt(enc, key));
        }
        // Zero length gets no block at all, and an exact multiple of 16 gets no extra block.
        assertEquals(0, Twofish_Algorithm.getAdjLength(0));
        assertEquals(16, Twofish_Algorithm.getAdjLength(1));
        assertEquals(16, Twofish_Algorithm.getAdjLength(16));
        assertEquals(32, Twofish_Algorithm.getAdjLength(17));
    }

    @Test
    void decryptGivesRawBytesAsChars() {
        // The host encrypts UTF-8 bytes; DecryptStream gives one char per byte, for Outbox's decodeUTF8.
        String text = "RT00,\u0e2a\u0e27\u0e31\u0e2a\u0e14\u0e35";
        // raw holds each UTF-8 byte as one char: "RT00," is 5 bytes, and each of the six Thai
        // letters is 3 bytes, so 23 chars, which are padded to 32.
        String raw = new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        byte[] enc = Twofish_Algorithm.EncryptStream(raw, "k", raw.length());
        String dec = outboxDecrypt(enc, "k");
        assertEquals("O" + raw, dec);
        // Turning the decrypted chars back into ISO-8859-1 bytes and decoding them as UTF-8
        // recovers the original text.
        assertEquals(text, new String(dec.substring(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
    }

    @Test
    void keyDerivationAndKnownAnswer() {
        // Empty key = 16 NUL bytes; Twofish-128 test vector with zero key and zero block.
        byte[] enc = Twofish_Algorithm.EncryptStream("\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0", "", 16);
        assertArrayEquals(hex("9F589F5CF6122C32B6BFEC2F2AE8C35A"), enc);
        // A short key is NUL padded, so "ab" and "ab\0" are the same key; another key differs.
        assertArrayEquals(Twofish_Algorithm.EncryptStream("AV0", "ab", 3), Twofish_Algorithm.EncryptStream("AV0", "ab\0", 3));
        assertNotEquals(Twofish_Algorithm.DecryptStream(Twofish_Algorithm.EncryptStream("AV0", "ab", 3), "ac", 16), "AV0");
        // 24 and 32 byte keys round trip.
        String k24 = "0123456789abcdef01234567", k32 = k24 + "89abcdef";
        // Decrypting 16 bytes returns "AV0x" with no NULs, so the padding is stripped for these
        // key lengths too.
        assertEquals("AV0x", Twofish_Algorithm.DecryptStream(Twofish_Algorithm.EncryptStream("AV0x", k24, 4), k24, 16));
        assertEquals("AV0x", Twofish_Algorithm.DecryptStream(Twofish_Algorithm.EncryptStream("AV0x", k32, 4), k32, 16));
    }

    private static byte[] hex(String s) {
        // Each byte takes two hex digits; integer division means a trailing odd digit is never
        // read.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
