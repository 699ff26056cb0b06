// Stand-in for the blog's WordPress API (see BackendServer): posts and media of the two sites the app
// reads ("blog", "celebrity-horoscopes"), one post a day counting back from today, each made from its
// site, number and day; the media's image is drawn on request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

final class Blog {

    private Blog() {
    }

    static final int POSTS = 30;

    static BackendServer.Reply serve(String host, String path, Map<String, String> p) {
        String base = "https://" + host + "/";
        String site = path.contains("celebrity-horoscopes") ? "celebrity-horoscopes" : "blog";
        String rest = path.substring(path.indexOf("/wp-json/wp/v2/") + "/wp-json/wp/v2/".length());
        String[] parts = rest.split("/");
        int id;
        if (parts[0].equals("posts") && parts.length == 1) {
            // WordPress answers 400 rest_invalid_param for a non-numeric per_page or one outside 1
            // to 100; here any number is used, and a non-number falls back to 10 (page to 1).
            int perPage = parse(p.get("per_page"), 10);
            int page = parse(p.get("page"), 1);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * perPage + 1; i <= Math.min(POSTS, page * perPage); i++) {
                list.add(post(base, site, i));
            }
            if (list.size() == 0) {
                return new BackendServer.Reply(400, "application/json", "{\"code\":\"rest_post_invalid_page_number\"}");
            }
            // WordPress also sends X-WP-Total and X-WP-TotalPages headers with a list; this stub
            // sends neither.
            return BackendServer.Reply.json(list);
        }
        id = parts.length > 1 ? parse(parts[1], 0) : 0;
        if (parts[0].equals("posts") && id >= 1 && id <= POSTS) {
            return BackendServer.Reply.json(post(base, site, id));
        }
        if (parts[0].equals("media") && id > 1000 && id - 1000 <= POSTS) {
            JsonObject m = new JsonObject();
            String url = base + site + "/wp-content/uploads/" + id + ".png";
            m.addProperty("id", id);
            JsonObject guid = new JsonObject();
            guid.addProperty("rendered", url);
            m.add("guid", guid);
            m.addProperty("source_url", url);
            m.addProperty("media_type", "image");
            return BackendServer.Reply.json(m);
        }
        // WordPress answers rest_no_route for a path with no route; here every unmatched path gets
        // rest_post_invalid_id, with no message or data field.
        return new BackendServer.Reply(404, "application/json", "{\"code\":\"rest_post_invalid_id\"}");
    }

    /** The picture of a media item: a 320x180 PNG in the post's colour. */
    static byte[] image(int id) throws Exception {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id * 37 % 360) / 360f, 0.5f, 0.9f));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonObject post(String base, String site, int id) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.add(Calendar.DAY_OF_MONTH, 1 - id);
        String sign = Astro.SIGNS[(id + day.get(Calendar.DAY_OF_YEAR)) % 12];
        String title = site.equals("blog") ? sign + ": what " + Astro.fmt("MMMM dd", day) + " holds"
                : "Stars of " + Astro.fmt("MMMM dd", day) + ": a " + sign + " birthday";
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        // WordPress gives date in the site's time zone and date_gmt in UTC; here both are the same
        // UTC time.
        o.addProperty("date", Astro.fmt("yyyy-MM-dd'T'HH:mm:ss", day));
        o.addProperty("date_gmt", Astro.fmt("yyyy-MM-dd'T'HH:mm:ss", day));
        o.addProperty("slug", title.toLowerCase().replaceAll("[^a-z0-9]+", "-"));
        o.addProperty("status", "publish");
        o.addProperty("type", "post");
        o.addProperty("link", base + site + "/" + o.get("slug").getAsString() + "/");
        o.add("title", rendered(title));
        String text = Astro.sentence(sign, site + id, Astro.fmt("MMMM dd", day));
        o.add("content", rendered("<p>" + text + "</p><p>" + Astro.sentence(sign, site + id + "more", "this week") + "</p>"));
        o.add("excerpt", rendered("<p>" + text + "</p>"));
        o.addProperty("featured_media", 1000 + id);
        JsonObject media = new JsonObject();
        media.addProperty("embeddable", true);
        media.addProperty("href", base + site + "/wp-json/wp/v2/media/" + (1000 + id));
        JsonArray medias = new JsonArray();
        medias.add(media);
        JsonObject links = new JsonObject();
        links.add("wp:featuredmedia", medias);
        o.add("_links", links);
        return o;
    }

    private static JsonObject rendered(String s) {
        JsonObject o = new JsonObject();
        o.addProperty("rendered", s);
        return o;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return dflt;
        }
    }
}
