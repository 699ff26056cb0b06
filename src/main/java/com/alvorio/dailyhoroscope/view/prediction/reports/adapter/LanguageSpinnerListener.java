package com.alvorio.dailyhoroscope.view.prediction.reports.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.model.LanguageSkuModel;
import com.alvorio.horoscope.marathi.R;

/**
 * Bound to one adapter row. It stores that row's chosen language in the adapter's skuList as a
 * three-letter upper-case code.
 */
public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ProductReportAdapter reportAdapter;
    public final int position;

    public LanguageSpinnerListener(ProductReportAdapter reportAdapter, int position) {
        this.reportAdapter = reportAdapter;
        this.position = position;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long id) {
        String str = "Mar".toUpperCase();
        // The code is taken from the item selected in this row's own spinner.
        Object selectedItem = adapterView.getItemAtPosition(selectedPosition);
        if (selectedItem != null) {
            str = selectedItem.toString().trim().substring(0, 3).toUpperCase();
        }
        // Selections queued while binding are applied first, replacing the entries with the same SKU
        if (this.reportAdapter.pendingSkus.size() > 0) {
            for (int pendingIndex = 0; pendingIndex < this.reportAdapter.pendingSkus.size(); pendingIndex++) {
                for (int skuIndex = 0; skuIndex < this.reportAdapter.skuList.size(); skuIndex++) {
                    if (this.reportAdapter.skuList.get(skuIndex).getProductSku().equals(this.reportAdapter.pendingSkus.get(pendingIndex).getProductSku())) {
                        this.reportAdapter.skuList.remove(skuIndex);
                        ProductReportAdapter adapter = this.reportAdapter;
                        // The report language must have at least three characters after trim, or
                        // substring throws.
                        adapter.selectedSku = new LanguageSkuModel(adapter.pendingSkus.get(pendingIndex).getProductSku(), this.reportAdapter.pendingSkus.get(pendingIndex).getReportLanguage().trim().substring(0, 3).toUpperCase(), this.reportAdapter.pendingSkus.get(pendingIndex).getProdName());
                        this.reportAdapter.skuList.add(skuIndex, this.reportAdapter.selectedSku);
                    }
                }
            }
            // Clearing and returning means a call that finds queued entries only applies them. The
            // row's own entry is not rewritten until a later selection.
            this.reportAdapter.pendingSkus.clear();
            return;
        }
        // The trailing row (position equal to the entry count) has no entry: it is the one-year
        // prediction, SKU "YG", named as addSelectedSku names it.
        boolean oneYearRow = this.position == this.reportAdapter.productEntries.size();
        String sku = oneYearRow ? "YG" : this.reportAdapter.productEntries.get(this.position).sku;
        String title = oneYearRow ? this.reportAdapter.context.getResources().getString(R.string.one_year_prediction) : this.reportAdapter.productEntries.get(this.position).title;
        for (int skuIndex = 0; skuIndex < this.reportAdapter.skuList.size(); skuIndex++) {
            if (this.reportAdapter.skuList.get(skuIndex).getProductSku().equals(sku)) {
                this.reportAdapter.skuList.remove(skuIndex);
                ProductReportAdapter adapter = this.reportAdapter;
                adapter.selectedSku = new LanguageSkuModel(sku, str, title);
                // The replaced entry is put back at its old index, so skuList order is kept.
                this.reportAdapter.skuList.add(skuIndex, this.reportAdapter.selectedSku);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
