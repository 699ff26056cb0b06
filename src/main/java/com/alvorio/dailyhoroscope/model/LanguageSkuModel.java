/*
 * An immutable triple fixed at construction, so the SKU, its report language and the product name
 * always travel together; nothing here checks the language code's length or form.
 */
package com.alvorio.dailyhoroscope.model;

/**
 * A report SKU chosen with its report language (three-letter code) and product name.
 */
public class LanguageSkuModel {
    private final String productSku;
    private final String reportLanguage;
    private final String prodName;

    public LanguageSkuModel(String productSku, String reportLanguage, String prodName) {
        this.productSku = productSku;
        this.reportLanguage = reportLanguage;
        this.prodName = prodName;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getReportLanguage() {
        return reportLanguage;
    }

    public String getProdName() {
        return prodName;
    }
}
