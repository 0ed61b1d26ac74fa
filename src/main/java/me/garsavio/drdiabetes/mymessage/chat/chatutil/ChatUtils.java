/*
 * Static chat helpers: random ids, lowercase hex MD5 of text or bytes, signatures over string
 * lists that ignore order, cancelling a notification by id, and a random alphanumeric generator.
 */
package me.garsavio.drdiabetes.mymessage.chat.chatutil;

import android.app.NotificationManager;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ChatUtils {
    public static String randomId() {
        return generateRandomString();
    }

    public static String md5(String text) {
        byte[] bytes;
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run.
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh,UTF-8 should be supported?", e);
        }
        return md5(bytes);
    }

    /**
     * function: 按照字符排列顺序排序后生成签名
     */
    public static String signPair(String param1, String param2) {
        List<String> params = new ArrayList<String>();
        params.add(param1);
        params.add(param2);
        return signList(params);
    }

    public static String signList(List<String> params) {
        // Sorts the caller's list in place, then joins with ":" and hashes, so input order never
        // changes the result: signPair("b", "a") and signPair("a", "b") both hash "a:b".
        Collections.sort(params);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            if (i != 0) {
                builder.append(":");
            }
            builder.append(params.get(i));
        }
        return md5(builder.toString());
    }

    public static String md5(byte[] hash) {
        String md5;
        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(hash, 0, hash.length);
            byte[] md5Digest = digest.digest();
            StringBuffer md5Buffer = new StringBuffer();
            for (int i = 0; i < md5Digest.length; ++i) {
                // Masking with 0xFF turns a negative byte into 0 to 255, and single digits get a
                // leading zero, so each byte gives two chars and the result is 32 chars. Example:
                // -1 gives "ff" and 10 gives "0a".
                String h = Integer.toHexString(md5Digest[i] & 0xFF);
                if (h.length() == 1)
                    md5Buffer.append('0');
                md5Buffer.append(h);
            }

            md5 = md5Buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return md5;
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    public static void appendCharRange(StringBuilder sb, int charA, int charB) {
        // Appends the half-open range from charA up to but not including charB, which is why
        // callers pass the last char + 1.
        for (char c = (char) charA; c < charB; c++) {
            sb.append(c);
        }
    }

    public static String generateRandomString() {
        StringBuilder sb = new StringBuilder();
        appendCharRange(sb, '0', '9' + 1);
        appendCharRange(sb, 'A', 'Z' + 1);
        appendCharRange(sb, 'a', 'z' + 1);
        // 10 digits plus 26 upper-case and 26 lower-case letters give 62 chars, and each of the 24
        // positions draws an index from 0 to 61.
        String alphabet = sb.toString();

        sb = new StringBuilder();
        final int size = 24;
        for (int i = 0; i < size; i++) {
            int len = alphabet.length();
            sb.append(alphabet.charAt(new Random().nextInt(len)));
        }

        return sb.toString();
    }
}
