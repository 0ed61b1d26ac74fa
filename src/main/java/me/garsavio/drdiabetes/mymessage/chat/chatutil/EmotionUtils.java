/*
 * Reports whether text contains, anywhere, an escaped emoji code written out literally: a
 * backslash, "u1f", then three lowercase letters or digits.
 */
package me.garsavio.drdiabetes.mymessage.chat.chatutil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtils {

    /**
     * 这里只匹配了表情字符串.
     */
    private static final String EMOTION_REGEX = "\\\\u1f[a-z0-9]{3}";


    /**
     * 是否包含表情
     *
     * @return 包含表情时返回true
     */
    public static boolean containsEmotion(String text) {

        Pattern pattern = Pattern.compile(EMOTION_REGEX);
        Matcher matcher = pattern.matcher(text);

        boolean contains = matcher.find();

        return contains;

    }

}
