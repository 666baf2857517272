/*
 * Input validation: isPhone returns false for null and accepts only a whole-string match of the
 * pattern.
 */
package com.renvivan.b_common.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Judge {

    // 大陆手机号：11 位，1 开头，第二位 3-9
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private Judge() {
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
