/*
 * Lists stores in a RecyclerView behind a fixed add-store header at position 0, shifting each
 * store index down by one when binding. The header's text comes from Firebase Remote Config under
 * a key suffixed with the device language. The header and the store rows get their click listeners
 * from setters on this adapter. setStores replaces the list and redraws, while the listener
 * setters do not notify.
 */
package valtatra.redcart.shopping.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.model.Store;
import valtatra.redcart.shopping.viewholders.StoreViewHolder;

public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Store> items;
    private StoreViewHolder.OnStoreClickListener listener;
    private View.OnClickListener headerClickListener;

    public class AddStoreHeaderViewHolder extends RecyclerView.ViewHolder {
        public AddStoreHeaderViewHolder(View itemView) {
            super(itemView);
            // For a device set to English the key is "store_add_text_en"; a null or empty value
            // leaves the layout's own message in place.
            String message = FirebaseRemoteConfig.getInstance().getString("store_add_text_" + itemView.getContext().getResources().getConfiguration().locale.getLanguage());
            if (message != null && !message.isEmpty()) {
                ((TextView) itemView.findViewById(R.id.add_store_message)).setText(message);
            }
            // The listener is captured at creation, so setAddStoreClickListener must precede the
            // header's first display.
            itemView.setOnClickListener(headerClickListener);
        }
    }

    // Position 0 is always the add-store header.
    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // The header appears only once setStores has been given a non-null list. For example, 2
        // stores give a count of 3, and position 1 binds store 0.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 0 a store row, the same values onCreateViewHolder switches
        // on.
        return isHeaderPosition(position) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreViewHolder) {
            StoreViewHolder viewHolder = (StoreViewHolder) holder;
            // Position 1 maps to store 0; the header at position 0 never reaches this branch
            // because its holder is not a StoreViewHolder.
            Store item = items.get(position - 1);
            // The store listener is set on every bind, so setStoreClickListener reaches existing rows on
            // their next bind.
            viewHolder.setClickListener(listener);
            viewHolder.bind(item, position -1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                // Store rows get their listener at bind time, unlike the header, which takes it at
                // creation.
                viewHolder = new StoreViewHolder(layoutInflater.inflate(R.layout.item_store, parent, false));
                break;
            case 1:
                FirebaseRemoteConfig.getInstance().getString("store_add_text");
                viewHolder = new AddStoreHeaderViewHolder(layoutInflater.inflate(R.layout.item_store_header, parent, false));
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    public void setAddStoreClickListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setStores(List<Store> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setStoreClickListener(StoreViewHolder.OnStoreClickListener listener) {
        this.listener = listener;
    }
}
