package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubserver.Db;
import stubserver.StubServer;

/**
 * The app's start: version check, content sync (languages, translations, categories, cities,
 * lookups, country codes, event and offer types, and the home / landing / general designs),
 * languages (seeded by the settings part) and translations. The guest login is AccountRoutes'.
 * Seed: data/core.json; other parts add rows to the shared collections (categories, cities,
 * lookups, eventTypes, offerTypes) and their texts to "<part>Translations" (key, value, and
 * languageId when not the default language) in their own seed files.
 */
public class CoreRoutes {

    public static void register(StubServer s) {
        s.route("GET", "/mobileapis/appAccount/mobileversion/checkforupdate/{platform}/{version}", call -> {
            JsonObject latest = call.db().find("appVersions", "platform", call.intArg("platform", 2));
            if (latest == null)
                latest = call.db().one("appVersions");
            String version = call.param("version");
            JsonObject data = new JsonObject();
            data.addProperty("versionNumber", Db.str(latest, "versionNumber"));
            data.addProperty("forceUpdate", compareVersions(version, Db.str(latest, "minimumVersion")) < 0);
            data.addProperty("optionalUpdate", compareVersions(version, Db.str(latest, "versionNumber")) < 0);
            return data;
        });

        s.route("GET", "/mobileapis/appAccount/mobileversion/checkAndGetcontent/{platform}/{date}", call -> content(call.db(), call.param("date")));
        s.route("GET", "/mobileapis/appAccount/mobileversion/checkforcontent/{platform}/{date}", call -> content(call.db(), call.param("date")));

        s.route("GET", "/mobileapis/appAccount/language", call -> Db.array(call.db().filter("languages", o -> Db.bool(o, "isActive"))));

        s.route("GET", "/mobileapis/appAccount/language/translate/{languageId}", call ->
                Db.array(translations(call.db(), call.intArg("languageId", defaultLanguage(call.db())))));
    }

    /**
     * Every cached section when the app's copy is older than the content (or it has none: "-1"),
     * else only the time stamp.
     */
    private static JsonObject content(Db db, String lastDate) {
        long timeStamp = db.one("contentVersion").get("timeStamp").getAsLong();
        long known;
        try {
            known = Long.parseLong(lastDate);
        } catch (NumberFormatException e) {
            known = -1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("timeStamp", timeStamp);
        if (known >= timeStamp)
            return data;

        data.add("language", Db.array(db.filter("languages", o -> Db.bool(o, "isActive"))));
        data.add("translation", Db.array(translations(db, defaultLanguage(db))));
        data.add("category", Db.array(db.all("categories")));
        JsonObject cities = new JsonObject();
        cities.add("data", Db.array(db.all("cities")));
        data.add("cities", cities);
        data.add("lookup", Db.array(db.all("lookups")));
        data.add("countryCode", Db.array(db.all("countryCodes")));
        data.add("eventTypes", Db.array(db.all("eventTypes")));
        data.add("offerTypes", Db.array(db.all("offerTypes")));

        JsonObject dynamicMobile = new JsonObject();
        dynamicMobile.add("homePage", orNull(db.one("homePage")));
        dynamicMobile.add("landingPage", orNull(db.one("landingPage")));
        dynamicMobile.add("generalDynamic", orNull(db.one("generalDynamic")));
        data.add("dynamicMobile", dynamicMobile);
        data.add("adminAdvertisement", orNull(db.one("adminAdvertisement")));
        data.add("adminCartSetting", orNull(db.one("adminCartSetting")));
        data.add("geofencingAdmin", orNull(db.one("geofencingAdmin")));
        return data;
    }

    private static JsonElement orNull(JsonObject o) {
        return o == null ? com.google.gson.JsonNull.INSTANCE : o;
    }

    private static int defaultLanguage(Db db) {
        JsonObject language = db.find("languages", "isDefault", true);
        return language == null ? 1 : Db.num(language, "id", 1);
    }

    /** The collections of texts: the app's own and each part's ("homeTranslations", ...). */
    private static final String[] TRANSLATIONS = {"translations", "accountTranslations", "homeTranslations",
            "storesTranslations", "offersTranslations", "eventsTranslations", "cinemaTranslations", "newsTranslations",
            "searchTranslations", "inboxTranslations", "commerceTranslations", "bookingTranslations",
            "loyaltyTranslations", "chatTranslations", "settingsTranslations"};

    /**
     * key/value rows of the language (a row without languageId is in the default language); a key
     * the language has no text for keeps the default language's text.
     */
    private static List<JsonObject> translations(Db db, int languageId) {
        int defaultId = defaultLanguage(db);
        java.util.Map<String, JsonObject> out = new java.util.LinkedHashMap<>();
        for (int id : new int[]{defaultId, languageId}) {
            for (String collection : TRANSLATIONS) {
                for (JsonObject row : db.filter(collection, o -> Db.num(o, "languageId", defaultId) == id)) {
                    JsonObject t = new JsonObject();
                    t.add("key", row.get("key"));
                    t.add("value", row.get("value"));
                    out.put(Db.str(row, "key"), t);
                }
            }
        }
        return new java.util.ArrayList<>(out.values());
    }

    /** "3.0.12" against "3.1.0": negative, zero or positive. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q)
                return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
