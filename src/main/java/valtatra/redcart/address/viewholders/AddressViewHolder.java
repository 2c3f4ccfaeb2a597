/*
 * Holds the views for one address row and fills them from an OrderShippingAddress. It tags the row
 * container with the address and its list index, so a click listener can tell which entry was
 * tapped from the view alone. Clicks go to the ClickListener set on the holder, if any.
 */
package valtatra.redcart.address.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valtatra.redcart.R;
import valtatra.redcart.model.response.OrderShippingAddress;

public class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.address_name)
    public TextView name;
    @BindView(R.id.address_desc)
    public TextView description;
    @BindView(R.id.address_pincode)
    public TextView pincode;
    @BindView(R.id.address_city)
    public TextView city;
    @BindView(R.id.address_phone)
    public TextView phone;
    @BindView(R.id.address_checked)
    public ImageView checkView;

    private ClickListener listener;

    public AddressViewHolder(View view) {
        super(view);
        // Fills the @BindView fields from this row's view; they stay null until this runs.
        ButterKnife.bind(this, view);
    }

    public void bind(OrderShippingAddress address, boolean isSelected, int pos) {
        // For a null address the views keep whatever a recycled row showed before.
        if (address != null) {
            name.setText(address.customerName);
            description.setText(address.address);
            pincode.setText(address.pinCode);
            phone.setText(address.phone);
            city.setText(address.city);
            container.setTag(R.id.address_id, address);
            // The list index, not the adapter position, so the header row is not counted.
            container.setTag(R.id.address_position, pos);
            if (isSelected) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the check icon's space, so rows do not shift when the selection
                // changes.
                checkView.setVisibility(View.INVISIBLE);
            }
            // The listener receives the container, which carries both tags set above.
            container.setOnClickListener(this);
        }
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAddressClick(v);
        }
    }

    public interface ClickListener {
        void onAddressClick(View v);
    }
}
