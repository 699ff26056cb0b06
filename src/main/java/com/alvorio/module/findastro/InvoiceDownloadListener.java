/*
 * Handles a download started by the WebView. It first checks the read permission that fits the
 * running platform: READ_MEDIA_IMAGES from API level TIRAMISU on, READ_EXTERNAL_STORAGE before
 * that. If the permission is granted, it asks the user to confirm the invoice download. Yes hands
 * off to DownloadConfirmListener, which queues the file, and No hands off to CancelGoBackListener,
 * which closes the dialog and sends the web view back. If the permission is not granted, it asks
 * PermissionRequestHelper to request the fragment's required permissions and starts no download.
 * Permission checks use AppState.currentActivity, which must be set, while the dialog is built on
 * the fragment's activity.
 */
package com.alvorio.module.findastro;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvorio.module.findastro.utilities.PermissionRequestHelper;

public final class InvoiceDownloadListener implements DownloadListener {
    public final FindAstroWebFragment fragment;

    public InvoiceDownloadListener(FindAstroWebFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public final void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimeType,
                                      long contentLength) {
        //for downloading directly through download manager
        int  permissionCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? ContextCompat.checkSelfPermission(AppState.currentActivity, Manifest.permission.READ_MEDIA_IMAGES)
                :  ContextCompat.checkSelfPermission(AppState.currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // guessFileName builds the name from the Content-Disposition header, the MIME type and
            // the URL; it is computed here so that the confirm listener saves under the same name.
            final String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            new AlertDialog.Builder(fragment.requireActivity()).setTitle("Invoice Download")
                    .setMessage("Do you want to download your invoice?").setPositiveButton("Yes", new DownloadConfirmListener(url, userAgent, fragment, fileName)).setNegativeButton("No",
                            new CancelGoBackListener()).show();
        }else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // When shouldShowRequestPermissionRationale is true, 2 is passed to the helper;
                // when it is false, 1 is passed. Both branches request the fragment's full
                // required-permission list, not only the permission checked above.
                if(ActivityCompat.shouldShowRequestPermissionRationale(AppState.currentActivity,Manifest.permission.READ_MEDIA_IMAGES)){
                    PermissionRequestHelper.requestPermissions(2, AppState.currentActivity,fragment.getRequiredPermissions());
                }    else{
                    PermissionRequestHelper.requestPermissions(1, AppState.currentActivity,fragment.getRequiredPermissions());
                }
            } else{
                // Same split for older platforms, keyed on READ_EXTERNAL_STORAGE instead.
                if(ActivityCompat.shouldShowRequestPermissionRationale(AppState.currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    PermissionRequestHelper.requestPermissions(2, AppState.currentActivity,fragment.getRequiredPermissions());
                } else{
                    PermissionRequestHelper.requestPermissions(1, AppState.currentActivity,fragment.getRequiredPermissions());
                }
            }
        }
    }
}
