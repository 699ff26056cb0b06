// Stand-in for the app's prediction and report servers (see BackendServer): no astrology engine. Every
// answer is built from the request's profile (birth date, time, place), its date and the signs worked
// out from them, so each profile and each day gets its own text.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Astro {

    private Astro() {
    }

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] STARS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira", "Ardra", "Punarvasu",
            "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni", "Hasta", "Chitra", "Swati", "Vishakha",
            "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha", "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha",
            "Purva Bhadrapada", "Uttara Bhadrapada", "Revati"};
    static final String[] TITHIS = {"Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami", "Shashthi", "Saptami",
            "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi", "Chaturdashi", "Purnima/Amavasya"};
    static final String[] LORDS = {"Ketu", "Venus", "Sun", "Moon", "Mars", "Rahu", "Jupiter", "Saturn", "Mercury"};
    static final int[] DASA_YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    // DeityID n is DEITIES[n - 1], the numbering the app's deity pictures follow
    static final String[] DEITIES = {"Lord Surya", "Lord Shiva", "Lord Hanuman", "Lord Krishna", "Lord Vishnu",
            "Goddess Mahalakshmi", "Lord Ayyappa"};
    static final String[] DIRECTIONS = {"East", "South-East", "South", "South-West", "West", "North-West", "North", "North-East"};
    static final String[] AREAS = {"work", "money", "family", "health", "travel", "friends", "studies", "love"};
    static final String[] MOODS = {"brings steady progress in", "asks for patience with", "favours new beginnings in",
            "rewards careful planning in", "brings good news about", "calls for caution with", "gives energy for",
            "opens a chance in"};
    static final String[] MUHURTHAS = {"Amrit", "Shubh", "Labh", "Char", "Rog", "Kaal", "Udveg"};

    // ---- the request's profile ----

    /** The birth profile of a request: its "input" (the app's place JSON), or the loose fields. */
    static JsonObject profile(Map<String, String> p) {
        JsonObject profile = null;
        String input = p.get("input");
        if (input == null) {
            input = p.get("profile");
        }
        try {
            if (input != null) {
                profile = JsonParser.parseString(input).getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: the loose fields below
        }
        if (profile == null) {
            profile = new JsonObject();
        }
        for (String k : new String[]{"name", "dob", "tob", "gender"}) {
            if (!profile.has(k) && p.containsKey(k)) {
                profile.addProperty(k, p.get(k));
            }
        }
        if (!profile.has("place_name") && p.containsKey("pob")) {
            profile.addProperty("place_name", p.get("pob"));
        }
        return profile;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String profileKey(JsonObject profile) {
        return (str(profile, "name") + "|" + str(profile, "dob") + "|" + str(profile, "tob") + "|"
                + str(profile, "place_name")).toLowerCase(Locale.ROOT);
    }

    /** Birth moment from dob "dd-MM-yyyy" and tob "hh:mm a" (or "HH:mm"); null when not given. */
    static Calendar birth(JsonObject profile) {
        String dob = str(profile, "dob");
        String tob = str(profile, "tob");
        for (String f : new String[]{"dd-MM-yyyy hh:mm a", "dd-MM-yyyy HH:mm", "dd-MM-yyyy"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f, Locale.ENGLISH);
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                df.setLenient(false);
                Date d = df.parse(f.length() > 10 ? dob + " " + tob : dob);
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                c.setTime(d);
                return c;
            } catch (Exception ignored) {
                // next form
            }
        }
        return null;
    }

    /** Sun sign index 0..11 (tropical date ranges). */
    static int sunSign(Calendar b) {
        int[] starts = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22}; // day the sign of month (m) -> starts, from Jan: Aquarius
        int m = b.get(Calendar.MONTH);
        int d = b.get(Calendar.DAY_OF_MONTH);
        int sign = (m + 9) % 12; // Jan before the 20th: Capricorn (9)
        if (d >= starts[m]) {
            sign = (sign + 1) % 12;
        }
        return sign;
    }

    /** Moon's sign and star, from its mean motion (13.176 degrees a day) since 2000-01-06. */
    static double moonLongitude(long millis) {
        double days = (millis - 947116800000L) / 86_400_000.0;
        double lon = (days * 13.176358 + 95.0) % 360.0;
        return lon < 0 ? lon + 360 : lon;
    }

    static int moonSign(Calendar b) {
        return (int) (moonLongitude(b.getTimeInMillis()) / 30.0);
    }

    static int star(long millis) {
        return (int) (moonLongitude(millis) / (360.0 / 27));
    }

    static int seed(String... parts) {
        return Math.abs(Routes.md5(String.join("|", parts)).hashCode());
    }

    static String sentence(String who, String what, String day) {
        int s = seed(who, what, day);
        String area = AREAS[s % AREAS.length];
        String mood = MOODS[(s / 7) % MOODS.length];
        String area2 = AREAS[(s / 61) % AREAS.length];
        return "For " + who + ", " + day + " " + mood + " " + area + "; give some time to " + area2 + " too.";
    }

    // ---- daily predictions (calculation controller: DAILY_PREDICTIONS, PANCHANGA_MUHURTHA) ----

    static JsonObject dailyPredictions(JsonObject profile, Map<String, String> p) {
        JsonObject out = new JsonObject();
        Calendar b = birth(profile);
        if (b == null) {
            out.addProperty("error", "true");
            out.addProperty("message", "Profile not set");
            return out;
        }
        String name = str(profile, "name");
        int sun = sunSign(b);
        int moon = moonSign(b);
        JsonArray rows = new JsonArray();
        JsonArray sookshma = new JsonArray();
        for (Calendar day : days(p)) {
            String d = fmt("yyyyMMdd", day);
            String who = profileKey(profile);
            rows.add(row(d, "sun_sign_prediction", signPrediction(sun, d)));
            rows.add(row(d, "moon_sign_prediction", signPrediction(moon, d)));
            JsonObject num = new JsonObject();
            int s = seed(who, d, "numerology");
            num.addProperty("LuckyNumber", String.valueOf(1 + digitSum(b, day) % 9));
            num.addProperty("LuckyDirection", DIRECTIONS[s % DIRECTIONS.length]);
            num.addProperty("NumerologyGuidelineForTheDay", sentence(name, "numerology", fmt("MMMM dd", day)));
            rows.add(row(d, "numerology", nested(num)));
            JsonObject mantra = new JsonObject();
            int deity = (moon + day.get(Calendar.DAY_OF_WEEK)) % DEITIES.length;
            mantra.addProperty("Deity", DEITIES[deity]);
            mantra.addProperty("DeityID", String.valueOf(deity + 1));
            mantra.addProperty("DietyMantraSmall", "Om " + DEITIES[deity].replaceFirst("^(Lord|Goddess) ", "") + " Namah");
            mantra.addProperty("DietyMantraBig", "Chant \"Om " + DEITIES[deity].replaceFirst("^(Lord|Goddess) ", "")
                    + " Namah\" 108 times at sunrise, facing " + DIRECTIONS[(s / 3) % DIRECTIONS.length] + ".");
            rows.add(row(d, "mantra", nested(mantra)));
            addPanchangaMuhurtha(rows, profile, day);
            JsonObject crj = crj(profile, p);
            rows.add(row(d, "crj", crj));
            JsonObject period = new JsonObject();
            Calendar start = (Calendar) day.clone();
            Calendar end = (Calendar) day.clone();
            end.add(Calendar.HOUR_OF_DAY, 23);
            end.add(Calendar.MINUTE, 59);
            period.addProperty("Start", fmt("yyyy-MM-dd HH:mm:ss", start));
            period.addProperty("End", fmt("yyyy-MM-dd HH:mm:ss", end));
            period.addProperty("Prediction", sentence(name, "sookshma " + LORDS[(s / 11) % 9], fmt("MMMM dd", day)));
            sookshma.add(period);
            rows.add(row(d, "sookshma_predictions", period.deepCopy()));
        }
        out.add("predictions", rows);
        out.add("sookshma", sookshma);
        out.add("crj", crj(profile, p));
        JsonObject stored = Routes.storedProfile(profile);
        if (stored != null) {
            out.addProperty("profile_id", stored.get("profile_id").getAsString());
        }
        return out;
    }

    static JsonObject panchangaMuhurtha(JsonObject place, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (Calendar day : days(p)) {
            addPanchangaMuhurtha(rows, place, day);
        }
        JsonObject out = new JsonObject();
        out.add("predictions", rows);
        return out;
    }

    private static void addPanchangaMuhurtha(JsonArray rows, JsonObject place, Calendar day) {
        String d = fmt("yyyyMMdd", day);
        // sunrise from the place's longitude against its zone meridian (a flat 6:00 at the meridian)
        double lon = num(place, "longitude_deg") + num(place, "longitude_min") / 60.0;
        if ("W".equals(str(place, "long_dir"))) {
            lon = -lon;
        }
        double zone = zoneHours(str(place, "time_zone"));
        int sunrise = 360 + (int) Math.round((zone * 15 - lon) * 4); // minutes after midnight
        // The day is fixed at 720 minutes whatever the date or latitude, so each Rahu Kaal and
        // muhurtha slot is 720 / 8 = 90 minutes and Abhijit runs from noon minus 24 to noon plus
        // 24 minutes; in a real panchanga these follow the day's actual sunrise and sunset.
        int dayLength = 720;
        int eighth = dayLength / 8;
        int[] rahuPart = {8, 2, 7, 5, 6, 4, 3}; // Sunday..Saturday
        int dow = day.get(Calendar.DAY_OF_WEEK) - 1;
        int rahuStart = sunrise + (rahuPart[dow] - 1) * eighth;
        int noon = sunrise + dayLength / 2;
        long middayMillis = day.getTimeInMillis() + noon * 60_000L;
        JsonObject pan = new JsonObject();
        pan.addProperty("Day", String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        pan.addProperty("DOW", fmt("EEEE", day));
        pan.addProperty("Month", fmt("MMMM", day));
        pan.addProperty("Year", String.valueOf(day.get(Calendar.YEAR)));
        int star = star(middayMillis);
        pan.addProperty("Star", STARS[star]);
        double toNext = ((star + 1) * (360.0 / 27) - moonLongitude(middayMillis)) / 13.176358 * 24 * 60;
        pan.addProperty("StarChangetime", clock(noon + (int) toNext % 1440));
        double elong = (moonLongitude(middayMillis) - (280.46 + 0.9856474 * ((middayMillis - 946728000000L) / 86_400_000.0))) % 360;
        // Only 15 names cover the 30 tithis of a lunar month, because the elongation's 12-degree
        // step is taken mod 15, so the waxing and waning halves share names (200 degrees gives
        // step 16, which becomes 1, Dwitiya).
        pan.addProperty("Tithi", TITHIS[(int) (((elong + 360) % 360) / 12) % 15]);
        pan.addProperty("RaahuKaalStart", clock(rahuStart));
        pan.addProperty("RaahuKaalEnd", clock(rahuStart + eighth));
        pan.addProperty("AbhijitStart", clock(noon - 24));
        pan.addProperty("AbhijitEnd", clock(noon + 24));
        pan.addProperty("DiaryFirstPrediction", "The moon is in " + STARS[star] + " on " + fmt("EEEE", day) + "; "
                + sentence(str(place, "place_name").isEmpty() ? "this place" : str(place, "place_name"), "panchanga", fmt("MMMM dd", day)));
        rows.add(row(d, "panchanga", nested(pan)));
        JsonArray list = new JsonArray();
        int part = dayLength / 8;
        for (int i = 0; i < 8; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("MType", MUHURTHAS[(dow * 3 + i) % MUHURTHAS.length]);
            m.addProperty("MStart", clock(sunrise + i * part));
            m.addProperty("MEnd", clock(sunrise + (i + 1) * part));
            list.add(m);
        }
        JsonObject muh = new JsonObject();
        muh.add("Prediction", list);
        rows.add(row(d, "muhurtha", muh));
    }

    /** The Vimshottari-style dasa periods from the birth star (the CRJ summary). */
    static JsonObject crj(JsonObject profile, Map<String, String> p) {
        JsonObject out = new JsonObject();
        Calendar b = birth(profile);
        if (b == null) {
            out.addProperty("error", "true");
            return out;
        }
        // Each of the nine periods runs its full DASA_YEARS term (120 years in all) from the birth
        // date, starting with the birth star's lord; Vimshottari proper opens with only the
        // unexpired balance of that lord's term.
        int lord = star(b.getTimeInMillis()) % 9;
        Calendar at = (Calendar) b.clone();
        JsonArray dasa = new JsonArray();
        for (int i = 0; i < 9; i++) {
            int l = (lord + i) % 9;
            JsonObject period = new JsonObject();
            period.addProperty("Lord", LORDS[l]);
            period.addProperty("LordID", l + 1);
            period.addProperty("From", fmt("dd-MM-yyyy", at));
            at.add(Calendar.YEAR, DASA_YEARS[l]);
            period.addProperty("To", fmt("dd-MM-yyyy", at));
            dasa.add(period);
        }
        out.add("Dasa", dasa);
        out.addProperty("BirthStar", STARS[star(b.getTimeInMillis())]);
        out.addProperty("MoonSign", SIGNS[moonSign(b)]);
        return out;
    }

    private static JsonObject signPrediction(int sign, String day) {
        JsonObject o = new JsonObject();
        o.addProperty("Value", String.format(Locale.ROOT, "%02d", sign + 1));
        o.addProperty("Sign", SIGNS[sign]);
        String when = day;
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            when = new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(in.parse(day));
        } catch (Exception ignored) {
            // shown as given
        }
        o.addProperty("Prediction", sentence(SIGNS[sign], "sign " + day, when));
        return o;
    }

    // ---- sign predictions page (getpredictions-signs.php) ----

    static JsonObject signPredictions(Map<String, String> p) {
        Calendar day = days(p)[0];
        String d = fmt("yyyyMMdd", day);
        JsonObject out = new JsonObject();
        String only = p.getOrDefault("sign", "");
        JsonArray list = new JsonArray();
        for (int i = 0; i < 12; i++) {
            if (!only.isEmpty() && !only.equalsIgnoreCase(SIGNS[i]) && !only.equals(String.valueOf(i + 1))
                    && !only.equals(String.format(Locale.ROOT, "%02d", i + 1))) {
                continue;
            }
            JsonObject o = signPrediction(i, d);
            o.addProperty("date", d);
            list.add(o);
        }
        out.addProperty("date", d);
        out.add("predictions", list);
        return out;
    }

    // ---- full horoscope (FULL-HORO) ----

    static JsonObject fullHoroscope(JsonObject profile) {
        JsonObject out = new JsonObject();
        Calendar b = birth(profile);
        if (b == null) {
            out.addProperty("error", "true");
            out.addProperty("message", "Profile not set");
            return out;
        }
        String name = str(profile, "name");
        String key = profileKey(profile);
        out.addProperty("reqid", "FH" + Integer.toHexString(seed(key)));
        String[] titles = {"Birth Details", "Kuja Dosha", "Yogas", "Bhava Predictions", "Dasa Predictions", "Remedies",
                "Transit Predictions", "Favourable Periods"};
        JsonArray sections = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("sectionId", "S" + (i + 1));
            s.addProperty("title", titles[i]);
            s.addProperty("content", i == 0
                    ? "<p>" + name + ", born " + str(profile, "dob") + " " + str(profile, "tob") + " at " + str(profile, "place_name")
                    + ". Sun sign " + SIGNS[sunSign(b)] + ", moon sign " + SIGNS[moonSign(b)] + ", birth star "
                    + STARS[star(b.getTimeInMillis())] + ".</p>"
                    : "<p>" + sentence(name, titles[i], "this period") + "</p>");
            JsonArray items = new JsonArray();
            for (int j = 1; j <= 3; j++) {
                JsonObject it = new JsonObject();
                it.addProperty("sectionId", "S" + (i + 1) + "." + j);
                it.addProperty("title", titles[i] + " " + j);
                it.addProperty("content", "<p>" + sentence(name, titles[i] + j, "the years ahead") + "</p>");
                it.addProperty("default", "<p>" + titles[i] + " " + j + ": the full text is in the in-depth report.</p>");
                items.add(it);
            }
            JsonObject sub = new JsonObject();
            sub.add("item", items);
            s.add("subsections", sub);
            sections.add(s);
        }
        out.add("section", sections);
        return out;
    }

    // ---- love match of two signs (api/lovematch_prediction.php) ----

    static final String[] ELEMENTS = {"fire", "earth", "air", "water"};

    static JsonObject loveMatch(Map<String, String> p) {
        JsonObject out = new JsonObject();
        int male = signIndex(p.getOrDefault("male_sign", ""));
        int female = signIndex(p.getOrDefault("female_sign", ""));
        if (male < 0 || female < 0) {
            out.addProperty("message", "Choose both signs");
            return out;
        }
        // signs of one element agree best; fire goes with air and earth with water
        int a = male % 4;
        int b = female % 4;
        int score = a == b ? 90 : a % 2 == b % 2 ? 75 : 45;
        out.addProperty("male_sign", SIGNS[male]);
        out.addProperty("female_sign", SIGNS[female]);
        out.addProperty("score", score);
        out.addProperty("prediction", SIGNS[male] + " (" + ELEMENTS[a] + ") and " + SIGNS[female] + " (" + ELEMENTS[b] + "): "
                + score + "% match. " + (score >= 75 ? "A warm and easy bond." : "A match that asks for patience and understanding."));
        return out;
    }

    private static int signIndex(String sign) {
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equalsIgnoreCase(sign.trim())) {
                return i;
            }
        }
        return -1;
    }

    // ---- compatibility (PORUTHAM) ----

    static JsonObject porutham(Map<String, String> p) {
        JsonObject in;
        JsonObject out = new JsonObject();
        try {
            in = JsonParser.parseString(p.getOrDefault("input", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            out.addProperty("error", "true");
            out.addProperty("message", "input is not a pair of profiles");
            return out;
        }
        long boy = moment(in, "b");
        long girl = moment(in, "g");
        int bs = star(boy);
        int gs = star(girl);
        String[] kootas = {"Dina", "Gana", "Mahendra", "Stree Deergha", "Yoni", "Rasi", "Rasyadhipati", "Vasya", "Rajju", "Vedha"};
        JsonArray list = new JsonArray();
        int score = 0;
        for (int i = 0; i < kootas.length; i++) {
            boolean ok = ((gs - bs + 27) % 27 + i) % 3 != 0;
            score += ok ? 1 : 0;
            JsonObject k = new JsonObject();
            k.addProperty("name", kootas[i]);
            k.addProperty("result", ok ? "Yes" : "No");
            list.add(k);
        }
        out.addProperty("boyName", str(in, key(in, "bName")));
        out.addProperty("girlName", str(in, key(in, "gName")));
        out.addProperty("boyStar", STARS[bs]);
        out.addProperty("girlStar", STARS[gs]);
        out.add("poruthams", list);
        out.addProperty("score", score);
        out.addProperty("total", kootas.length);
        out.addProperty("summary", score >= 6 ? "Good match" : score >= 4 ? "Average match" : "Not recommended");
        StringBuilder html = new StringBuilder("<html><body><h2>").append(str(out, "boyName")).append(" &amp; ")
                .append(str(out, "girlName")).append("</h2><p>").append(STARS[bs]).append(" / ").append(STARS[gs])
                .append("</p><table>");
        for (int i = 0; i < list.size(); i++) {
            JsonObject k = list.get(i).getAsJsonObject();
            html.append("<tr><td>").append(str(k, "name")).append("</td><td>").append(str(k, "result")).append("</td></tr>");
        }
        html.append("</table><p>").append(score).append(" / ").append(kootas.length).append(": ")
                .append(str(out, "summary")).append("</p></body></html>");
        out.addProperty("html", html.toString());
        return out;
    }

    private static long moment(JsonObject in, String who) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set((int) num(in, key(in, who + "BirthYear")), (int) num(in, key(in, who + "BirthMonth")) - 1, (int) num(in, key(in, who + "Birthday")),
                (int) num(in, key(in, who + "BirthHour")), (int) num(in, key(in, who + "BirthMinute")));
        return c.getTimeInMillis();
    }

    /** The app's request model writes its b/g keys capitalised ("BBirthYear"); either form is read. */
    private static String key(JsonObject in, String k) {
        String capital = Character.toUpperCase(k.charAt(0)) + k.substring(1);
        return in.has(k) || !in.has(capital) ? k : capital;
    }

    // ---- report pages (in-depth, career, wealth, couples) ----

    /**
     * The report pages (in-depth, career, wealth, couples): the profile's report, its sections
     * masked unless mask=0. Each section is a <Pn id="Pn"> element. The page calls the app back
     * through its "Android" bridge: buyNow() from the unlock button, and, where the app offers it
     * (the free in-depth page), unlockSection(tag, maskedHtml) to read one section after an ad.
     * With report=CODE the reply is the report itself, every section in full as <Pn>...</Pn>,
     * which the free page unlocks its sections from.
     */
    static String reportPage(String path, Map<String, String> p) {
        JsonObject profile = profile(p);
        String kind = path.contains("career") ? "Career" : path.contains("wealth") ? "Wealth" : path.contains("couple") ? "Couples" : "In-depth";
        boolean report = p.containsKey("report");
        boolean masked = !report && !"0".equals(p.getOrDefault("mask", "1"));
        Calendar b = birth(profile);
        StringBuilder html = new StringBuilder();
        if (!report) {
            html.append("<!DOCTYPE html><html lang=\"").append(p.getOrDefault("lang", "ENG"))
                    .append("\"><head><meta charset=\"utf-8\"><title>").append(kind).append(" horoscope</title></head><body>");
        }
        if (b == null) {
            html.append("<p>Please add a birth profile to see your ").append(kind.toLowerCase(Locale.ROOT)).append(" horoscope.</p>");
        } else {
            String name = str(profile, "name");
            // the couples page's is for the profile and its partner
            String partner = str(profile(Map.of("profile", p.getOrDefault("partner", ""))), "name");
            if (!partner.isEmpty()) {
                name += " and " + partner;
            }
            if (!report) {
                html.append("<h1>").append(kind).append(" horoscope of ").append(name).append("</h1>")
                        .append("<p>Sun sign ").append(SIGNS[sunSign(b)]).append(", moon sign ").append(SIGNS[moonSign(b)]).append("</p>");
            }
            String[] heads = {"Overview", "This year", "Strengths", "Watch out", "Advice"};
            for (int i = 0; i < heads.length; i++) {
                String tag = "P" + i;
                String text = sentence(name, kind + heads[i], "the coming months");
                boolean hidden = i > 0 && masked;
                if (!report) {
                    html.append("<h2>").append(heads[i]).append("</h2>");
                }
                html.append("<").append(tag).append(report ? "" : " id=\"" + tag + "\"" + (hidden ? " class=\"clp\"" : "")).append(">")
                        .append("<p>").append(hidden ? text.replaceAll("[A-Za-z]", "x") : text).append("</p>")
                        .append("</").append(tag).append(">");
                if (hidden) {
                    html.append("<button class=\"ad\" style=\"display:none\" onclick=\"Android.unlockSection('").append(tag)
                            .append("', document.getElementById('").append(tag).append("').innerHTML)\">Watch an ad to read</button>");
                }
            }
            if (masked) {
                html.append("<button id=\"buy\" onclick=\"Android.buyNow()\">Unlock the full report</button>")
                        .append("<script>if (window.Android && typeof Android.unlockSection === 'function') {")
                        .append("document.querySelectorAll('button.ad').forEach(function (e) { e.style.display = ''; }); }")
                        .append("function nextItemPurchaseListener(price) { document.getElementById('buy').textContent = 'Unlock the full report for ' + price; }</script>");
            }
            if (!report) {
                html.append("<script>function navigateToHead(tag) { var e = document.getElementById(tag); if (e) { e.scrollIntoView(); } }</script>");
            }
        }
        if (!report) {
            html.append("</body></html>");
        }
        return html.toString();
    }

    // ---- helpers ----

    /** Numerology, mantra and panchanga come one level deeper, under the row prediction's own "Prediction". */
    private static JsonObject nested(JsonObject prediction) {
        JsonObject o = new JsonObject();
        o.add("Prediction", prediction);
        return o;
    }

    private static JsonObject row(String date, String category, JsonObject prediction) {
        JsonObject r = new JsonObject();
        r.addProperty("date", date);
        r.addProperty("category", category);
        r.add("Prediction", prediction);
        return r;
    }

    /** The request's days: "date" (yyyyMMdd, default today) and "days" after it (default 1). */
    static Calendar[] days(Map<String, String> p) {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            start.setTime(f.parse(p.getOrDefault("date", f.format(new Date())).replace("-", "")));
        } catch (Exception ignored) {
            // today
        }
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        int n;
        try {
            n = Math.max(1, Math.min(7, Integer.parseInt(p.getOrDefault("days", "1"))));
        } catch (NumberFormatException e) {
            n = 1;
        }
        Calendar[] out = new Calendar[n];
        for (int i = 0; i < n; i++) {
            out[i] = (Calendar) start.clone();
            out[i].add(Calendar.DAY_OF_MONTH, i);
        }
        return out;
    }

    static String fmt(String pattern, Calendar c) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(c.getTime());
    }

    private static String clock(int minutes) {
        int m = ((minutes % 1440) + 1440) % 1440;
        return String.format(Locale.ENGLISH, "%02d:%02d %s", (m / 60 + 11) % 12 + 1, m % 60, m < 720 ? "AM" : "PM");
    }

    private static int digitSum(Calendar b, Calendar day) {
        String digits = fmt("ddMMyyyy", b) + fmt("ddMMyyyy", day);
        int s = 0;
        for (char ch : digits.toCharArray()) {
            s += ch - '0';
        }
        return s;
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Zone hours from the app's "time_zone" text, e.g. "5.30E" (5:30 east) or "5.00W". */
    static double zoneHours(String tz) {
        try {
            String[] parts = tz.split("\\.");
            double h = Integer.parseInt(parts[0]) + Integer.parseInt(parts[1].substring(0, 2)) / 60.0;
            return parts[1].endsWith("W") ? -h : h;
        } catch (Exception e) {
            return 5.5;
        }
    }
}
