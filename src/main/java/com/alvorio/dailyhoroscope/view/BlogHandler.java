/*
 * Lists blog posts in a RecyclerView that is built in code. The posts are requested once the view
 * exists, and only when the network is up. Results arrive through the BlogApiListener callbacks
 * and are copied into posts on the main thread before the adapter is told to redraw. Static fields
 * hold one shared instance and a pending deep link: getInstance records the link, and onResume
 * forwards it once and then clears it. The inner adapter binds each post to a two-line system row.
 */
package com.alvorio.dailyhoroscope.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.blog.BlogApiListener;
import com.alvorio.dailyhoroscope.blog.BlogDetailsPage;
import com.alvorio.dailyhoroscope.blog.DataModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import java.util.ArrayList;

/**
 * Blog page of the home pager: the latest posts from the blog API; a tapped post opens in
 * BlogDetailsPage (extras title, longtext, img). A pending deep link (getInstance) is handed to
 * BlogDetailsPage, which reads deepLinkAction/deepLinkData itself.
 */
public class BlogHandler extends Fragment implements BlogApiListener.OnBlogResponseListener {
    /**
     * The instance whose view was built most recently, because onCreateView overwrites it.
     */
    public static BlogHandler instance;
    /**
     * onResume treats null or empty as no pending link, and resets both fields to empty after
     * forwarding.
     */
    public static String deepLinkAction = "";
    public static String deepLinkData = "";
    public static int type = 0;
    public final ArrayList<DataModel> posts = new ArrayList<>();
    public RecyclerView recyclerView;

    /**
     * Synchronized so that concurrent callers cannot create two instances. Each call overwrites
     * the pending link even when the instance already exists, so a later call with an empty action
     * cancels a link that has not been forwarded yet.
     */
    public static synchronized BlogHandler getInstance(String action, String data, int blogType) {
        deepLinkAction = action;
        deepLinkData = data;
        type = blogType;
        if (instance == null) {
            instance = new BlogHandler();
        }
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This also covers fragments the pager creates with new BlogHandler() instead of through
        // getInstance.
        instance = this;
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new PostAdapter());
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (StaticMethods.isNetworkAvailable(requireContext())) {
            // Without a network nothing is requested, and the list stays empty until the view is
            // created again.
            new BlogApiListener(this).getBlogDetails(requireContext(), 0, "", 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking in onResume means a link recorded while this page already exists still fires
        // the next time the page resumes.
        if (deepLinkAction != null && !deepLinkAction.equals("")) {
            Intent intent = new Intent(requireContext(), BlogDetailsPage.class);
            intent.putExtra("deepLinkAction", deepLinkAction);
            intent.putExtra("deepLinkData", deepLinkData);
            // The link is cleared before startActivity so it fires once; returning from
            // BlogDetailsPage resumes this fragment with nothing pending.
            deepLinkAction = "";
            deepLinkData = "";
            startActivity(intent);
        }
    }

    // The API calls back on its worker thread; the list is updated on the main thread.
    @Override
    public void onListLoaded(ArrayList<DataModel> dataList) {
        // Clearing before addAll replaces the list instead of appending, so a repeated load never
        // duplicates posts. Changes to posts happen only on the main thread, the same thread
        // onBindViewHolder reads it on.
        new Handler(Looper.getMainLooper()).post(() -> {
            posts.clear();
            posts.addAll(dataList);
            // recyclerView stays null if the view was never built, so the notify is skipped then.
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onObjectLoaded(DataModel dataModel) {
    }

    @Override
    public void onFailure(String errorString) {
        // getActivity is checked inside the posted runnable because the fragment may be detached
        // by the time the runnable runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getActivity() != null) {
                StaticMethods.retry(getActivity(), recyclerView);
            }
        });
    }

    public final class PostAdapter extends RecyclerView.Adapter<PostHolder> {
        @NonNull
        @Override
        public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The system two-line row supplies text1 and text2, which PostHolder reads as title
            // and date.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new PostHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PostHolder holder, int position) {
            DataModel post = posts.get(position);
            // Titles are parsed as HTML, so entities and tags inside them show as text and not as
            // raw markup.
            holder.title.setText(Html.fromHtml(post.getTitle()));
            holder.date.setText(post.getDate());
            // The post is captured at bind time, so a recycled row opens the post most recently
            // bound to it.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), BlogDetailsPage.class);
                intent.putExtra("title", post.getTitle());
                intent.putExtra("longtext", post.getFullcontnet());
                intent.putExtra("img", post.getImg());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the shared posts list, so the adapter must be notified after
            // every change to that list, as onListLoaded does.
            return posts.size();
        }
    }

    public static final class PostHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;

        public PostHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            date = view.findViewById(android.R.id.text2);
        }
    }
}
