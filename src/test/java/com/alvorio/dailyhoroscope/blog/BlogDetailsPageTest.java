/*
 * Opens BlogDetailsPage directly with the extras a blog deep link carries, then waits for the post
 * fetched over the network to fill its title and body.
 */
package com.alvorio.dailyhoroscope.blog;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.horoscope.marathi.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** A blog deep link (category 5, action 3) opens the post it names, fetched from the blog's API. */
@RunWith(RobolectricTestRunner.class)
// JDK TLS: the backend stand-in's server in this JVM cannot start its TLS with Conscrypt installed
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BlogDetailsPageTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before any test's set-up.
        backend.BackendServer.start();
    }

    /** A fresh install; the system creates the manifest's providers before the app starts, Robolectric only on first use. */
    @Before
    public void createPicassoProvider() {
        FreshInstall.reset();
        // Created before the page, because Picasso.get() takes its context from this provider and
        // fails without it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.alvorio.horoscope.marathi.com.squareup.picasso");
    }

    @Test
    public void deepLinkShowsThePost() throws Exception {
        // deepLinkData is JSON that names the post by STR_BLOG_ID, here post "2".
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BlogDetailsPage.class)
                .putExtra("category_id", "5")
                .putExtra("deepLinkAction", "3")
                .putExtra("deepLinkData", "{\"STR_BLOG_ID\":\"2\"}");
        BlogDetailsPage page = Robolectric.buildActivity(BlogDetailsPage.class, link).setup().get();
        TextView title = page.findViewById(R.id.titledetails);
        TextView body = page.findViewById(R.id.detailstext);
        // The post arrives asynchronously, so the test waits for the body instead of reading it
        // right after setup.
        FreshInstall.waitFor(() -> body.getText().length() > 0);
        // the stand-in's posts are titled "<sign>: what <day> holds"
        assertTrue(title.getText().toString(), title.getText().toString().contains(": what "));
        // More than 20 characters shows that a full body came back rather than a short fragment.
        assertTrue(body.getText().length() > 20);
    }
}
