/*
 * Gson target for the _links object of a post, holding one list per link relation; each relation
 * is a JSON array, so each field is a List even when it has one entry. Getters and setters only
 * read or replace these lists.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Links {
    @SerializedName("self")
    private List<Self> self = null;
    /**
     * Collection resolves to this package's own type, since java.util.Collection is not imported.
     */
    @SerializedName("collection")
    private List<Collection> collection = null;
    @SerializedName("about")
    private List<About> about = null;
    @SerializedName("author")
    private List<Author> author = null;
    @SerializedName("replies")
    private List<Reply> replies = null;

    /**
     * Hyphenated keys like version-history are not legal Java names, so SerializedName maps them
     * to camel-case fields.
     */
    @SerializedName("version-history")
    private List<VersionHistory> versionHistory = null;
    @SerializedName("predecessor-version")
    private List<PredecessorVersion> predecessorVersion = null;
    /**
     * Keys with a colon, such as wp:featuredmedia, are mapped the same way because a colon cannot
     * appear in a Java name.
     */
    @SerializedName("wp:featuredmedia")
    private List<WpFeaturedmedium> wpFeaturedmedia = null;
    @SerializedName("wp:attachment")
    private List<WpAttachment> wpAttachment = null;
    @SerializedName("wp:term")
    private List<WpTerm> wpTerm = null;
    /**
     * With these null initialisers an absent relation reads as null, while an empty JSON array
     * reads as an empty list.
     */
    @SerializedName("curies")
    private List<Cury> curies = null;

    /**
     * Getters hand out the stored list itself, so edits through it change this object.
     */
    public List<About> getAbout() {
        return about;
    }

    public List<Author> getAuthor() {
        return author;
    }

    public List<Collection> getCollection() {
        return collection;
    }

    public List<Cury> getCuries() {
        return curies;
    }

    public List<PredecessorVersion> getPredecessorVersion() {
        return predecessorVersion;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public List<Self> getSelf() {
        return self;
    }

    public List<VersionHistory> getVersionHistory() {
        return versionHistory;
    }

    public List<WpAttachment> getWpAttachment() {
        return wpAttachment;
    }

    public List<WpFeaturedmedium> getWpFeaturedmedia() {
        return wpFeaturedmedia;
    }

    public List<WpTerm> getWpTerm() {
        return wpTerm;
    }

    /**
     * Setters accept null and replace the whole list.
     */
    public void setAbout(List<About> about) {
        this.about = about;
    }

    public void setAuthor(List<Author> author) {
        this.author = author;
    }

    public void setCollection(List<Collection> collection) {
        this.collection = collection;
    }

    public void setCuries(List<Cury> curies) {
        this.curies = curies;
    }

    public void setPredecessorVersion(List<PredecessorVersion> predecessorVersion) {
        this.predecessorVersion = predecessorVersion;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public void setSelf(List<Self> self) {
        this.self = self;
    }

    public void setVersionHistory(List<VersionHistory> versionHistory) {
        this.versionHistory = versionHistory;
    }

    public void setWpAttachment(List<WpAttachment> wpAttachment) {
        this.wpAttachment = wpAttachment;
    }

    public void setWpFeaturedmedia(List<WpFeaturedmedium> wpFeaturedmedia) {
        this.wpFeaturedmedia = wpFeaturedmedia;
    }

    public void setWpTerm(List<WpTerm> wpTerm) {
        this.wpTerm = wpTerm;
    }
}
