/*
 * Shows saved shipping addresses in a RecyclerView with one extra header row at adapter position
 * 0, so address rows start at position 1 and each address index is the position minus one.
 * Selection is stored as an address index, not an adapter position, and both setAddresses and
 * setSelectedPosition redraw every row. The header click listener is read only when a header
 * holder is created, so it must be set before the list first lays out its rows.
 */
package valtatra.redcart.address.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.address.viewholders.AddressViewHolder;
import valtatra.redcart.model.response.OrderShippingAddress;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty rather than null, so a fresh adapter shows just the header row.
     */
    private List<OrderShippingAddress> addresses = new ArrayList<>(0);
    private AddressViewHolder.ClickListener holderListener;
    /**
     * Address index of the checked row; NO_POSITION (-1) matches no row, because address indexes
     * start at 0.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private View.OnClickListener headerClickListener;

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows at all, not even the header; otherwise the header adds one
        // row, e.g. 3 addresses give 4 rows.
        return addresses == null ? 0 : addresses.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder addressHolder = (AddressViewHolder) holder;
            // Adapter position 1 maps to addresses.get(0), position 2 to get(1), and so on.
            OrderShippingAddress address = addresses.get(position - 1);
            // Set on every bind because holders are recycled between rows.
            addressHolder.setListener(holderListener);
            addressHolder.bind(address, selectedPosition == position - 1, position - 1);
        }
    }

    public void setHeaderClickListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setAddresses(List<OrderShippingAddress> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public void setHolderListener(AddressViewHolder.ClickListener holderListener) {
        this.holderListener = holderListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the header and 0 an address row; these values must match the cases in
        // onCreateViewHolder.
        return isHeaderPosition(position) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new AddressViewHolder(layoutInflater.inflate(R.layout.item_address, parent, false));
                break;
            case 1:
                holder = new HeaderViewHolder(layoutInflater.inflate(R.layout.item_address_header, parent, false));
                break;
        }
        return holder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Captures the listener current at creation; calling setHeaderClickListener later does
            // not change header holders that already exist.
            itemView.setOnClickListener(headerClickListener);
        }
    }
}
