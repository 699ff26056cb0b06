/*
 * Gson target for a nested JSON object holding rendered text and a protected flag; both fields
 * stay null until decoded or set.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

public class Content {
    @SerializedName("rendered")
    private String rendered;
    /**
     * Java forbids protected as a field name, so SerializedName maps that key onto _protected.
     */
    @SerializedName("protected")
    private Boolean _protected;

    public Boolean getProtected() {
        return _protected;
    }

    public String getRendered() {
        return rendered;
    }

    public void setProtected(Boolean _protected) {
        this._protected = _protected;
    }

    public void setRendered(String rendered) {
        this.rendered = rendered;
    }
}
