/*
 * String helpers for null-to-empty conversion, masking of every second letter, digit or CJK
 * character, and error logging that skips empty messages.
 */
package app.text;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public final class TextHelper {

    public static final Pattern wordPattern = Pattern.compile("[0-9]*[a-zA-Z]*[\u4e00-\u9fa5]*");

    public static String nullToEmpty(String source) {
        // Returns a new string, "" for null or empty input; the capacity of 512 only presizes the
        // builder.
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(source)) {
            sb.append(source);
        }
        return sb.toString();
    }

    /**
     * 替换字符串中字母数字及汉字中的部分字符为*。
     * */
    public static String maskString(String in) {
        if (TextUtils.isEmpty(in)) {
            return in;
        }
        int length = in.length();
        // A one-character string always becomes "*", even when that character isn't matched by
        // wordPattern.
        if (1 == length) {
            return String.valueOf('*');
        }
        int startIndex = 0;
        char currentChar;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            currentChar = in.charAt(i);
            if (wordPattern.matcher(String.valueOf(currentChar)).matches()) {
                // startIndex counts matching characters only, so every even-numbered match is
                // masked. Example: "ab-cd" becomes "a*-c*" (a 1st, b 2nd → *, "-" not counted, c
                // 3rd, d 4th → *).
                startIndex++;
                if (startIndex % 2 == 0) {
                    sb.append('*');
                } else {
                    sb.append(currentChar);
                }
            } else {
                sb.append(currentChar);
            }
        }
        return sb.toString();
    }

    public static void logError(String tag, String message) {
        // Null or empty messages are dropped, so nullToEmpty here only copies the message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(tag, nullToEmpty(message));
    }
}
