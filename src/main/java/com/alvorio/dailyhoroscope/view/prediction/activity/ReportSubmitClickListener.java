/*
 * Submits a CMLT report request when the dialog's button is clicked. It stores the SKUs last
 * selected in ProductReportAdapter as JSON on the activity, loads the CMLT SKU products, shows the
 * progress loader, requests the report and then dismisses the dialog.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.model.LanguageSkuModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.reports.adapter.ProductReportAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class ReportSubmitClickListener implements View.OnClickListener {
    public final ConfirmProfileActivity activity;
    public final String reportCode;
    public final Dialog dialog;

    public ReportSubmitClickListener(ConfirmProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.reportCode = "CMLT";
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<LanguageSkuModel> list = ProductReportAdapter.lastSelectedSkus;
        String jsonStr = new Gson().toJson(list);
        activity.selectedSkuJson = jsonStr;
        activity.skuProducts = StaticMethods.getSkuProducts(activity, reportCode);
        activity.progressLoader.show();
        // The language code sent is the selected name's first three letters in upper case, e.g.
        // English becomes ENG, the same form LanguageListListener matches reportLanguage against.
        activity.requestReport(reportCode, activity.languageSpinner.getSelectedItem().toString().substring(0, 3).toUpperCase(), activity.selectedSkuJson);
        dialog.dismiss();
    }
}
