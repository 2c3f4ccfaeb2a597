/*
 * Lists products in a RecyclerView, optionally preceded by an add-product header row.
 * showSearchResults and showCartProducts toggle the header flag, which drives getItemCount,
 * getItemViewType and the index shift in onBindViewHolder. View type 0 builds a product row with
 * the product click listener, and type 1 builds the header with the header click listener; both
 * listeners are read when holders are created.
 */
package valtatra.redcart.shopping.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.model.Product;
import valtatra.redcart.shopping.viewholders.ProductViewHolder;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Product> items = new ArrayList<>(0);
    private ProductViewHolder.ItemClickListener listener;
    private View.OnClickListener headerClickListener;
    /**
     * False shows products only; true reserves position 0 for the header.
     */
    private boolean headerVisible = false;

    public class AddProductHeaderViewHolder extends RecyclerView.ViewHolder {
        public AddProductHeaderViewHolder(View itemView) {
            super(itemView);
            // The click listener is captured when the holder is created, so setAddCustomProductListener
            // must be called before the header first appears.
            itemView.setOnClickListener(headerClickListener);
        }
    }

    private boolean isHeaderPosition(int position) {
        return headerVisible && position == 0;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 even when the header is visible; otherwise 3 products with the
        // header give 4 positions.
        return items == null ? 0 : headerVisible ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 0 a product row; onCreateViewHolder switches on these same
        // values.
        return isHeaderPosition(position) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            // When the header is shown it occupies position 0, so items are shifted by one.
            Product item = items.get(headerVisible ? position - 1 : position);
            // The shifted index is also what the row receives, so with the header shown, position
            // 1 binds product 0 as index 0.
            viewHolder.bind(item, headerVisible ? position - 1 : position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new ProductViewHolder(layoutInflater.inflate(R.layout.item_product, parent, false));
                ((ProductViewHolder) viewHolder).setListener(listener);
                break;
            case 1:
                viewHolder = new AddProductHeaderViewHolder(layoutInflater.inflate(R.layout.item_add_product_header, parent, false));
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    public void setAddCustomProductListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setProducts(List<Product> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setProductClickListener(ProductViewHolder.ItemClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * This does not notify the adapter. Positions shift by one, so follow it with setProducts or a
     * notify call.
     */
    public void showSearchResults() {
        this.headerVisible = true;
    }
    
    public void showCartProducts() {
        this.headerVisible = false;
    }

    public void refreshCartCounts() {
        // Rebinds every row against the same list, without changing positions.
        notifyDataSetChanged();
    }
}
