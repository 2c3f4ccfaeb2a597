/*
 * Lists orders in a RecyclerView, one item_order row per order, giving each row the current click
 * listener and its position on bind. setOrders swaps in a new list and redraws every row.
 */
package valtatra.redcart.shopping.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.model.response.Order;
import valtatra.redcart.shopping.viewholders.OrderViewHolder;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Order> items;
    private OrderViewHolder.ItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list, before setOrders is called, shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            Order item = items.get(position);
            // The listener is reapplied on each bind, so a listener set later through setListener,
            // which does not notify, reaches rows only when they are next bound.
            orderViewHolder.setListener(listener);
            orderViewHolder.bind(item, position);
        }
    }

    public void setOrders(List<Order> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OrderViewHolder.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new OrderViewHolder(layoutInflater.inflate(R.layout.item_order, parent, false));
    }
}
