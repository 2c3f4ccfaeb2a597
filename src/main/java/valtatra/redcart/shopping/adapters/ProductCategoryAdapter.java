/*
 * Fills a category grid with list_group_item cells and opens ShopActivity for the tapped category,
 * passing the store, the category id and the category itself as extras. CategoryGroupAdapter
 * creates one per group and calls setStore before setItems.
 */
package valtatra.redcart.shopping.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.model.ProductCategory;
import valtatra.redcart.model.Store;
import valtatra.redcart.shopping.ShopActivity;
import valtatra.redcart.shopping.viewholders.ListGroupItemViewHolder;

public class ProductCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductCategory> items;
    private Store store;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListGroupItemViewHolder holder = (ListGroupItemViewHolder) viewHolder;
        holder.bind(items.get(position));
        // A new click listener is attached on every bind; it reads the category from the
        // container's tag instead of capturing the bound item, so it acts on whatever that tag
        // holds at click time.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductCategory productCategory = (ProductCategory) view.getTag(R.id.product_category_id);
                // A tap on a cell whose tag holds no category, or a category with a null id, does
                // nothing.
                if (productCategory != null && productCategory.id != null) {
                    Intent intent = new Intent(holder.itemView.getContext(), ShopActivity.class);
                    Bundle bundle = new Bundle();
                    // The store is read when the cell is clicked, so it is whichever store was
                    // last set.
                    bundle.putSerializable("store", store);
                    bundle.putString("product_category_id", productCategory.id);
                    bundle.putSerializable("product_category", productCategory);
                    intent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ListGroupItemViewHolder(layoutInflater.inflate(R.layout.list_group_item, parent, false));

    }

    public void setItems(List<ProductCategory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
