/*
 * Provides a read-only product list for the order confirmation screen. Every row is a
 * ConfirmationProductViewHolder bound to its product and index, and setProducts replaces the list
 * and rebinds; null shows no rows.
 */
package valtatra.redcart.shopping.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.model.Product;
import valtatra.redcart.shopping.viewholders.ConfirmationProductViewHolder;

public class ConfirmationProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Product> products;

	@Override
	public int getItemCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new ConfirmationProductViewHolder(inflater.inflate(R.layout.item_confirmation_product, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// onCreateViewHolder only creates this holder type, so the check always passes here.
		if (holder instanceof ConfirmationProductViewHolder) {
			ConfirmationProductViewHolder product = (ConfirmationProductViewHolder) holder;
			Product item = products.get(position);
			product.bind(item, position);
		}
	}

	public void setProducts(List<Product> products) {
		this.products = products;
		notifyDataSetChanged();
	}
}
