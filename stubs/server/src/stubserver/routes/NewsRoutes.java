package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

/**
 * Stand-in server route of the latest news: the articles of a feed, newest first, ten a page.
 * continuation is the key of the next page ("" on the last), which the app sends back as nextPageKey. Seed data: data/news.json
 * ("articles": {feedName, authorName, date, imageUrl, subject, link, title}).
 */
public class NewsRoutes {

    public static void register(StubServer s) {
        s.route("GET", "/mobileapis/clientapi/latestNews", NewsRoutes::news);
    }

    private static Object news(Call c) {
        String feed = c.arg("feedName");
        List<JsonObject> items = feed == null || feed.isEmpty() ? c.db().all("articles") : c.db().filter("articles", "feedName", feed);
        items = new java.util.ArrayList<>(items);
        items.sort((a, b) -> String.valueOf(Db.str(b, "date")).compareTo(String.valueOf(Db.str(a, "date"))));
        int page = 1;
        String key = c.arg("nextPageKey");
        if (key != null && !key.isEmpty()) {
            try {
                page = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(400, "badContinuation");
            }
        }
        JsonObject out = new JsonObject();
        out.add("articles", Db.array(Db.slice(items, page, OffersRoutes.PAGE_SIZE)));
        out.addProperty("continuation", Db.isLastPage(page, items.size(), OffersRoutes.PAGE_SIZE) ? "" : String.valueOf(page + 1));
        return out;
    }
}
