/*
 * Lets the user pick an app language from a spinner and applies it as the locale. onCreate reads
 * the cached language list from preferences, falling back to English and Hindi, and fills the
 * spinner through a LanguageAdapter. On the select button, the screen needs a user parsed from the
 * "user" preference. Without one it goes to login. Otherwise the chosen language's id becomes the
 * default Locale, is written into the resources' configuration and is saved under "user_locale",
 * and the activity finishes with result code 109.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.model.Language;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.shopping.adapters.LanguageAdapter;

public class SelectLanguageActivity extends LoadingActivity {

    public static final String TAG = SelectLanguageActivity.class.getSimpleName();

    @BindView(R.id.language)
    Spinner languageSpinner;

    private ArrayList<Language> languages;


    private void changeLanguage(String languageCode){
        setLocale(languageCode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_language;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_select_language);
    }


    private void setupLanguageSpinner() {
        LanguageAdapter adapter = new LanguageAdapter(this, R.layout.spinner_view, android.R.id.text1, languages);
        languageSpinner.setAdapter(adapter);
    }

    /**
     * Reads the cached language list from preferences. An empty string gives null, and then
     * English and Hindi are used as the defaults.
     */
    private void loadLanguages() {

        // The list is stored as a JSON array under "languages"; the anonymous TypeToken subclass
        // keeps the generic ArrayList<Language> type at run time so Gson can build Language
        // elements.
        String str = PreferenceHelper.getString(null, "languages", "");
        ArrayList<Language> result = new Gson().fromJson(str, new TypeToken<ArrayList<Language>>() {
        }.getType());
        if (result == null || result.isEmpty()) {
            result = new ArrayList<>();
            result.add(new Language("en","English"));
            result.add(new Language("hi","हिंदी"));
        }
        // If CollectionUtils.isNotEmpty rejects the list, languages stays null and the adapter is built with null.
        if(CollectionUtils.isNotEmpty(result)) {
            languages = result;
        }

    }

    protected void setLocale(String lang) {

        // Only a null code is skipped; an empty code still creates a Locale and is saved.
        if (lang != null) {
            Locale myLocale = new Locale(lang);
            // The JVM default and the resources configuration are both set, so later resource
            // lookups through this context use the new language.
            Locale.setDefault(myLocale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            PreferenceHelper.putString(null, "user_locale", lang);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        // The list must be loaded before setupLanguageSpinner builds the adapter from it.
        loadLanguages();
        setupLanguageSpinner();
    }

    @OnClick(R.id.btn_select_language)
    public void onClickSelectLanguage() {
        // An absent preference yields "", which Gson parses to null, so the user is sent to login.
        String str = PreferenceHelper.getString(null, "user", "");
        CustomerProfile user = new Gson().fromJson(str, CustomerProfile.class);
        if (user == null || StringUtils.isEmpty(user.userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Language language=(Language) languageSpinner.getSelectedItem();
            // With no selected item the code "" is passed; setLocale still applies it and stores
            // "" under "user_locale".
            changeLanguage(language!=null?language.id:"");

            // The caller receives result code 109; the CategoryListActivity intent is only
            // returned as result data and is not started.
            setResult(109, new Intent(this, CategoryListActivity.class));
            finish();
        }
    }
}
