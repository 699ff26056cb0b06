/*
 * Carries one muhurtha record as 24 string values: four time bands of the day, seven weekdays,
 * three kala values, a birth-data flag, date and time parts, a type, days, an interval and an
 * occasion. Values are set only through the constructor and read through one getter per field, so
 * an instance cannot be changed after it is built. No field is checked or parsed, so any value may
 * be null or empty, and numeric parts stay text for the caller to convert.
 */
package com.alvorio.dailyhoroscope.view.muhurtha.model;

public class MuhurthaItems {
    /**
     * Field names start with a capital letter and are declared alphabetically, which is not the
     * order the constructor takes them in.
     */
    private String Days;
    private String Friday;
    private String GulikaKala;
    private String Interval;
    private String MidNightToSunRise;
    private String MidNoonToSunset;
    private String Monday;
    private String MuhoorthaType;
    private String MuhurthaHour;
    private String MuhurthaMinute;
    private String MuhurthaMonth;
    private String MuhurthaYear;
    private String Muhurthaday;
    private String Occasion;
    private String RahuKala;
    private String Saturday;
    private String Sunday;
    private String SunriseToMidnoon;
    private String SunsetToMidNight;
    private String ThursDay;
    private String TuesDay;
    private String UseBirthData;
    private String Wednesday;
    private String YamakantaKala;

    /**
     * Callers must pass arguments in this parameter order, not in the field order above. For
     * example, muhoorthaType is the 21st argument, and days, interval and occasion are the last
     * three. Because every argument is a String, a swapped pair still compiles but stores values
     * in the wrong fields.
     */
    public MuhurthaItems(String sunriseToMidnoon, String midNoonToSunset, String sunsetToMidNight, String midNightToSunRise, String sunday, String monday, String tuesDay, String wednesday, String thursDay, String friday, String saturday, String rahuKala, String gulikaKala, String yamakantaKala, String useBirthData, String muhurthaday, String muhurthaMonth, String muhurthaYear, String muhurthaHour, String muhurthaMinute, String muhoorthaType, String days, String interval, String occasion) {
        this.SunriseToMidnoon = sunriseToMidnoon;
        this.MidNoonToSunset = midNoonToSunset;
        this.SunsetToMidNight = sunsetToMidNight;
        this.MidNightToSunRise = midNightToSunRise;
        this.Sunday = sunday;
        this.Monday = monday;
        this.TuesDay = tuesDay;
        this.Wednesday = wednesday;
        this.ThursDay = thursDay;
        this.Friday = friday;
        this.Saturday = saturday;
        this.RahuKala = rahuKala;
        this.GulikaKala = gulikaKala;
        this.YamakantaKala = yamakantaKala;
        this.UseBirthData = useBirthData;
        this.Muhurthaday = muhurthaday;
        // Assigned ahead of month, year, hour and minute even though it comes after them in the
        // parameter list; the order of assignment has no effect on the result.
        this.MuhoorthaType = muhoorthaType;
        this.MuhurthaMonth = muhurthaMonth;
        this.MuhurthaYear = muhurthaYear;
        this.MuhurthaHour = muhurthaHour;
        this.MuhurthaMinute = muhurthaMinute;
        this.Days = days;
        this.Interval = interval;
        this.Occasion = occasion;
    }

    /**
     * The only getter placed before the time-band getters; each of the 24 fields has exactly one
     * getter.
     */
    public String getOccasion() {
        return this.Occasion;
    }

    public String getSunriseToMidnoon() {
        return this.SunriseToMidnoon;
    }

    public String getMidNoonToSunset() {
        return this.MidNoonToSunset;
    }

    public String getSunsetToMidNight() {
        return this.SunsetToMidNight;
    }

    public String getMidNightToSunRise() {
        return this.MidNightToSunRise;
    }

    public String getSunday() {
        return this.Sunday;
    }

    public String getMonday() {
        return this.Monday;
    }

    public String getTuesDay() {
        return this.TuesDay;
    }

    public String getWednesday() {
        return this.Wednesday;
    }

    public String getThursDay() {
        return this.ThursDay;
    }

    public String getFriday() {
        return this.Friday;
    }

    public String getSaturday() {
        return this.Saturday;
    }

    public String getRahuKala() {
        return this.RahuKala;
    }

    public String getGulikaKala() {
        return this.GulikaKala;
    }

    public String getYamakantaKala() {
        return this.YamakantaKala;
    }

    public String getUseBirthData() {
        return this.UseBirthData;
    }

    public String getMuhurthaday() {
        return this.Muhurthaday;
    }

    public String getMuhurthaMonth() {
        return this.MuhurthaMonth;
    }

    public String getMuhurthaYear() {
        return this.MuhurthaYear;
    }

    /**
     * Hour and minute are returned as stored text, so a value such as "7" or "07" reaches the
     * caller unpadded and unvalidated.
     */
    public String getMuhurthaHour() {
        return this.MuhurthaHour;
    }

    public String getMuhurthaMinute() {
        return this.MuhurthaMinute;
    }

    public String getMuhoorthaType() {
        return this.MuhoorthaType;
    }

    public String getDays() {
        return this.Days;
    }

    public String getInterval() {
        return this.Interval;
    }
}
