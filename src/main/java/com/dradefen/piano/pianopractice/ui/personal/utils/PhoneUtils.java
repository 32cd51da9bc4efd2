/*
 * Checks mainland China mobile numbers, written as 11 bare digits or with an 86 or +86 prefix, by
 * testing the last 11 digits against a prefix rule.
 */
package com.dradefen.piano.pianopractice.ui.personal.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    public static boolean isChinaMobile(String phoneNumber) {
        // Exactly 11 digits beginning 13x, 15x other than 154, 177, 180 or 185 to 189; the pattern
        // is compiled on every call.
        Pattern p = Pattern.compile( "^((13[0-9])|(15[^4,\\D])|(177)|(18[05-9]))\\d{8}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        Pattern pattern = Pattern.compile("^(\\+?86)\\d{11}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        // Only lengths 11, 13 ("86…") and 14 ("+86…") can pass, and any other length returns
        // false. A null argument throws at the matcher call.
        if (phoneNumber.length() == 11) {
            return isChinaMobile(phoneNumber);
        } else if (phoneNumber.length() > 11 && matcher.matches()) {
            // 去掉国家码（"86" 或 "+86"），保留后 11 位
            return isChinaMobile(phoneNumber.substring(phoneNumber.length() - 11));
        }
        return false;
    }

    /**
     * Same as the prefixed case above, but a bare 11-digit number is rejected here.
     */
    public static boolean isValidPhoneWithCountryCode(String phoneNumber) {
        Pattern pattern = Pattern.compile("^(\\+?86)\\d{11}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        if (matcher.matches()) {
            return isChinaMobile(phoneNumber.substring(phoneNumber.length() - 11));
        }
        return false;
    }

}
