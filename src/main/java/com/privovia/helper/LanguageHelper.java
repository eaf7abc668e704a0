/*
 * Keeps the app's interface language in step with a stored preference, switching between English
 * and Arabic. setDefaultLanguage applies the stored code without restarting. The selection dialog
 * only reports the chosen index to the listener; that index lines up with LANGUAGE_CODES, as
 * forceLanguageChange expects, and that method applies the locale and restarts the activity.
 */
package com.privovia.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import com.privovia.R;
import com.privovia.util.AppPreference;

import java.util.Arrays;
import java.util.Locale;

public class LanguageHelper {
    private LanguageChangeListener languageChangeListener;
    /**
     * Parallel arrays: the same index names a language in the dialog and its code in
     * LANGUAGE_CODES.
     */
    private final String[] LANGUAGE_CHOICES = {"English", "عربى"};
    private final String[] LANGUAGE_CODES = {"en", "ar"};

    public LanguageHelper(LanguageChangeListener languageChangeListener) {
        this.languageChangeListener = languageChangeListener;
    }

    public void setDefaultLanguage(Activity activity) {
        String language = getUserLanguage(activity);
        updateLocale(language, false, activity);
    }

    private String getUserLanguage(Context context) {
        String lng = AppPreference.getString(context, "key_default_language");
        // When no value is stored, the first code, English, is used.
        return lng.isEmpty() ? LANGUAGE_CODES[0] : lng;
    }

    public void showLanguageSelectDialogue(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.select_lan));
        AppPreference.getString(context, "key_default_language");
        // indexOf gives -1 for a code not in the list, which leaves no item checked.
        int checkedItem = Arrays.asList(LANGUAGE_CODES).indexOf(getUserLanguage(context));
        builder.setSingleChoiceItems(LANGUAGE_CHOICES, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (languageChangeListener != null) {
                    languageChangeListener.onUserLanguageSelect(i);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void updateLocale(String code, boolean recreate, Activity activity) {
        Resources res = activity.getResources();
        Configuration configuration = res.getConfiguration();

        // Nothing happens, not even saving, when the current configuration already uses this
        // language.
        if (!configuration.locale.getLanguage().equals(code)) {
            Locale locale = new Locale(code);
            Locale.setDefault(locale);
            configuration.locale = locale;
            // Setting the layout direction from the locale makes Arabic lay out right to left.
            configuration.setLayoutDirection(locale);
            res.updateConfiguration(configuration, res.getDisplayMetrics());
            if (recreate) {
                // Restarting with the same intent rebuilds the activity so its views load
                // resources in the new locale.
                activity.startActivity(activity.getIntent());
                activity.finish();
            }
            AppPreference.saveString(activity, "key_default_language", code);
        }
    }

    public void forceLanguageChange(int code, Activity activity) {
        updateLocale(LANGUAGE_CODES[code], true, activity);
    }

    public interface LanguageChangeListener {
        void onUserLanguageSelect(int code);
    }
}
