// Stand-in for the form-engine library's LZ-string helper FormLZStringUtil, written from the LZ-string format.
package com.zalmevel.common.form.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

/**
 * Decompresses text that a client compressed in the LZ-string format: either its plain form
 * (16 bits a character) or its Base64 / URI-safe forms (6 bits a character, told apart by their alphabet).
 */
public final class FormLZStringUtil {

    private static final String SIX_BIT_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+";

    private FormLZStringUtil() {
    }

    public static String decompress(CharSequence compressed) {
        if (compressed == null || compressed.length() == 0) {
            return "";
        }
        String input = compressed.toString();
        if (isSixBitText(input)) {
            String text = input.replace(' ', '+');
            return decompress(text.length(), 32, i -> sixBitValue(text.charAt(i)));
        }
        return decompress(input.length(), 32768, input::charAt);
    }

    private static boolean isSixBitText(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (sixBitValue(input.charAt(i)) < 0 && input.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }

    private static int sixBitValue(char c) {
        int index = SIX_BIT_ALPHABET.indexOf(c);
        if (index >= 0) {
            return index;
        }
        if (c == '/' || c == '-') {
            return 63;
        }
        if (c == '=' || c == '$') {
            return 64;
        }
        return -1;
    }

    /** Reads the code stream: codes of a growing width, each stored low bit first in high-bit-first characters. */
    private static String decompress(int length, int resetValue, IntUnaryOperator valueAt) {
        BitReader reader = new BitReader(length, resetValue, valueAt);
        List<String> dictionary = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            dictionary.add("");
        }
        int enlargeIn = 4;
        int numBits = 3;
        String entry;
        switch (reader.read(2)) {
            case 0:
                entry = String.valueOf((char) reader.read(8));
                break;
            case 1:
                entry = String.valueOf((char) reader.read(16));
                break;
            case 2:
                return "";
            default:
                throw new IllegalArgumentException("not LZ-string data");
        }
        dictionary.add(entry);
        String previous = entry;
        StringBuilder result = new StringBuilder(entry);
        while (true) {
            if (reader.index > length) {
                throw new IllegalArgumentException("LZ-string data ends early");
            }
            int code = reader.read(numBits);
            if (code == 0 || code == 1) {
                dictionary.add(String.valueOf((char) reader.read(code == 0 ? 8 : 16)));
                code = dictionary.size() - 1;
                enlargeIn--;
            } else if (code == 2) {
                return result.toString();
            }
            if (enlargeIn == 0) {
                enlargeIn = 1 << numBits;
                numBits++;
            }
            if (code < dictionary.size()) {
                entry = dictionary.get(code);
            } else if (code == dictionary.size()) {
                entry = previous + previous.charAt(0);
            } else {
                throw new IllegalArgumentException("not LZ-string data");
            }
            result.append(entry);
            dictionary.add(previous + entry.charAt(0));
            enlargeIn--;
            previous = entry;
            if (enlargeIn == 0) {
                enlargeIn = 1 << numBits;
                numBits++;
            }
        }
    }

    private static final class BitReader {

        private final int length;

        private final int resetValue;

        private final IntUnaryOperator valueAt;

        private int value;

        private int position;

        private int index;

        BitReader(int length, int resetValue, IntUnaryOperator valueAt) {
            this.length = length;
            this.resetValue = resetValue;
            this.valueAt = valueAt;
            this.value = valueAt.applyAsInt(0);
            this.position = resetValue;
            this.index = 1;
        }

        int read(int count) {
            int bits = 0;
            for (int power = 1; power != 1 << count; power <<= 1) {
                int bit = value & position;
                position >>= 1;
                if (position == 0) {
                    position = resetValue;
                    value = index < length ? valueAt.applyAsInt(index) : 0;
                    index++;
                }
                if (bit != 0) {
                    bits |= power;
                }
            }
            return bits;
        }
    }
}
