/*
 * Shows Language entries in a spinner-style list, using the same text view for the closed and
 * drop-down states and writing each name in capitalized lower case.
 */
package valtatra.redcart.shopping.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.model.Language;

public class LanguageAdapter extends ArrayAdapter<Language> {

    public LanguageAdapter(Context context, int resId, int textViewResId, List<Language> items) {
        super(context, resId, textViewResId, items);
    }

    private View bindView(View convertView, int position, ViewGroup parent) {
        Language language = getItem(position);
        // The base adapter inflates or reuses the row from resId, so that layout must be a
        // TextView for this cast to hold.
        TextView tv = (TextView) super.getView(position, convertView, parent);

        // A name of "ENGLISH" is shown as "English"; the Language itself is kept as the view's
        // tag.
        tv.setText(StringUtils.capitalize(language.name.toLowerCase()));
        tv.setTag(language);
        return tv;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }
}
