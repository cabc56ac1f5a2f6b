package com.brarevio.internal.util;

import java.security.MessageDigest;

/**
 * Encrypt class to encrypt text to SHA-1 format
 */

public class Encrypt {

    /**
     * <b> SPXEncrypt convert String to SHA-1 Encrypted String </b>
     * @param password --Password String
     * @return  --Encrypted String in SHA-1 format
     */
    public static String sha1(String password){
        // Returns null if hashing throws, including for a null password. The error is only
        // printed.
        String sha1 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = password.getBytes("UTF-8");
            md.update(bytes, 0, bytes.length);
            sha1 = convertToHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sha1;
    }

    /** <b> This method is responsible to convert content into Hex formatted string </b>  */
    public static String convertToHex(byte[] content){
        //TODO: Can be optimized
        StringBuilder buf = new StringBuilder();
        for (byte b : content) {
            // b >>> 4 & 0xf keeps the nibble free of sign bits, so each byte gives two lowercase
            // hex chars. 48 is '0' and 97 is 'a', so 0xA7 becomes "a7" and a SHA-1 digest becomes
            // 40 chars.
            for (int i = 0, n = b >>> 4 & 0xf; i < 2; ++i, n = b & 0xf) {
                if (n >= 0 && n <= 9)
                    buf.append((char) (48 + n));
                else
                    buf.append((char) ((n - 10) + 97));
            }
        }

        return buf.toString();
    }

}
