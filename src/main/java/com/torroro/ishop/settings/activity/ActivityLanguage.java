/*
 * Keeps the language list in step with Realm and the saved preference. onCreate shows the stored
 * languages at once and starts a refresh, and the static init rebuilds the list through the static
 * instance. choose writes the new default, then applies the locale and requests translations. The
 * static instance field is the shared state that lets init reach the open screen; onCreate sets it
 * and onDestroy clears it.
 */
package com.torroro.ishop.settings.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.Language;
import com.torroro.ishop.splash.async.AsyncGetAppLanguages;
import com.torroro.ishop.splash.async.AsyncGetAppTranslations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pelveto.db.DBController2;
import pelveto.db.DBHelper2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Constants;

/**
 * The app's language: lists the server's languages (refreshed by AsyncGetAppLanguages, which calls
 * init() when done) with the current one marked. Choosing another makes it the default language (the
 * one whose id every request sends), keeps its code in the "AppLanguage" preference, turns the
 * screens right-to-left or left-to-right as the language says, and loads its translations, which
 * reopens the main tabs.
 */
public class ActivityLanguage extends BaseActivity {

    /**
     * The open screen that static init() draws into; while it is null, init() does nothing.
     */
    private static ActivityLanguage instance;
    /**
     * Holds only the active languages, in stored order; the adapter and the click handler both
     * index into this list, so row positions match.
     */
    private final List<Language> languages = new ArrayList<>();
    private ListView lvLanguages;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        instance = this;

        ((TextView) findViewById(R.id.tvHeaderTitle)).setText(DBController2.getInstance().getTranslation("language"));
        findViewById(R.id.toolbar).setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
        tvEmpty = findViewById(R.id.tvEmpty);
        tvEmpty.setText(DBController2.getInstance().getTranslation("noItems"));
        lvLanguages = findViewById(R.id.lv_languages);
        lvLanguages.setAdapter(new LanguagesAdapter());
        // The position maps straight into languages because the adapter draws its rows from that
        // same list.
        lvLanguages.setOnItemClickListener((parent, view, position, id) -> choose(languages.get(position)));

        // Draws what Realm already holds before the network refresh, so the list is not blank
        // while AsyncGetAppLanguages runs.
        init();
        checkInternetConnection(new AsyncGetAppLanguages(this, true));
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points to this screen, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Shows the stored languages; the one kept in "AppLanguage" stays the chosen one after a refresh. */
    public static void init() {
        ActivityLanguage activity = instance;
        if (activity == null) {
            return;
        }
        String chosen = PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.AppLanguage, null);
        List<Language> stored = DBController2.getInstance().getAllLanguages();
        // A refresh can replace the stored default flags, so the saved code is marked default
        // again. Nothing is written when the saved code is missing, matches no language, or
        // already belongs to the default.
        if (chosen != null) {
            for (Language language : stored) {
                if (chosen.equals(language.getCode()) && !language.isDefault()) {
                    setDefault(stored, language);
                    break;
                }
            }
        }
        activity.languages.clear();
        // Inactive languages stay stored but are never listed; if none is active, the empty text
        // shows.
        for (Language language : stored) {
            if (language.isActive()) {
                activity.languages.add(language);
            }
        }
        ((BaseAdapter) activity.lvLanguages.getAdapter()).notifyDataSetChanged();
        activity.tvEmpty.setVisibility(activity.languages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Inside one Realm transaction, sets the default flag to true only where the id equals the
     * chosen one and to false everywhere else. For example, ids 1, 2, 3 with chosen 2 give false,
     * true, false. Matching is by id, so a different object with the same id works.
     */
    public static void setDefault(List<Language> all, Language chosen) {
        DBHelper2.getInstance().getRealm().beginTransaction();
        for (Language language : all) {
            language.setDefault(language.getId() == chosen.getId());
        }
        DBHelper2.getInstance().getRealm().commitTransaction();
    }

    private void choose(Language language) {
        // Tapping the current language only closes the screen, which skips the writes and the
        // translation load.
        if (language.isDefault()) {
            finish();
            return;
        }
        // Reads a fresh full list rather than languages, so inactive languages also lose the
        // default flag.
        setDefault(DBController2.getInstance().getAllLanguages(), language);
        // Saved so that init() can mark this language as default again after later refreshes.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(Constants.AppLanguage, language.getCode()).apply();
        applyLanguage(this, language.getCode(), language.isRtl());
        // The chosen id goes as a string; for example, id 3 is sent as "3".
        checkInternetConnection(new AsyncGetAppTranslations(this, true, String.valueOf(language.getId())));
    }

    /** The locale of the language's code, with the layout direction the language gives. */
    @SuppressWarnings("deprecation")
    public static void applyLanguage(android.content.Context context, String code, boolean rtl) {
        // Builds the locale from the bare language code, with no country part.
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The direction comes from a right-to-left or left-to-right locale picked by the rtl flag,
        // so the flag, not the code, decides mirroring.
        configuration.setLayoutDirection(rtl ? new Locale("ar") : Locale.ENGLISH);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        // Updates both the activity's and the application's resources, so strings loaded through
        // either context follow the new locale.
        context.getApplicationContext().getResources().updateConfiguration(configuration,
                context.getApplicationContext().getResources().getDisplayMetrics());
    }

    private class LanguagesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Language getItem(int position) {
            return languages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the language id as the row id.
            return languages.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows, and sets the name and check image on every call so a reused
            // row never shows another language's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivityLanguage.this).inflate(R.layout.row_language, parent, false);
            }
            Language language = getItem(position);
            ((TextView) convertView.findViewById(R.id.tvName)).setText(language.getName());
            ((ImageView) convertView.findViewById(R.id.ivCB)).setImageResource(
                    language.isDefault() ? R.drawable.selected_language : R.drawable.unselected_language);
            return convertView;
        }
    }
}
