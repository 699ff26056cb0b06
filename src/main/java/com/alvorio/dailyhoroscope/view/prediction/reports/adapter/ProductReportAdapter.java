/*
 * Shows one row per ProductEntry plus one trailing row for the one-year prediction, each with a
 * title, an image loaded through Coil and a language spinner. skuList holds one LanguageSkuModel
 * per row, read by position. onBindViewHolder fills each row's spinner, then picks a starting
 * language from that row's stored report language, the app language or a Hindi fallback.
 * addSelectedSku turns that pick into a model and queues it in pendingSkus.
 * LanguageSpinnerListener then copies the queue into skuList on its next selection callback and
 * clears it; later callbacks replace only that row's entry.
 */
package com.alvorio.dailyhoroscope.view.prediction.reports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;


import com.alvorio.dailyhoroscope.model.LanguageSkuModel;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ProductReportAdapter extends RecyclerView.Adapter {
    /**
     * Static, and set to skuList at the end of each bind that does not throw, so it refers to the
     * same list this adapter edits.
     */
    public static ArrayList<LanguageSkuModel> lastSelectedSkus;
    public Context context;
    /**
     * The most recent model built by addSelectedSku or by LanguageSpinnerListener; each new
     * selection overwrites it.
     */
    public LanguageSkuModel selectedSku;
    /**
     * Read as skus.get(i) for every bound row, so it needs at least getItemCount() entries. The
     * constructor replaces this empty default with the caller's list.
     */
    public ArrayList<LanguageSkuModel> skuList = new ArrayList<>();
    /**
     * Filled by addSelectedSku while binding; LanguageSpinnerListener copies its entries into
     * skuList and then empties it.
     */
    public final ArrayList<LanguageSkuModel> pendingSkus = new ArrayList<>();
    public ArrayList<ProductEntry> productEntries;
    /**
     * Both this adapter and languages are rebuilt on every bind, so they describe only the row
     * bound last.
     */
    public ArrayAdapter<String> languageAdapter;
    public ArrayList<String> languages;

    public ProductReportAdapter(Context context, ArrayList<ProductEntry> productEntries, ArrayList<LanguageSkuModel> list) {
        this.context = context;
        this.productEntries = productEntries;
        this.skuList = list;
    }

    /**
     * Leaves context and productEntries null, so both must be assigned before the adapter is
     * attached, because getItemCount reads productEntries.
     */
    public ProductReportAdapter() {
    }

    @Override
    public final int getItemCount() {
        // The +1 is the trailing one-year row: 4 entries give positions 0 to 4, and position 4 is
        // the extra row.
        return this.productEntries.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // onCreateViewHolder only creates ProductViewHolder, so the cast holds.
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        ArrayList<LanguageSkuModel> skus = this.skuList;
        try {
            this.languages = new ArrayList<>();
            // Three-letter upper-case codes kept at the same index as languages, for example
            // "English" at index 0 gives "ENG" at index 0.
            final ArrayList languageCodes = new ArrayList();
            // The extra last row is the one-year prediction, offered in English only
            if (this.productEntries.size() + 1 == i + 1) {
                productViewHolder.titleView.setText(this.context.getResources().getString(R.string.one_year_prediction));
                Context context2 = this.context;
                boolean isAppCompatActivity = context2 instanceof AppCompatActivity;
                // The image request is skipped only for an activity that is already destroyed; any
                // other context loads the logo.
                if (!isAppCompatActivity || !((AppCompatActivity) context2).isDestroyed()) {
                    coil.ImageLoader imageLoader = coil.Coil.imageLoader(context2);
                    coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(this.context);
                    requestBuilder.data(R.drawable.ca_logo_drawer);
                    requestBuilder.target(productViewHolder.imageView);
                    imageLoader.enqueue(requestBuilder.build());
                }
                this.languages = new ArrayList<>(Collections.singletonList("English"));
            } else {
                productViewHolder.titleView.setText(this.productEntries.get(i).title);
                Context context3 = this.context;
                if (context3 != null) {
                    boolean isAppCompatActivity = context3 instanceof AppCompatActivity;
                    if (!isAppCompatActivity || !((AppCompatActivity) context3).isDestroyed()) {
                        coil.ImageLoader imageLoader = coil.Coil.imageLoader(this.context);
                        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(this.context);
                        requestBuilder.data(this.productEntries.get(i).imageUrl);
                        requestBuilder.target(productViewHolder.imageView);
                        imageLoader.enqueue(requestBuilder.build());
                    }
                }
                // Copies the names into the fresh list, so the entry's own list is not changed by
                // later edits to languages.
                this.languages.addAll(this.productEntries.get(i).languages);
            }
            for (String substring : this.languages) {
                // substring(0, 3) needs names of at least three characters. A shorter name throws,
                // and the catch ends the bind there with no listener set.
                languageCodes.add(substring.substring(0, 3).toUpperCase());
            }
            this.languageAdapter = new ArrayAdapter<>(this.context, R.layout.horoscope_style_spinner_text_view, this.languages);
            this.languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            AppCompatSpinner appCompatSpinner = productViewHolder.languageSpinner;
            appCompatSpinner.setAdapter(this.languageAdapter);
            String language = StaticMethods.getLanguage(this.context);
            String reportLanguage = skus.get(i).getReportLanguage();
            // Languages are tried in order. First the stored code, then the app language matched
            // by full name, then Hindi for a stored Marathi, Oriya or Bengali when the row offers
            // Hindi. For example, with stored "Marathi" and languages [English, Hindi], no code or
            // app language matches, so Hindi at index 1 is selected. If nothing matches, nothing
            // is queued and the spinner stays at its first item.
            if (languageCodes.contains(reportLanguage)) {
                addSelectedSku(i, reportLanguage);
                appCompatSpinner.setSelection(languageCodes.indexOf(reportLanguage));
            } else if (this.languages.contains(language)) {
                addSelectedSku(i, language);
                appCompatSpinner.setSelection(this.languages.indexOf(language));
            } else if ((reportLanguage.equals("Marathi") || reportLanguage.equals("Oriya") || reportLanguage.equals("Bengali")) && this.languages.contains("Hindi")) {
                addSelectedSku(i, "Hindi");
                appCompatSpinner.setSelection(this.languages.indexOf("Hindi"));
            }
            // Set after setSelection and bound to this row's position, which the listener uses to
            // find the row's SKU and title.
            appCompatSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this, i));
            productViewHolder.layoutContainer.setOnClickListener(new ProductItemClickListener());
            lastSelectedSkus = skus;
        } catch (Exception e) {
            // Any failure in binding is only printed; the row keeps whatever was set before the
            // exception.
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_prod_layout, viewGroup, false));
    }

    public final void addSelectedSku(int i, String str) {
        // The position equal to the entry count is the trailing row, which has no entry and always
        // uses SKU "YG" with the one-year title.
        if (i == this.productEntries.size()) {
            this.selectedSku = new LanguageSkuModel("YG", str.trim().substring(0, 3).toUpperCase(), this.context.getResources().getString(R.string.one_year_prediction));
            this.pendingSkus.add(this.selectedSku);
            return;
        }
        this.selectedSku = new LanguageSkuModel(this.productEntries.get(i).sku, str.trim().substring(0, 3).toUpperCase(), this.productEntries.get(i).title);
        // An entry whose own SKU is "YG" also gets the one-year title instead of its entry title.
        if (this.productEntries.get(i).sku.equals("YG")) {
            this.selectedSku = new LanguageSkuModel(this.productEntries.get(i).sku, str.trim().substring(0, 3).toUpperCase(), this.context.getResources().getString(R.string.one_year_prediction));
        }
        // Queued rather than written into skuList; LanguageSpinnerListener applies the queue in
        // place of the matching entries.
        this.pendingSkus.add(this.selectedSku);
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layoutContainer;
        public final AppCompatSpinner languageSpinner;
        public final ImageView imageView;
        public final TextView titleView;

        public ProductViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.single_prod_title);
            this.languageSpinner = (AppCompatSpinner) view.findViewById(R.id.select_single_prod_language);
            this.imageView = (ImageView) view.findViewById(R.id.single_prod_img);
            this.layoutContainer = (LinearLayout) view.findViewById(R.id.singleprodLayout);
        }
    }
}
