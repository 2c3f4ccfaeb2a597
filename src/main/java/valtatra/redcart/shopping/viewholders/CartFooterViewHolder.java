/*
 * Drives the footer under the cart list: a clear-cart button, a three-column grid of time slots
 * and a total amount. The constructor gives the grid a SlotAdapter holding an empty list, so the
 * footer can be shown before any slots exist. setItems, setClickListener and setSelectedSlot all
 * pass through to that one adapter, while the amount comes from CartStorage.
 */
package valtatra.redcart.shopping.viewholders;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import valtatra.redcart.R;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.shopping.adapters.SlotAdapter;
import valtatra.redcart.shopping.cart.CartStorage;

public class CartFooterViewHolder extends RecyclerView.ViewHolder {

    private SlotAdapter adapter;

    @BindView(R.id.btn_clear_cart) public TextView clearCart;
    @BindView(R.id.rv_slot) public RecyclerView slotRecyclerView;
    @BindView(R.id.total_amount) public TextView amount;

    public CartFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        adapter = new SlotAdapter();
        adapter.setItems(new ArrayList<TimeSlot>(0));
        slotRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        slotRecyclerView.setAdapter(adapter);
    }

    public void setClickListener(View.OnClickListener listener){
        adapter.setListener(listener);
    }

    public void setItems(List<TimeSlot> items){
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedSlot(int position){
        adapter.setSelectedIndex(position);
    }

    @OnClick(R.id.btn_clear_cart) public void onClearCart(){
        // Only empties the stored cart; the amount text changes only when updateAmount is called.
        CartStorage.clearProducts();
    }

    public void updateAmount(){
        int[] totals = CartStorage.getCartTotals();
        // Shows the second element of CartStorage.getCartTotals through price_text; if it returned
        // {3, 250}, price_text would be filled with "250".
        amount.setText(String.format(Locale.getDefault(), itemView.getContext().getString(R.string.price_text), String.valueOf(totals[1])));
    }
}
