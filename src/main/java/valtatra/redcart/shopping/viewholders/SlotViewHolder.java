/*
 * Shows one time slot as a date and a description, outlined when selected and grey otherwise. bind
 * hands the stored listener straight to the container, so setListener must be called before bind
 * for taps to be handled. The slot and its position go on the container as tags for that listener
 * to read.
 */
package valtatra.redcart.shopping.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valtatra.redcart.R;
import valtatra.redcart.model.TimeSlot;

public class SlotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.slot_container) public LinearLayout container;
    @BindView(R.id.slot_day) public TextView day;
    @BindView(R.id.slot_time) public TextView time;

    private View.OnClickListener listener;

    public SlotViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setListener(View.OnClickListener listener){
        this.listener = listener;
    }

    public void bind(TimeSlot slot, boolean isSelected, int position){
        day.setText(slot.slotDate);
        time.setText(slot.slotDescription);
        container.setTag(R.id.slot_id, slot);
        container.setTag(R.id.slot_position, position);
        // The background is set on every bind for both states, so a recycled row never keeps a
        // previous selection outline.
        if (isSelected){
            container.setBackground(itemView.getResources().getDrawable(R.drawable.rounded_bg_outline));
        } else {
            container.setBackground(itemView.getResources().getDrawable(R.drawable.rounded_bg_grey));
        }

        container.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onClick(v);
    }
}
