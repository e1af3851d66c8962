// Stand-in for the torlafen scale SDK's DataConversion helpers (not served): text and bytes to hex.
package com.tscale.tsscale.utils;

import java.nio.charset.StandardCharsets;

public final class DataConversion {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DataConversion() {
    }

    public static String stringToHexString(String s) {
        return encodeHexString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return sb.toString();
    }
}
