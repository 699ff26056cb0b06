/*
 * Confirm-button handler for the invoice dialog that InvoiceDownloadListener builds. It turns the
 * stored URL, user agent and file name into a DownloadManager request and queues it with the
 * system. The request carries the WebView's cookies for that URL and the page's user agent, so the
 * server sees the same session the page used. The file is saved to the public Downloads directory,
 * and a notification stays visible after the download completes.
 */
package com.alvorio.module.findastro;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    public final String url;
    public final String userAgent;
    public final FindAstroWebFragment fragment;
    public final String fileName;
    public DownloadConfirmListener(String url,
                                   String userAgent,
                                   FindAstroWebFragment fragment, String fileName){
     this.url = url;
     this.userAgent=userAgent;
     this.fragment=fragment;
     this.fileName = fileName;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.url));
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(this.url));
        request.addRequestHeader("User-Agent", this.userAgent);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        Context activity = this.fragment.getActivity();
        DownloadManager manager = (DownloadManager) (activity != null ? activity.getSystemService(Context.DOWNLOAD_SERVICE) : null);
        // The file name was worked out once by URLUtil.guessFileName in InvoiceDownloadListener,
        // so the saved file takes the name shown at the prompt.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileName);
        manager.enqueue(request);
    }
}
