/*
 * Shows one product in a product list with title, quantity text, price and either an add-to-cart
 * button or a count widget. bind picks between the two by the product's count in bag and stores
 * the product and its position as tags on the clickable container. All three buttons call onClick,
 * which forwards to the ItemClickListener from setListener when one is set.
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

public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.add_to_cart_container) public LinearLayout clickableContainer;
    @BindView(R.id.product_title) public TextView productTitle;
    @BindView(R.id.product_desc) public TextView productDesc;
    @BindView(R.id.product_price) public TextView productPrice;

    @BindView(R.id.widget_container) public LinearLayout widgetContainer;
    @BindView(R.id.button_container) public LinearLayout buttonContainer;
    @BindView(R.id.btn_add) public TextView buttonAddToCart;

    @BindView(R.id.widget_remove_product) public TextView removeBtn;
    @BindView(R.id.widget_add_product) public TextView addBtn;
    @BindView(R.id.widget_product_count) public TextView productCount;

    private ItemClickListener listener;

    public ProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Product product, int position){
        // Tags are rewritten on each bind so a recycled row always points at the product it now
        // shows.
        clickableContainer.setTag(R.id.product_id, product);
        clickableContainer.setTag(R.id.product_position, position);
        productTitle.setText(product.description);
        productCount.setText(String.valueOf(product.countInBag));

        // The price uses INVISIBLE to keep its space, while the quantity below uses GONE and gives
        // its space back.
        if (StringUtils.isNotEmpty(product.price)){
            productPrice.setText(String.format(itemView.getResources().getString(R.string.price_text), product.price));
            productPrice.setVisibility(View.VISIBLE);
        } else {
            productPrice.setVisibility(View.INVISIBLE);
        }

        if (StringUtils.isNotEmpty(product.quantity)) {
            productDesc.setText(product.quantity);
            productDesc.setVisibility(View.VISIBLE);
        } else {
            productDesc.setVisibility(View.GONE);
        }

        // Only a positive count shows the count widget; 0 or a negative count shows the add button
        // instead, and a count of 2 shows the widget reading "2".
        if (product.countInBag > 0){
            widgetContainer.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
        } else {
            widgetContainer.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
        }

        // One holder handles all three buttons, so the listener tells them apart by the clicked
        // view.
        buttonAddToCart.setOnClickListener(this);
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
