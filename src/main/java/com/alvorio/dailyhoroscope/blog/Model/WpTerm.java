/*
 * Gson target for one wp:term link entry: a taxonomy name, an embeddable flag and an href string,
 * each null if its key is absent.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

public class WpTerm {
    @SerializedName("taxonomy")
    private String taxonomy;
    /**
     * Boolean object, so a missing key gives null rather than false; unboxing it directly would
     * throw.
     */
    @SerializedName("embeddable")
    private Boolean embeddable;
    @SerializedName("href")
    private String href;

    public Boolean getEmbeddable() {
        return embeddable;
    }

    public String getHref() {
        return href;
    }

    public String getTaxonomy() {
        return taxonomy;
    }

    public void setEmbeddable(Boolean embeddable) {
        this.embeddable = embeddable;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setTaxonomy(String taxonomy) {
        this.taxonomy = taxonomy;
    }
}
