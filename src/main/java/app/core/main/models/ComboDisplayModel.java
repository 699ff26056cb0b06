/*
 * An immutable holder that is filled once through the constructor and read by
 * ComboPresenter.displayCombo; the languages list is kept as the same reference it was given.
 */
package app.core.main.models;

import java.util.ArrayList;

/** What ComboListActivity shows of one combo product: its sku, texts, set details, image and languages. */
public final class ComboDisplayModel {
    public final String sku;
    public final String title;
    public final String description;
    public final String languagesText;
    /**
     * A comma-separated list of skus; displayCombo splits it and trims each entry into the
     * activity's comboSkus.
     */
    public final String comboSetDetails;
    public final String imageUrl;
    public final ArrayList<String> languages;

    public ComboDisplayModel(String sku, String title, String description, String languagesText, String comboSetDetails, String imageUrl, ArrayList<String> languages) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.languagesText = languagesText;
        this.comboSetDetails = comboSetDetails;
        this.imageUrl = imageUrl;
        this.languages = languages;
    }
}
