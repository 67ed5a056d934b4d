package pelveto.system.geofencing;

/**
 * One language's notification text of a geofencing location (Geofencing_Location/{key}/geoTranslations),
 * read with DataSnapshot.getValue through its setters.
 */
public class GeoFencingTranslationModel {

    private int languageId;
    private String title;
    private String message;

    public GeoFencingTranslationModel() {
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
