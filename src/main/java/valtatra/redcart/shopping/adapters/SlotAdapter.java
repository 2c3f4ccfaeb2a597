/*
 * Lists time slots with one highlighted as selected, comparing each bound position against
 * selectedIndex.
 */
package valtatra.redcart.shopping.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.shopping.viewholders.SlotViewHolder;

public class SlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TimeSlot> items;
    private View.OnClickListener listener;
    /**
     * Starts at 0, so the first slot is selected until setSelectedIndex is called; a value outside
     * the list, such as -1, highlights none.
     */
    private int selectedIndex = 0;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlotViewHolder viewHolder = (SlotViewHolder) holder;
        TimeSlot item = items.get(position);
        viewHolder.setListener(listener);
        viewHolder.bind(item, selectedIndex == position, position);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        // Notifying here lets rows already on screen pick up the new listener, since it is applied
        // on each bind.
        notifyDataSetChanged();
    }

    public void setItems(List<TimeSlot> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new SlotViewHolder(layoutInflater.inflate(R.layout.item_slot, parent, false));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Redraws every row so both the old and the new selected slot update.
        notifyDataSetChanged();
    }
}
