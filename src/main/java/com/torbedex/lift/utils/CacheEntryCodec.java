/*
 * Parses an optional header at the front of a cached byte array: 13 characters of time in
 * milliseconds, a '-' at index 13, a duration in seconds, then the first space, after which the
 * payload starts. hasHeader checks that shape, isExpired compares the current time with time plus
 * duration, and FileCache.readBytes uses indexOfSpace and copyRange to cut the header off.
 */
package com.torbedex.lift.utils;

/**
 * Helpers for reading the optional time header of cached byte arrays.
 */
final class CacheEntryCodec {

    /**
     * Arrays without a header never expire. Example: "1400000000000-60 payload" has its space at
     * index 16, so the time is 1400000000000, the duration 60 seconds, and the entry is expired
     * once the clock passes 1400000060000.
     */
    static boolean isExpired(byte[] byteArray) {
        String[] envelope = null;
        if (hasHeader(byteArray)) {
            envelope = new String[] {
                    new String(copyRange(byteArray, 0, 13)),
                    new String(copyRange(byteArray, 14, indexOfSpace(byteArray))) };
        }

        if (envelope != null) {
            String str = envelope[0];
            while (str.startsWith("0")) {
                str = str.substring(1, str.length());
            }
            Long expireTime = Long.valueOf(str);
            Long duration = Long.valueOf(envelope[1]);
            Long now = System.currentTimeMillis();
            if (now > expireTime + duration * 1000) {
                return true;
            }
        }
        return false;
    }

    static boolean hasHeader(byte[] globalBuffer) {
        // More than 15 bytes are needed: 13 time characters, the dash, at least one duration
        // character and the space.
        if (globalBuffer == null || globalBuffer.length <= 15) {
            return false;
        }

        // The first space must come after index 14, so the duration has at least one character; a
        // space inside the time part makes the array headerless.
        if (globalBuffer[13] == '-' && indexOfSpace(globalBuffer) > 14) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first space anywhere in the array, or -1 when there is none.
     */
    static int indexOfSpace(byte[] globalBuffer) {
        for (int i = 0; i < globalBuffer.length; i++) {
            if (globalBuffer[i] == ' ') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Behaves like Arrays.copyOfRange: when to runs past the end of original, the missing tail of
     * the copy stays zero.
     */
    static byte[] copyRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] copy = new byte[newLength];
        System.arraycopy(original, from, copy, 0,
                Math.min(original.length - from, newLength));
        return copy;
    }
}
