/*
 * Holds muhurtha chart settings in one of two forms: nine text values, or six int positions for a
 * subset of those settings. Each constructor fills only its own group, so the other group keeps
 * Java defaults: null for the strings and 0 for the ints. Callers must know which constructor
 * built an instance, because getPos methods return 0 on a text-built object, and that value cannot
 * be told apart from a real position of 0. There are no setters, so neither group can be filled in
 * afterwards.
 */
package com.alvorio.dailyhoroscope.view.muhurtha.model;

public class MuhurthaSettingsItem {
    private String astroDay;
    private String ayanamsa;
    private String ayanamsaBaseYear;
    private String ayanamsaPrecision;
    private String bhavaType;
    private String chartStyle;
    private String dasaSystem;
    private String gulikanVisibility;
    /**
     * The six pos fields pair with ayanamsa, astroDay, bhavaType, dasaSystem, gulikanVisibility
     * and sunriseMethod; chartStyle, ayanamsaBaseYear and ayanamsaPrecision have no position
     * counterpart.
     */
    private int posAstroDay;
    private int posAyanamsa;
    private int posBhavaType;
    private int posDasaSystem;
    private int posGulikanVisibility;
    private int posSunriseMethod;
    private String sunriseMethod;

    /**
     * Text form: it leaves all six pos fields at 0.
     */
    public MuhurthaSettingsItem(String ayanamsa, String chartStyle, String gulikanVisibility, String sunriseMethod, String bhavaType, String astroDay, String dasaSystem, String ayanamsaBaseYear, String ayanamsaPrecision) {
        this.ayanamsa = ayanamsa;
        this.chartStyle = chartStyle;
        this.gulikanVisibility = gulikanVisibility;
        this.sunriseMethod = sunriseMethod;
        this.bhavaType = bhavaType;
        this.astroDay = astroDay;
        this.dasaSystem = dasaSystem;
        this.ayanamsaBaseYear = ayanamsaBaseYear;
        this.ayanamsaPrecision = ayanamsaPrecision;
    }

    public int getPosAyanamsa() {
        return this.posAyanamsa;
    }

    public int getPosGulikanVisibility() {
        return this.posGulikanVisibility;
    }

    public int getPosSunriseMethod() {
        return this.posSunriseMethod;
    }

    public int getPosBhavaType() {
        return this.posBhavaType;
    }

    public int getPosAstroDay() {
        return this.posAstroDay;
    }

    public int getPosDasaSystem() {
        return this.posDasaSystem;
    }

    /**
     * Returns null when the instance was built with the int-position constructor.
     */
    public String getDasaSystem() {
        return this.dasaSystem;
    }

    public String getAyanamsaBaseYear() {
        return this.ayanamsaBaseYear;
    }

    public String getAyanamsaPrecision() {
        return this.ayanamsaPrecision;
    }

    public String getAyanamsa() {
        return this.ayanamsa;
    }

    public String getChartStyle() {
        return this.chartStyle;
    }

    public String getGulikanVisibility() {
        return this.gulikanVisibility;
    }

    public String getSunriseMethod() {
        return this.sunriseMethod;
    }

    public String getBhavaType() {
        return this.bhavaType;
    }

    public String getAstroDay() {
        return this.astroDay;
    }

    /**
     * Position form: it leaves all nine string fields null. Its parameter order differs from the
     * field order, with gulikan visibility second and dasa system last.
     */
    public MuhurthaSettingsItem(int posAyanamsa, int posGulikanVisibility, int posSunriseMethod, int posBhavaType, int posAstroDay, int posDasaSystem) {
        this.posAyanamsa = posAyanamsa;
        this.posGulikanVisibility = posGulikanVisibility;
        this.posSunriseMethod = posSunriseMethod;
        this.posBhavaType = posBhavaType;
        this.posAstroDay = posAstroDay;
        this.posDasaSystem = posDasaSystem;
    }
}
