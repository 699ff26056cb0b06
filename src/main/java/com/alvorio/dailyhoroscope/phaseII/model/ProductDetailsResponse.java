/*
 * Has getters only and no setters, so its private fields are set only by reflection, as a JSON
 * mapper does. They stay null, or 0 for primitives, when the JSON leaves them out. The nested
 * static classes mirror the JSON's objects: product_details holds the price and content, brands
 * and featured wrap URL lists, and the testimonial videos sit three levels down as
 * playlisturl.youtube.data, each a YouTube Data item. The text sections all share Summary.
 */
package com.alvorio.dailyhoroscope.phaseII.model;

import java.util.List;

/**
 * The product-details page of one report or combo, with its reviews, testimonials, brand logos
 * and text sections. Field names are the server's JSON names.
 */
public class ProductDetailsResponse {

    private ProductDetails product_details;
    private String videoid;
    /**
     * A primitive, so a missing rating reads as 0.0, the same as a real zero.
     */
    private double avg_rating;
    private String soldcount;
    private List<Review> reviews;
    /**
     * Like whatsnot, why and faq, this is a list of Summary entries, null when the JSON has none.
     */
    private List<Summary> trustby;
    private UrlList brands;
    private UrlList featured;
    /**
     * Videos are read through getPlaylisturl().getYoutube().getData(), and each step may be null.
     */
    private Playlist playlisturl;
    private List<Summary> whatsnot;
    private List<Summary> why;
    private List<Summary> faq;

    public ProductDetails getProduct_details() {
        return product_details;
    }

    public String getVideoid() {
        return videoid;
    }

    public double getAvg_rating() {
        return avg_rating;
    }

    public String getSoldcount() {
        return soldcount;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public List<Summary> getTrustby() {
        return trustby;
    }

    public UrlList getBrands() {
        return brands;
    }

    public UrlList getFeatured() {
        return featured;
    }

    public Playlist getPlaylisturl() {
        return playlisturl;
    }

    public List<Summary> getWhatsnot() {
        return whatsnot;
    }

    public List<Summary> getWhy() {
        return why;
    }

    public List<Summary> getFaq() {
        return faq;
    }

    /** The product itself. pages is text such as "75+". */
    public static class ProductDetails {
        private String title;
        private String comboname;
        private String productDetails;
        private ImagePath imagePath;
        /**
         * Language codes as strings, null when absent.
         */
        private List<String> availableLanguages;
        /**
         * The five amounts are ints in whole units, each 0 when absent; nothing here derives one
         * from another.
         */
        private int total;
        private int price;
        private int discount;
        private int appDiscount;
        private int couponDiscount;
        private String report_type;
        private String authentic;
        /**
         * Text here, whereas ReportResponse and ComboResponse hold pages as an Int beside a
         * separate pagesintext.
         */
        private String pages;
        private String vedic;
        private String remedies;
        private List<Summary> whatsin;
        /**
         * Each ProductSet names one included report by sku, with its desc.
         */
        private List<ProductSet> comboProductSet;

        public String getTitle() {
            return title;
        }

        public String getComboname() {
            return comboname;
        }

        public String getProductDetails() {
            return productDetails;
        }

        public ImagePath getImagePath() {
            return imagePath;
        }

        public List<String> getAvailableLanguages() {
            return availableLanguages;
        }

        public int getTotal() {
            return total;
        }

        public int getPrice() {
            return price;
        }

        public int getDiscount() {
            return discount;
        }

        public int getAppDiscount() {
            return appDiscount;
        }

        public int getCouponDiscount() {
            return couponDiscount;
        }

        public String getReport_type() {
            return report_type;
        }

        public String getAuthentic() {
            return authentic;
        }

        public String getPages() {
            return pages;
        }

        public String getVedic() {
            return vedic;
        }

        public String getRemedies() {
            return remedies;
        }

        public List<Summary> getWhatsin() {
            return whatsin;
        }

        public List<ProductSet> getComboProductSet() {
            return comboProductSet;
        }
    }

    /** A list of image URLs ("brands", "featured"). */
    public static class UrlList {
        /**
         * The URLs in the order the JSON lists them.
         */
        private List<String> url;

        public List<String> getUrl() {
            return url;
        }
    }

    /** The testimonial playlist. */
    public static class Playlist {
        private YouTube youtube;

        public YouTube getYoutube() {
            return youtube;
        }
    }

    /** The playlist's videos. */
    public static class YouTube {
        /**
         * Entries use Data, so an id and snippet come with each video.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }
}
