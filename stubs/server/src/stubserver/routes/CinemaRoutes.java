/*
 * Registers three GET routes that answer from the seeded "movies" and "movieGenres" collections;
 * search filters movies by title text, status, 3D and any listed genre, then pages them.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Call;
import stubserver.Db;
import stubserver.StubServer;

/**
 * Stand-in server routes of the cinema part: the movie list (by title, genres, 3D and status), the
 * genres and one movie's details with its show times. Seed data: data/cinema.json ("movies",
 * "movieGenres").
 */
public class CinemaRoutes {

    static final String API = "/mobileapis/clientapi/";

    public static void register(StubServer s) {
        s.route("GET", API + "movie/search", CinemaRoutes::search);
        s.route("GET", API + "movie/genre/search", c -> Db.array(c.db().all("movieGenres")));
        s.route("GET", API + "movie/{id}", c -> {
            JsonObject m = c.db().get("movies", c.param("id"));
            if (m == null) throw new StubServer.Fail(404, "movieNotFound");
            return m;
        });
    }

    private static Object search(Call c) {
        String genres = c.query("genraIds");
        String status = c.query("statusId");
        boolean only3D = "true".equals(c.query("is3D"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.db().all("movies")) {
            if (!Db.contains(Db.str(m, "title"), c.query("text"))) continue;
            if (status != null && !status.isEmpty() && !Db.same(m.get("statusId"), status)) continue;
            if (only3D && !Db.bool(m, "is3D")) continue;
            if (genres != null && !genres.isEmpty()) {
                boolean any = false;
                for (String g : genres.split(",")) {
                    for (com.google.gson.JsonElement e : m.getAsJsonArray("genres")) {
                        any |= Db.same(e.getAsJsonObject().get("genre_id"), g.trim());
                    }
                }
                if (!any) continue;
            }
            out.add(m);
        }
        return Db.page(out, c.intQuery("pageNumber", 1), OffersRoutes.PAGE_SIZE);
    }
}
