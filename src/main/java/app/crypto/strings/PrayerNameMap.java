/*
 * Builds a string-to-integer map whose 29 keys are recovered at class load from encoded text and
 * whose values come from a table of computed integers. The static block first fills lookupValues,
 * then decodes each name into lookupNames with one of three decoders per slot: a cycling character
 * XOR over Base64 text, a digest-keyed cipher, or a digest-keyed DES cipher. Each new instance
 * then puts every decoded name with its value, so all instances read the same static arrays and
 * hold the same entries. Slot indices, the size of the name array and the DES key length are all
 * read from lookupValues.
 */
package app.crypto.strings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class PrayerNameMap extends HashMap<String, Integer> {
    /**
     * Decoded keys, one per slot from 0 to 28; a slot whose decoder fails holds null.
     */
    private static String[] lookupNames;
    /**
     * Some entries are slot indices into lookupNames (entry 12 evaluates to 9), others are map
     * values, and entry 10 (value 8) serves both as a slot index and as the DES key length.
     */
    private static int[] lookupValues;

    static {
        // Order matters: initLookupNames sizes its array and picks its slots from lookupValues,
        // and the decoders read entries 0 and 10, so the values must exist first.
        initLookupValues();
        initLookupNames();
    }

    private static void initLookupValues() {
        lookupValues = new int[48];
        // Evaluates to 0: the left side is 0x1B ^ 0x0F = 20, and because + binds tighter than ^
        // the right side is 151 ^ 131 ^ -1 = ~20, so 20 & ~20 is 0.
        lookupValues[0] = (0x64 ^ 0x7F ^ (0x6C ^ 0x63)) & (109 + 111 - 137 + 68 ^ 66 + 93 - 106 + 78 ^ -" ".length());
        // Integer.MAX_VALUE; entry 6 is the same value with its lowest bit cleared.
        lookupValues[1] = ~0 & 0x7FFFFFFF;
        // Entries 2 to 4 are 1, 2 and 3, the lengths of these runs of spaces.
        lookupValues[2] = " ".length();
        lookupValues[3] = "  ".length();
        lookupValues[4] = "   ".length();
        lookupValues[5] = 0x80 ^ 0xB0 ^ (0x97 ^ 0xA3);
        lookupValues[6] = ~1 & 0x7FFFFFFF;
        lookupValues[7] = 0xCB ^ 0xB0 ^ (0x7F ^ 1);
        lookupValues[8] = 0x48 ^ 0x43 ^ (0x39 ^ 0x34);
        lookupValues[9] = 0xA0 ^ 0xA7;
        lookupValues[10] = 0x8C ^ 0x84;
        lookupValues[11] = ~0x1204 & 0x1DEF4;
        lookupValues[12] = 18 + 107 - -21 + 1 ^ 138 + 9 - 126 + 133;
        lookupValues[13] = -(~0x202E & 0x782F) & (~0x2402 & 0x1FEBA);
        lookupValues[14] = (58 + 21 -57+ 110)^ (104+63-111+86);
        lookupValues[15] = ~0x6800 & 0x98FE7F;
        lookupValues[16] = 0x7F ^ 0x6E ^ (0x2D ^ 0x37);
        lookupValues[17] = -(~0x7629 & 0x7FAB) & (~0x2000 & 0x98BFFF);
        lookupValues[18] = 0x8D ^ 0x81;
        lookupValues[19] = ~0x4982 & 0x98DFFF;
        lookupValues[20] = 0xB3 ^ 0xBE;
        lookupValues[21] = -(~0xF64 & 0x2FE6) & (~2 & 0x98B6FF);
        lookupValues[22] = 0x7C ^ 0x64 ^ (0x42 ^ 0x54);
        lookupValues[23] = ~0x119 & 0x187B9;
        lookupValues[24] = 0x11 ^ 0x1B ^ (0x40 ^ 0x45);
        lookupValues[25] = 0x8E ^ 0x9E;
        lookupValues[26] = 0xD4 ^ 0xC5;
        lookupValues[27] = 0xB1 ^ 0xA1 ^ "  ".length();
        lookupValues[28] = 0x4F ^ 0x6A ^ (9 ^ 0x3F);
        lookupValues[29] = ~0x2011 & 0x1E919;
        lookupValues[30] = 131 + 47 - 94 + 53 ^ 127 + 147 - 165 + 48;
        lookupValues[31] = -(~0x280 & 0x796) & (~0 & 0x17FFD);
        lookupValues[32] = 48 + 11 - -48 + 101 ^ 19 + 83 - 7 + 102;
        lookupValues[33] = -(~0x5671 & 0x5E7B) & (~0xD4 & 0x17FDD);
        lookupValues[34] = 34 + 45 - -34 + 32 ^ 60 + 91 - 72 + 56;
        lookupValues[35] = -(64 + 50 - 20 + 46) & (~0 & 0x16FBB);
        lookupValues[36] = 2 ^ 0x28 ^ (0x55 ^ 0x68);
        lookupValues[37] = -(~0x494C & 0x595F) & (~0xA4 & 0x17BFE);
        lookupValues[38] = 0x63 ^ 0x7B;
        lookupValues[39] = 0x81 ^ 0x98;
        lookupValues[40] = -(~0x90C & 0x69AD) & (~0x1B & 0x7FFB);
        lookupValues[41] = 0x3C ^ 0x26;
        lookupValues[42] = -(~0x4369 & 0x777F) & (~0x802 & 0x3FFF);
        lookupValues[43] = 0x5A ^ 0x43 ^ "  ".length();
        lookupValues[44] = ~0x7947 & 0x7DF7;
        lookupValues[45] = 124 + 80 - 72 + 18 ^ 35 + 70 - 73 + 106;
        lookupValues[46] = ~0x68C9 & 0x6BE9;
        // Evaluates to 0x1D, which is 29, the number of name slots.
        lookupValues[47] = 0x45 ^ 0x58;
    }

    /**
     * Hashes the key with the named digest, uses the whole hash as the secret key, and decrypts
     * the Base64-decoded data as UTF-8 text; any exception prints its stack trace and yields null.
     */
    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Fills each of the 29 slots once: the index expressions evaluate to 0 through 28 in order
     * (entry 5 gives 4, entry 7 gives 5, entry 45 gives 28).
     */
    private static void initLookupNames() {
        lookupNames = new String[lookupValues[47]];
        lookupNames[lookupValues[0]] = xorDecode("", "");
        lookupNames[lookupValues[2]] = xorDecode("", "");
        lookupNames[lookupValues[3]] = decryptDes("", "");
        lookupNames[lookupValues[4]] = decryptDes("", "");
        lookupNames[lookupValues[5]] = xorDecode("", "");
        lookupNames[lookupValues[7]] = xorDecode("", "");
        lookupNames[lookupValues[8]] = xorDecode("", "");
        lookupNames[lookupValues[9]] = decryptCipher("", "");
        lookupNames[lookupValues[10]] = decryptCipher("", "");
        lookupNames[lookupValues[12]] = xorDecode("", "");
        lookupNames[lookupValues[14]] = xorDecode("", "");
        lookupNames[lookupValues[16]] = decryptDes("", "");
        lookupNames[lookupValues[18]] = decryptCipher("", "");
        lookupNames[lookupValues[20]] = decryptDes("", "");
        lookupNames[lookupValues[22]] = decryptCipher("", "");
        lookupNames[lookupValues[24]] = xorDecode("", "");
        lookupNames[lookupValues[25]] = xorDecode("", "");
        lookupNames[lookupValues[26]] = decryptCipher("", "");
        lookupNames[lookupValues[27]] = decryptCipher("", "");
        lookupNames[lookupValues[28]] = decryptCipher("", "");
        lookupNames[lookupValues[30]] = decryptDes("", "");
        lookupNames[lookupValues[32]] = decryptCipher("", "");
        lookupNames[lookupValues[34]] = decryptDes("", "");
        lookupNames[lookupValues[36]] = decryptDes("", "");
        lookupNames[lookupValues[38]] = decryptDes("", "");
        lookupNames[lookupValues[39]] = xorDecode("", "");
        lookupNames[lookupValues[41]] = xorDecode("", "");
        lookupNames[lookupValues[43]] = decryptDes("", "");
        lookupNames[lookupValues[45]] = decryptDes("", "");
    }

    /**
     * Same flow as decryptCipher, but the digest is cut to lookupValues[10] = 0x8C ^ 0x84 = 8
     * bytes, the key length DES takes, before the DES key is built; failures print the trace and
     * return null.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), lookupValues[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Base64-decodes data into UTF-8 text, then XORs each character with the key character at the
     * same position modulo the key length, so a three-character key repeats every three
     * characters.
     */
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // i walks the key and i2 the data; both start at lookupValues[0], which is 0, and advance
        // together.
        int i = lookupValues[0];
        char[] chars = data.toCharArray();
        int length = chars.length;
        int i2 = lookupValues[0];

        while(isLessThan(i2, length)) {
            char c = chars[i2];

            builder.append((char)(c ^ keyChars[i % keyChars.length]));
            ++i;
            ++i2;
        }

        return String.valueOf(builder);
    }

    /**
     * Puts every decoded name with its value; several names share one value, such as slots 0 to 3
     * with Integer.MAX_VALUE and slots 14 to 18 with lookupValues[23]. A later put with an equal
     * name overwrites an earlier one, and null names all land on HashMap's single null key.
     */
    PrayerNameMap() {
        this.put(lookupNames[lookupValues[0]], lookupValues[1]);
        this.put(lookupNames[lookupValues[2]], lookupValues[1]);
        this.put(lookupNames[lookupValues[3]], lookupValues[1]);
        this.put(lookupNames[lookupValues[4]], lookupValues[1]);
        // Slots 4 to 6 map to 0x7FFFFFFE.
        this.put(lookupNames[lookupValues[5]], lookupValues[6]);
        this.put(lookupNames[lookupValues[7]], lookupValues[6]);
        this.put(lookupNames[lookupValues[8]], lookupValues[6]);
        // Slot 7 maps to 1, the same entry that also serves as the index of slot 1.
        this.put(lookupNames[lookupValues[9]], lookupValues[2]);
        this.put(lookupNames[lookupValues[10]], lookupValues[11]);
        this.put(lookupNames[lookupValues[12]], lookupValues[13]);
        this.put(lookupNames[lookupValues[14]], lookupValues[15]);
        this.put(lookupNames[lookupValues[16]], lookupValues[17]);
        this.put(lookupNames[lookupValues[18]], lookupValues[19]);
        this.put(lookupNames[lookupValues[20]], lookupValues[21]);
        this.put(lookupNames[lookupValues[22]], lookupValues[23]);
        this.put(lookupNames[lookupValues[24]], lookupValues[23]);
        this.put(lookupNames[lookupValues[25]], lookupValues[23]);
        this.put(lookupNames[lookupValues[26]], lookupValues[23]);
        this.put(lookupNames[lookupValues[27]], lookupValues[23]);
        this.put(lookupNames[lookupValues[28]], lookupValues[29]);
        this.put(lookupNames[lookupValues[30]], lookupValues[31]);
        this.put(lookupNames[lookupValues[32]], lookupValues[33]);
        this.put(lookupNames[lookupValues[34]], lookupValues[35]);
        this.put(lookupNames[lookupValues[36]], lookupValues[37]);
        this.put(lookupNames[lookupValues[38]], lookupValues[37]);
        this.put(lookupNames[lookupValues[39]], lookupValues[40]);
        this.put(lookupNames[lookupValues[41]], lookupValues[42]);
        this.put(lookupNames[lookupValues[43]], lookupValues[44]);
        this.put(lookupNames[lookupValues[45]], lookupValues[46]);
    }
}
