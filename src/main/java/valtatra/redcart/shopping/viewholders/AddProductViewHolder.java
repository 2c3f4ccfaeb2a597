/*
 * Holds the views of a row where a custom product is typed by name and quantity, bound by
 * ButterKnife in the constructor. Clicks do anything only while a listener is set. onClick
 * forwards the click first, then empties both fields for the add button and drops focus from them
 * for any click.
 */
package valtatra.redcart.shopping.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valtatra.redcart.R;

public class AddProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.custom_add_product) public TextView addItem;
    @BindView(R.id.custom_remove_product) public TextView removeItem;
    @BindView(R.id.custom_product_count) public TextView itemCount;
    @BindView(R.id.custom_item_name) public EditText itemName;
    @BindView(R.id.custom_item_unit) public EditText itemQuantity;
    @BindView(R.id.custom_btn_add) public TextView btnAdd;

    private ItemClickListener listener;

    public AddProductViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            // The listener runs before the fields are emptied, so it can still read what was
            // typed.
            listener.onItemClick(v);

            switch (v.getId()){
                case R.id.custom_btn_add:
                    itemName.setText("");
                    itemQuantity.setText("");
                    break;
            }

            itemName.clearFocus();
            itemQuantity.clearFocus();
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v);
    }

}
