/*
 * ArrayAdapter of ShoppingCategory whose closed and drop-down views both go through bindView.
 * bindView reuses ArrayAdapter's own row, built from the resources passed to the constructor, and
 * replaces its text.
 */
package valtatra.redcart.shopping.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.model.ShoppingCategory;

/**
 * Spinner adapter showing category names lower-cased and then passed through StringUtils.capitalize, in both closed
 * and drop-down views.
 */
public class DropDownAdapter extends ArrayAdapter<ShoppingCategory> {
	public DropDownAdapter(Context context, int resource, int textViewResourceId, List<ShoppingCategory> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(convertView, position, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindView(convertView, position, parent);
	}

	private View bindView(View convertView, int position, ViewGroup parent) {
		ShoppingCategory item = getItem(position);
		// Drop-down rows use the same layout as the closed view because super.getView is called in
		// both cases, and the row returned must itself be a TextView for the cast.
		TextView textView = (TextView) super.getView(position, convertView, parent);
		// For the name "FRESH FRUIT" the text becomes "Fresh fruit", and a null name throws.
		textView.setText(StringUtils.capitalize(item.name.toLowerCase()));
		// The tag lets a selection handler read the ShoppingCategory straight from the view.
		textView.setTag(item);
		return textView;
	}
}
