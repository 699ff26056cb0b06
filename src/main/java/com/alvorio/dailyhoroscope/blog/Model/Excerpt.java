/*
 * Gson target for the excerpt object, with the same two keys as Content but a separate type; both
 * fields start null.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

public class Excerpt {

    @SerializedName("rendered")
    private String rendered;
    /**
     * SerializedName binds the JSON key protected, a reserved Java word, to the field _protected.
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
