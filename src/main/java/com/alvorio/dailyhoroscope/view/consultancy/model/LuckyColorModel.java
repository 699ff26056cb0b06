/*
 * Holds one day's lucky colours as three name and colour pairs plus the arrow rotation, all set
 * once in the constructor and only read back through the getters.
 */
package com.alvorio.dailyhoroscope.view.consultancy.model;

/**
 * The lucky colours of a day: three colour names, their drawables and the rotation of the lucky
 * direction arrow.
 */
public class LuckyColorModel {
    private final String colorText1;
    private final String colorText2;
    private final String colorText3;
    /**
     * Paired by number with the texts above, so color2 goes with colorText2 and color3 with
     * colorText3; each int is kept exactly as given, with no check.
     */
    private final int color1;
    private final int color2;
    private final int color3;
    /**
     * Rotation for the lucky direction arrow, stored as given.
     */
    private final float direction;

    public LuckyColorModel(String colorText1, String colorText2, String colorText3, int color1, int color2, int color3, float direction) {
        this.colorText1 = colorText1;
        this.colorText2 = colorText2;
        this.colorText3 = colorText3;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.direction = direction;
    }

    public String getColorText1() {
        return colorText1;
    }

    public String getColorText2() {
        return colorText2;
    }

    public String getColorText3() {
        return colorText3;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }

    public float getDirection() {
        return direction;
    }
}
