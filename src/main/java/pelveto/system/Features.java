/*
 * Loads feature switches from the bundled raw JSON resource common_config: a list of per-category
 * settings and two app-wide flags, all under the "app" object. Parsing happens once in the
 * constructor, and the getters only read the parsed values. A parse failure is printed, and the
 * fields not yet assigned keep their declared defaults, which are an empty category list and both
 * flags true.
 */
package pelveto.system;

import android.content.Context;

import com.torroro.ishop.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Features {
    private List<CategoryConfig> categories = new ArrayList<>();
    private boolean SHOW_EVENTS_ACTIONS = true;
    private boolean SHOW_STORE_MAP = true;

    public Features(Context context) {
        Gson gson = new Gson();
        try {
            InputStream is = context.getResources().openRawResource(R.raw.common_config);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            // Every key read below lives inside the top-level "app" object.
            JSONObject jsonObject = new JSONObject(json).getJSONObject("app");
            // Gson matches JSON keys to CategoryConfig field names, so keys must be spelled
            // exactly MAIN_ID, SUB_ID and the flag names.
            categories = gson.fromJson(jsonObject.getJSONArray("categories").toString(), new TypeToken<List<CategoryConfig>>() {
            }.getType());
            // Boolean.parseBoolean gives true only for the text "true" in any letter case, and
            // false for any other string. A missing key makes getString throw, which skips the
            // lines after it.
            SHOW_EVENTS_ACTIONS = Boolean.parseBoolean(jsonObject.getString("SHOW_EVENT_ACTIONS"));
            SHOW_STORE_MAP = Boolean.parseBoolean(jsonObject.getString("HIDE_MAP_FROM_STORE_DETAILS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first entry whose MAIN_ID equals the parsed categoryId and
     * whose SUB_ID equals subId, for example "12" and 3 matching MAIN_ID 12 and SUB_ID 3. It
     * returns null when nothing matches, and a non-numeric categoryId throws
     * NumberFormatException.
     */
    public CategoryConfig getCategoryConfig(String categoryId, int subId) {
        for (CategoryConfig categoryConfig : categories) {
            if (Integer.parseInt(categoryId) == categoryConfig.MAIN_ID && subId == categoryConfig.SUB_ID)
                return categoryConfig;
        }
        return null;
    }

    public List<CategoryConfig> getCategories() {
        return categories;
    }

    public boolean isSHOW_EVENTS_ACTIONS() {
        return SHOW_EVENTS_ACTIONS;
    }

    public boolean isSHOW_STORE_MAP() {
        return SHOW_STORE_MAP;
    }

    public static class CategoryConfig {
        private int MAIN_ID;
        private int SUB_ID;
        /**
         * These defaults hold for any entry whose JSON omits the flag, because Gson uses the
         * class's no-argument constructor, which runs the field initializers.
         */
        private boolean SHOW_MAP = true;
        private boolean ENABLE_LOYALTY = true;
        private boolean ENABLE_OFFERS = true;
        private boolean SHOW_DISTANCE = true;

        public int getMAIN_ID() {
            return MAIN_ID;
        }

        public void setMAIN_ID(int MAIN_ID) {
            this.MAIN_ID = MAIN_ID;
        }

        public int getSUB_ID() {
            return SUB_ID;
        }

        public void setSUB_ID(int SUB_ID) {
            this.SUB_ID = SUB_ID;
        }

        public boolean isSHOW_MAP() {
            return SHOW_MAP;
        }

        public void setSHOW_MAP(boolean SHOW_MAP) {
            this.SHOW_MAP = SHOW_MAP;
        }

        public boolean isENABLE_LOYALTY() {
            return ENABLE_LOYALTY;
        }

        public void setENABLE_LOYALTY(boolean ENABLE_LOYALTY) {
            this.ENABLE_LOYALTY = ENABLE_LOYALTY;
        }

        public boolean isENABLE_OFFERS() {
            return ENABLE_OFFERS;
        }

        public void setENABLE_OFFERS(boolean ENABLE_OFFERS) {
            this.ENABLE_OFFERS = ENABLE_OFFERS;
        }

        public boolean isSHOW_DISTANCE() {
            return SHOW_DISTANCE;
        }

        public void setSHOW_DISTANCE(boolean SHOW_DISTANCE) {
            this.SHOW_DISTANCE = SHOW_DISTANCE;
        }
    }
}
