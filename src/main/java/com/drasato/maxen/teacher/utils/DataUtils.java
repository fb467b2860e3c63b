/*
 * Stateless static checks that never throw on null input; the only shared state is the phone
 * pattern, compiled once and reused on every call.
 */
package com.drasato.maxen.teacher.utils;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Null-safe emptiness checks. Text is empty when null or of length 0 (it is not trimmed); a
 * collection when null or of size 0; any other object when null.
 */
public class DataUtils {

    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        // Any other type, including a Map or an array, is never empty here even when it holds
        // nothing, since neither is a Collection or a CharSequence.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * A null list counts as 0.
     */
    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean notEqual(String s1, String s2) {
        // Two nulls count as equal (false); one null and one string count as unequal (true).
        return s1 == null ? s2 != null : !s1.equals(s2);
    }

    /**
     * 11 digits starting with 1 and then 3-9.
     */
    public static boolean isNotMobilePhoneNumber(String phone) {
        return phone == null || !MOBILE_PHONE.matcher(phone).matches();
    }
}
