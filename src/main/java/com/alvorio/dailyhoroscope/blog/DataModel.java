/*
 * Holds one blog post's fields as plain strings, filled once by the constructor; only title and
 * date can be changed afterwards.
 */
package com.alvorio.dailyhoroscope.blog;

public class DataModel{
    /**
     * Each field can be null; BlogDetailsPage checks the title and full content for null before
     * using them.
     */
    private String title, shortcontent, date,  img ,fullcontnet,linkurl,blogId;

    public String getId() {
        return blogId;
    }

    /**
     * The argument order (id, title, date, short, full, image, link) differs from the field order,
     * so callers must follow this signature.
     */
    public DataModel(String blogId,String title, String date, String shortcontent, String fullcontent,  String img ,String linkurl){
        this.title = title;
        this.shortcontent = shortcontent;
        this.date = date;
        this.img = img;
        this.fullcontnet = fullcontent;
        this.linkurl = linkurl;
        this.blogId = blogId;
    }

    public String getFullcontnet() {
        return fullcontnet;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public void setDate(String date){
        this.date = date;
    }

    public String getTitle(){
        return title;
    }
    public String getShortcontent(){
        return shortcontent;
    }
    public String getDate(){
        return date;
    }

    public String getImg() {
        return img;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
