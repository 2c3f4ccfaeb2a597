/*
 * Shows one product line in the cart with its title, count, optional price and add and remove
 * buttons. bind stores the product and its adapter position as tags on the container and points
 * both buttons at this holder. A click on either reaches the ItemClickListener from setListener,
 * which gets only the clicked view, and is dropped if none is set.
 */
package valtatra.redcart.shopping.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.model.Product;

public class CartProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.container) public LinearLayout container;
    @BindView(R.id.cart_product_title) public TextView productTitle;
    @BindView(R.id.product_price) public TextView productPrice;
    @BindView(R.id.cart_remove_product) public TextView removeBtn;
    @BindView(R.id.cart_add_product) public TextView addBtn;
    @BindView(R.id.cart_product_count) public TextView productCount;

    private ItemClickListener listener;

    public CartProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Product product, int position){
        // Each bind overwrites both tags, so a reused row always carries the product it now shows.
        container.setTag(R.id.product_id, product);
        container.setTag(R.id.product_position, position);
        productTitle.setText(product.description);
        productCount.setText(String.valueOf(product.countInBag));

        // An empty or null price hides the view with INVISIBLE rather than GONE, so the row keeps
        // its layout; a price of "120" shows price_text filled with "120".
        if (StringUtils.isNotEmpty(product.price)){
            productPrice.setText(String.format(itemView.getResources().getString(R.string.price_text), product.price));
            productPrice.setVisibility(View.VISIBLE);
        } else {
            productPrice.setVisibility(View.INVISIBLE);
        }

        addBtn.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onItemClick(v);
    }

    public interface ItemClickListener {
        void onItemClick(View v);
    }

}
