// Stand-in for PdfViewPager's download listener under the renamed package of an older build (not
// served): c(url, path) on success, onFailure(e), b(progress, total) while downloading.
package i.a.a.a.g.a;

public interface a_2 {
    void b(int progress, int total);

    void c(String url, String destinationPath);

    void onFailure(Exception e);
}
