// Stand-in for PdfViewPager's DownloadFile (not served), which holds the download listener:
// onSuccess(url, path) on success, onFailure(e), onProgressUpdate(progress, total) while downloading.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    interface Listener {
        void onProgressUpdate(int progress, int total);

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);
    }
}
