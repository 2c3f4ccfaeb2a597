/*
 * Shows one product read-only on the confirmation list. It has no buttons or listener. bind fills
 * the title and count in bag and shows the price only when there is one.
 */
package valtatra.redcart.shopping.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.model.Product;

public class ConfirmationProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.confirmation_product_title) public TextView productTitle;
    @BindView(R.id.product_price) public TextView productPrice;
    @BindView(R.id.confirmation_product_count) public TextView productCount;

    public ConfirmationProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Product product, int position){
        productTitle.setText(product.description);
        productCount.setText(String.valueOf(product.countInBag));

        // A missing price hides the view as INVISIBLE, keeping its space; a price of "99" shows
        // price_text filled with "99".
        if (StringUtils.isNotEmpty(product.price)){
            productPrice.setText(String.format(itemView.getResources().getString(R.string.price_text), product.price));
            productPrice.setVisibility(View.VISIBLE);
        } else {
            productPrice.setVisibility(View.INVISIBLE);
        }

    }

}
