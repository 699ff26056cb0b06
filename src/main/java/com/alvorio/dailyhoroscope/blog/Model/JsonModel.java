/*
 * Holds one post record decoded from JSON by Gson, with each field bound to its JSON key through
 * SerializedName so Java names can differ from keys such as date_gmt or _links. Nested objects are
 * decoded into Guid, Title, Content, Excerpt and Links, and the list fields keep whatever Gson
 * builds for them. Getters and setters only read and write the fields, so a caller sees null for
 * any key the JSON lacked.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonModel {

    /**
     * Boxed Integer, so an absent id stays null instead of defaulting to zero; callers must check
     * before unboxing.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * Kept as the raw string from the JSON; nothing in this class parses it into a date type.
     */
    @SerializedName("date")
    private String date;
    /**
     * dateGmt and date come from separate keys; neither is derived from the other here.
     */
    @SerializedName("date_gmt")
    private String dateGmt;
    @SerializedName("guid")
    private Guid guid;
    @SerializedName("modified")
    private String modified;
    @SerializedName("modified_gmt")
    private String modifiedGmt;
    @SerializedName("slug")
    private String slug;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    @SerializedName("link")
    private String link;
    /**
     * title, content and excerpt are nested objects, so reading text takes two calls, for example
     * getContent().getRendered(), and either step can give null.
     */
    @SerializedName("title")
    private Title title;
    @SerializedName("content")
    private Content content;
    @SerializedName("excerpt")
    private Excerpt excerpt;
    /**
     * author and featuredMedia are plain numbers, not nested objects; this class does not resolve
     * them to anything.
     */
    @SerializedName("author")
    private Integer author;
    @SerializedName("featured_media")
    private Integer featuredMedia;
    @SerializedName("comment_status")
    private String commentStatus;
    @SerializedName("ping_status")
    private String pingStatus;
    /**
     * Boolean object with three states: true, false, or null when the key is missing.
     */
    @SerializedName("sticky")
    private Boolean sticky;
    @SerializedName("template")
    private String template;
    @SerializedName("format")
    private String format;
    /**
     * Typed List<Object>, so Gson fills each element with its default types, such as maps for
     * objects and Double for numbers.
     */
    @SerializedName("meta")
    private List<Object> meta = null;
    /**
     * The explicit null initialisers match what Gson leaves for an absent key, so an empty JSON
     * array gives an empty list while a missing key gives null.
     */
    @SerializedName("categories")
    private List<Integer> categories = null;
    @SerializedName("tags")
    private List<Integer> tags = null;
    /**
     * Bound to the _links key; the leading underscore is dropped from the Java name.
     */
    @SerializedName("_links")
    private Links links;

    public Integer getAuthor() {
        return author;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Integer> getCategories() {
        return categories;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public Content getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDateGmt() {
        return dateGmt;
    }

    public Excerpt getExcerpt() {
        return excerpt;
    }

    public Integer getFeaturedMedia() {
        return featuredMedia;
    }

    public String getFormat() {
        return format;
    }

    public Guid getGuid() {
        return guid;
    }

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Links getLinks() {
        return links;
    }

    public List<Object> getMeta() {
        return meta;
    }

    public String getModified() {
        return modified;
    }

    public String getModifiedGmt() {
        return modifiedGmt;
    }

    public String getPingStatus() {
        return pingStatus;
    }

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getSticky() {
        return sticky;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public String getTemplate() {
        return template;
    }

    public Title getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters overwrite without any check; null is accepted for every field.
     */
    public void setAuthor(Integer author) {
        this.author = author;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateGmt(String dateGmt) {
        this.dateGmt = dateGmt;
    }

    public void setExcerpt(Excerpt excerpt) {
        this.excerpt = excerpt;
    }

    public void setFeaturedMedia(Integer featuredMedia) {
        this.featuredMedia = featuredMedia;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setGuid(Guid guid) {
        this.guid = guid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setMeta(List<Object> meta) {
        this.meta = meta;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setModifiedGmt(String modifiedGmt) {
        this.modifiedGmt = modifiedGmt;
    }

    public void setPingStatus(String pingStatus) {
        this.pingStatus = pingStatus;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSticky(Boolean sticky) {
        this.sticky = sticky;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
