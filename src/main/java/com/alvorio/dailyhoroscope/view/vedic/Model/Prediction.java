/*
 * Holds a prediction's title and HTML text; both stay null until set, and the getters return them
 * as stored.
 */
package com.alvorio.dailyhoroscope.view.vedic.Model;

/**
 * One prediction of a horoscope section: its title and its HTML text.
 */
public class Prediction {
    private String title;
    private String html;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
