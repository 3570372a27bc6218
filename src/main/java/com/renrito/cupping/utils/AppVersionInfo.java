package com.renrito.cupping.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * The app's version and the small text helpers that the Java screens share.
 */
public class AppVersionInfo {

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** "12345" becomes "12,345"; an empty text is "0". */
    public static String getDecimalFormat(String number) {
        String value = number == null ? "" : number.trim().replace(",", "");
        if (value.isEmpty()) {
            return "0";
        }
        return new DecimalFormat("###,###").format(Double.parseDouble(value));
    }

    /** Lets a TextView break the text between any two characters, not only at spaces. */
    public static String makeBreakableText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                builder.append('\u200B');
            }
            builder.append(text.charAt(i) == ' ' ? '\u00A0' : text.charAt(i));
        }
        return builder.toString();
    }

    public static boolean checkEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A mobile number written with dashes, e.g. "010-1234-5678". */
    public static boolean isValidMobilePhoneNumberWithDash(String number) {
        return number != null && Pattern.matches("^01(?:0|1|[6-9])-(?:\\d{3}|\\d{4})-\\d{4}$", number.trim());
    }

    /** Length counted as the server stores it: Hangul and other non-ASCII characters count two. */
    public static int getByteSizeToComplex(String text) {
        int size = 0;
        for (int i = 0; i < text.length(); i++) {
            size += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return size;
    }
}
