/*
 * Tests whether text contains a written-out escape sequence, not an actual character.
 */
package me.garsavio.drdiabetes.chat.chatutil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtils {
    public static boolean containsEmotionCode(String content) {
        Pattern pattern = Pattern.compile("\\\\u1f[a-z0-9]{3}");
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }
}
