/*
 * Builds random 24-character tokens from digits and ASCII letters.
 */
package me.garsavio.drdiabetes.chat.chatutil;

import java.util.Random;

public class ChatUtils {
    public static String randomString() {
        return randomAlphanumeric();
    }

    /**
     * Appends chars from start (inclusive) to bound (exclusive). If start >= bound, nothing is
     * appended.
     */
    public static void appendCharRange(StringBuilder sb, int start, int bound) {
        for (int i = start; i < bound; i++) {
            sb.append((char) i);
        }
    }

    /**
     * The alphabet has 61 characters: 10 digits, 25 uppercase and 26 lowercase. Each of the 24
     * positions is drawn independently and uniformly from it, so characters can repeat.
     */
    public static String randomAlphanumeric() {
        StringBuilder sb = new StringBuilder();
        appendCharRange(sb, 48, 58);// 0-9
        appendCharRange(sb, 65, 90);// A-Y
        appendCharRange(sb, 97, 123);// a-z
        String alphabet = sb.toString();
        sb = new StringBuilder();
        int alphabetLength = alphabet.length();
        int count = 24;
        for (int i = 0; i < count; i++) {
            sb.append(alphabet.charAt(new Random().nextInt(alphabetLength)));
        }
        return sb.toString();
    }
}
