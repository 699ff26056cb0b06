package com.alvorio.dailyhoroscope.view.vedic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import d.b.k.j_2;

import app.main.core.ui.cart.activity.ToolbarBackListener;
import i.a.a.a.e_2;
import i.a.a.a.f.d_2;
import i.a.a.a.g.a.a_2;

public class PDFBrowser extends j_2 implements a_2 {

    public LinearLayout reportContainer;
    public String reportPath;
    public ProgressBar progressBar;
    public e_2 pdfLoader;
    public d_2 pdfViewer;
    private boolean loadRetried;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfbrowser);

        Bundle b=getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // reportPath stays null when the extras lack "PDFREPORTPATH".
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
    public void loadPdf(){
       if( StaticMethods.isNetworkAvailable(PDFBrowser.this)){
           pdfLoader=new e_2(this,reportPath,this);
       }

       else
           StaticMethods.showCustomToast(PDFBrowser.this,reportContainer,getResources().getString(R.string.snackbar_text));
    }

    @Override
    public void b(int maxPageSize, int textLinePageCheck) {

    }

    @Override
    public void c(String cloudPath, String localPathSomeTimes) {
        try {
            // Only the part after the last '/' is kept, so "reports/abc.pdf" gives "abc.pdf". With
            // no '/', lastIndexOf gives -1, and the whole string is used.
            pdfViewer=new d_2(PDFBrowser.this,cloudPath.substring(cloudPath.lastIndexOf('/')+1));
            pdfLoader.setAdapter(pdfViewer);
            // Old children are cleared first, so the container holds a single viewer after each
            // load.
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
        finish();
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pdfViewer is still null if c(...) never ran, so it is checked before use.
        if(pdfViewer!=null)
            pdfViewer.p();
        progressBar.setVisibility(View.GONE);
    }
}
