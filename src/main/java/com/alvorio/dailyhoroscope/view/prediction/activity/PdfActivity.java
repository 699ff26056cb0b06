/*
 * Renders a PDF file into one bitmap per page inside a scroll view built in code, then hides the
 * progress view. onCreate sets up the toolbar, adds the container to pdfView and calls showPages
 * on the main thread, so the pages appear only after every page has been drawn.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.horoscope.marathi.R;

import java.io.File;

/**
 * Shows a downloaded report (extra PDFREPORTPATH) page by page, titled with its file name
 * (PDFFILENAME). The toolbar arrow closes it.
 */
public class PdfActivity extends BaseActivity {
    public LinearLayout pagesLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfbrowser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("PDFFILENAME"));
        }
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new PdfCloseListener(this));
        // The scroll view and its vertical page list are created here and placed inside pdfView
        // rather than declared in the layout.
        ScrollView scrollView = new ScrollView(this);
        pagesLayout = new LinearLayout(this);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLayout);
        ((LinearLayout) findViewById(R.id.pdfView)).addView(scrollView);
        showPages(new File(getIntent().getStringExtra("PDFREPORTPATH")));
        // Hidden after showPages returns, whether the pages were drawn or the file failed.
        findViewById(R.id.progressReport).setVisibility(View.GONE);
    }

    /**
     * Draws every page to the screen's width on white. A file that can't be read shows a toast.
     */
    public final void showPages(File file) {
        // Resources close in reverse order, so the renderer closes before its file descriptor.
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page closes before the
                // next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio: a 595 by 842 page on a 1080-pixel
                    // screen gives 1080 * 842 / 595 = 1528 pixels after integer division.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // A new ARGB bitmap is transparent, so it is filled white before the page is
                    // rendered onto it.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(this);
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pagesLayout.addView(pageView);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
