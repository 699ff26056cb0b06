/*
 * Downloads a PDF report from the path passed in the launching intent and shows it in a paged
 * viewer. onCreate reads the path and calls loadPdf, which starts a RemotePDFViewPager only when
 * the network is available and registers this activity as its DownloadFile.Listener. When the
 * download finishes, onSuccess puts a PDFPagerAdapter into the pager and swaps the pager into the
 * container in place of the progress view. onFailure hides progress and may call loadPdf once
 * more, and onDestroy closes the adapter if one was made.
 */
package com.alvorio.dailyhoroscope.view.vedic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import app.main.core.ui.cart.activity.ToolbarBackListener;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class PDFBrowser extends AppCompatActivity implements DownloadFile.Listener {

    public LinearLayout reportContainer;
    public String reportPath;
    public ProgressBar progressBar;
    public RemotePDFViewPager pdfLoader;
    public PDFPagerAdapter pdfViewer;
    /**
     * Starts false and is set on the first failure, which caps automatic reloads at one per
     * activity instance.
     */
    private boolean loadRetried;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfbrowser);

        Bundle b=getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without the "PDFREPORTPATH" extra, reportPath stays null and is still passed to the
        // pager in loadPdf.
        if(b.containsKey("PDFREPORTPATH")){
            reportPath=b.getString("PDFREPORTPATH");
        }
        toolbar.setTitle(getResources().getString(R.string.in_depth_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        reportContainer=findViewById(R.id.pdfView);
        progressBar=findViewById(R.id.progressReport);
        progressBar.setVisibility(View.VISIBLE);
        loadPdf();
    }
    /**
     * Each online call makes a new pager that downloads on its own; the old pager object is
     * replaced in the field.
     */
    public void loadPdf(){
       if( StaticMethods.isNetworkAvailable(PDFBrowser.this)){
           pdfLoader=new RemotePDFViewPager(this,reportPath,this);
       }

       else
           StaticMethods.showCustomToast(PDFBrowser.this,reportContainer,getResources().getString(R.string.snackbar_text));
    }

    @Override
    public void onProgressUpdate(int maxPageSize, int textLinePageCheck) {

    }

    @Override
    public void onSuccess(String cloudPath, String localPathSomeTimes) {
        try {
            // The adapter gets only the text after the last '/', e.g. ".../reports/abc.pdf" gives
            // "abc.pdf"; with no slash, lastIndexOf returns -1 and the whole string is used.
            pdfViewer=new PDFPagerAdapter(PDFBrowser.this,cloudPath.substring(cloudPath.lastIndexOf('/')+1));
            pdfLoader.setAdapter(pdfViewer);
            // Clears whatever the container held before so that only the pager is shown, filling
            // the width.
            reportContainer.removeAllViewsInLayout();
            reportContainer.addView(pdfLoader,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            progressBar.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        e.printStackTrace();
        progressBar.setVisibility(View.GONE);
        // The first failure starts one new load while the network is available. Offline, the user
        // sees the no-network toast instead.
        if(!loadRetried){
            loadRetried=true;
            loadPdf();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first and then given its exit animation; the superclass back
        // handling is not used.
        finish();
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pdfViewer is still null if onSuccess(...) never ran, so it is checked before use.
        if(pdfViewer!=null)
            pdfViewer.close();
        progressBar.setVisibility(View.GONE);
    }
}
