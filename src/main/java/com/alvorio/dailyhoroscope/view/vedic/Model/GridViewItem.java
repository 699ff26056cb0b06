/*
 * Holds the title and icon value of one grid cell; they stay null and 0 until their setters run.
 */
package com.alvorio.dailyhoroscope.view.vedic.Model;

/**
 * One cell of the Vedic horoscope grid: a section title and its icon.
 */
public class GridViewItem {
    private String title;
    private int icons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcons() {
        return icons;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }
}
