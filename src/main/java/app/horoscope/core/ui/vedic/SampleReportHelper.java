/*
 * A static-only helper; the private constructor keeps it from being created.
 */
package app.horoscope.core.ui.vedic;

import java.util.Locale;

/**
 * Where the horoscope's sample report of a language lies (the language's code or name; its first
 * three letters name the file).
 */
public final class SampleReportHelper {
    private SampleReportHelper() {
    }

    public static String getSampleReportUrl(String language) {
        // Null or shorter than three characters falls back to eng; "Marathi" gives mar and "HINDI"
        // gives hin.
        String code = language == null || language.length() < 3 ? "eng" : language.substring(0, 3).toLowerCase(Locale.ROOT);
        return "https://apps.horoscope.example/samples/horo_sample_report_" + code + ".pdf";
    }
}
