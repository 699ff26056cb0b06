// Stand-in for PdfViewPager's remote viewer under the renamed package of an older build (not served): a
// ViewPager that downloads the PDF at url into the cache folder and tells the listener the local path.
package i.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import i.a.a.a.g.a.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class e_2 extends ViewPager {
    public e_2(Context context, String url, a_2 listener) {
        super(context);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File out = new File(context.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                int total = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                        done += n;
                        final int progress = done;
                        main.post(() -> listener.b(progress, total));
                    }
                } finally {
                    conn.disconnect();
                }
                main.post(() -> listener.c(url, out.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }
}
