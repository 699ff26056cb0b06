/*
 * Static helpers for reading two bytes as a number, MD5 hashing, stack-trace text and Android
 * logging by level.
 */
package com.android.billingclient.api;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class o0 {
    // Reads an unsigned little-endian 16-bit value
    public static int a(int offset, byte[] data) {
        // For data {0x34, 0x12} at offset 0, this yields 0x1234 = 4660. offset + 1 must be inside
        // the array.
        int b1 = data[offset] & 255;
        return (data[offset + 1] & 255) << 8 | b1;
    }

    /**
     * Returns the lowercase hex MD5 of the input's default-charset bytes, or null if MD5 is
     * unavailable. Null input throws NullPointerException.
     */
    public static String b(String input) {
        try {
            byte[] b;
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuffer sb = new StringBuffer();
            md.update(input.getBytes());
            b = md.digest();
            for (int i = 0; i < b.length; i++) {
                // This equals b[i] & 0xFF; for example, byte -1 gives 127 + 128 = 255. Values
                // below 16 get a leading zero, so 0x0A becomes "0a".
                int j = (b[i] & 0x7F) + (b[i] < 0 ? 128 : 0);
                sb.append((j < 16 ? "0" : "") + Integer.toHexString(j).toLowerCase());
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    public static byte[] c(String input) {
        // Returns null for null or empty input without hashing. Any exception during hashing also
        // yields null; otherwise the result is the 16-byte digest.
        if (!TextUtils.isEmpty(input)) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(input.getBytes());
                return digest.digest();
            } catch (Exception e) {
            }
        }
        return null;
    }

    // Stack trace text, left empty when an UnknownHostException is in the cause chain
    public static final String d(Throwable th) {
        if (th == null) {
            return "";
        }
        for (Throwable cause = th; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Joins prefix and message with a space unless the prefix is blank. Nothing is logged when the
     * message is blank, even if the prefix is not.
     */
    public static final void e(int level, String tag, String prefix, String message, Throwable th) {
        String text;
        if (kotlin.text.StringsKt.isBlank(prefix)) {
            text = message;
        } else {
            text = prefix + " " + message;
        }
        if (kotlin.text.StringsKt.isBlank(message)) {
            return;
        }
        // Levels map as follows: 1 error (with th if given), 2 warn, 3 info, 4 debug, 5 verbose.
        // Any other level logs nothing, and th is used only at level 1.
        if (level == 1) {
            if (th != null) {
                Log.e(tag, text, th);
                return;
            } else {
                Log.e(tag, text);
                return;
            }
        }
        if (level == 2) {
            Log.w(tag, text);
            return;
        }
        if (level == 3) {
            Log.i(tag, text);
            return;
        }
        if (level == 4) {
            // Long text is split into 4000-character pieces, so 9000 characters print as 4000,
            // 4000 and 1000.
            while (text.length() > 4000) {
                Log.println(3, tag, text.substring(0, 4000));
                text = text.substring(4000);
            }
            Log.println(3, tag, text);
            return;
        }
        if (level != 5) {
            return;
        }
        while (text.length() > 4000) {
            Log.println(2, tag, text.substring(0, 4000));
            text = text.substring(4000);
        }
        Log.println(2, tag, text);
    }
}
