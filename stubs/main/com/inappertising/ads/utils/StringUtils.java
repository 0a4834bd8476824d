// Stand-in for the inappertising ad and analytics SDK, which no registry serves: d gives the current
// date and time, the created_date of a crash report.
package com.inappertising.ads.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {
    public static String d(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
