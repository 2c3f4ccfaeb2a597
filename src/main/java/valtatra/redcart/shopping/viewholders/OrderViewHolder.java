/*
 * Renders one order as a card with store image, name and address, time slot, creation time,
 * product count with total, and status, and reports taps on the card to an ItemClickListener. bind
 * loads the store image through GlideProvider at the order image size, or a random color from
 * random_colors when the order has no image, and clears the slot and total text when their data is
 * missing. The order itself is stored as a tag on the container so the listener can get it from
 * the clicked view.
 */
package valtatra.redcart.shopping.viewholders;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;
import java.util.Random;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.response.Order;

public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.container) public LinearLayout container;
    @BindView(R.id.store_image) public ImageView storeImage;
    @BindView(R.id.store_title) public TextView storeTitle;
    @BindView(R.id.store_subtitle) public TextView storeSubtitle;
    @BindView(R.id.order_slot) public TextView orderSlot;
    @BindView(R.id.order_time) public TextView orderTime;
    @BindView(R.id.order_total) public TextView orderTotal;
    @BindView(R.id.order_status) public TextView orderStatus;

    private ItemClickListener listener;
    /**
     * Loaded once in the constructor; bind indexes it with nextInt(length), which throws if the
     * array is empty.
     */
    private int[] randomColors;

    public OrderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        randomColors = itemView.getResources().getIntArray(R.array.random_colors);
    }

    public void bind(Order order, int position) {
        if (StringUtils.isNotEmpty(order.storeImage)) {
            GlideProvider.requestManager(itemView)
                    .load(Uri.parse(CloudinaryUrl
                            .cloudinaryUrl(order.storeImage, (int) itemView.getResources().getDimension(R.dimen.order_store_image_width), (int) itemView.getResources().getDimension(R.dimen.order_store_image_height))))
                    .into(storeImage);
        } else {
            // Picked again on each bind, so the same order can get a different color after its row
            // is recycled.
            int selectedColorIndex = new Random().nextInt(randomColors.length);
            GlideProvider
                    .requestManager(itemView)
                    .load(new ColorDrawable(randomColors[selectedColorIndex]))
                    .into(storeImage);
        }

        // Both store fields are set on every bind, so a recycled row does not keep the previous
        // order's store.
        storeTitle.setText(order.storeName);
        storeSubtitle.setText(order.storeAddress);
        // Without a slot description the slot text is cleared, as the view may be reused.
        if (order.timeSlot != null && StringUtils.isNotEmpty(order.timeSlot.slotDescription)) {
            orderSlot.setText(order.timeSlot.slotDescription);
        } else {
            orderSlot.setText("");
        }
        orderTime.setText(order.createdOn);
        // With no products the total is cleared. For 3 products and a total of 250, it reads
        // "3 Products for ₹250".
        if (CollectionUtils.isNotEmpty(order.productsInCart))
            orderTotal.setText(String.format(Locale.getDefault(), "%d Products for \u20b9%s", order.productsInCart.size(), order.orderTotalFinal));
        else
            orderTotal.setText("");
        orderStatus.setText(order.status);

        // The tag key is store_id, but the value is the whole Order, so the listener reads an
        // Order back from it.
        container.setTag(R.id.store_id, order);
        container.setOnClickListener(this);
    }

    public void setListener(ItemClickListener listener) {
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
