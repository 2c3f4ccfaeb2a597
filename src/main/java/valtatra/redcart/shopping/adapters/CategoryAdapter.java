/*
 * Lists shopping categories with a single view type. It creates a CategoryViewHolder per row and
 * binds each one to the category at its position along with the current click listener.
 * setCategories swaps the list and rebinds all rows, and a null list shows no rows.
 */
package valtatra.redcart.shopping.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.model.ShoppingCategory;
import valtatra.redcart.shopping.viewholders.CategoryViewHolder;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<ShoppingCategory> categories;
	private CategoryViewHolder.ItemClickListener listener;

	@Override
	public int getItemCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new CategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CategoryViewHolder category = (CategoryViewHolder) holder;
		ShoppingCategory item = categories.get(position);

		// setListener triggers no rebind, so a new listener reaches visible rows only when they
		// are bound again.
		category.setListener(listener);
		category.bind(item, position);
	}

	public void setCategories(List<ShoppingCategory> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	public void setListener(CategoryViewHolder.ItemClickListener listener) {
		this.listener = listener;
	}
}
