/*
 * Drives the cart RecyclerView by mapping adapter positions to three view types: 1 for the header,
 * 2 for the footer and 0 for products. Products come from setItems, time slots from setSlots and
 * the chosen slot index from selectSlot, and each setter triggers a full rebind. The header holder
 * reads the cart's store from CartStorage when it is created. The footer gets slots, amount,
 * selected slot and click listener again on every bind.
 */
package valtatra.redcart.shopping.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valtatra.redcart.R;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.shopping.cart.CartStorage;
import valtatra.redcart.shopping.viewholders.CartFooterViewHolder;
import valtatra.redcart.shopping.viewholders.CartProductViewHolder;

/**
 * Cart list with a store header at position 0, products at 1..n and a footer with slots and
 * totals at n+1.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Product> items;
	private List<TimeSlot> slots = new ArrayList<>(0);
	private View.OnClickListener clickListener;
	private CartProductViewHolder.ItemClickListener productListener;
	/**
	 * Defaults to 0; selectSlot stores it as given, and getSelectedSlotIndex reads it back.
	 */
	private int selectedSlotIndex = 0;

	/**
	 * A null item list yields no rows at all, not even header and footer, while an empty list
	 * yields just those two.
	 */
	@Override
	public int getItemCount() {
		// one extra row each for header and footer
		return items == null ? 0 : items.size() + 2;
	}

	private boolean isHeaderPosition(int position) {
		return position == 0;
	}

	/**
	 * This is only meaningful once items is non-null. With 3 products the count is 5 and the
	 * footer sits at position 4.
	 */
	private boolean isFooterPosition(int position) {
		return position == items.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeaderPosition(position)) {
			return 1;
		} else if (isFooterPosition(position)) {
			return 2;
		}

		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for a view type other than 0, 1 or 2, which getItemViewType never returns.
		RecyclerView.ViewHolder holder = null;
		View view;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case 0:
				view = inflater.inflate(R.layout.item_cart_product, parent, false);
				holder = new CartProductViewHolder(view);
				break;
			case 1:
				view = inflater.inflate(R.layout.item_cart_header, parent, false);
				holder = new CartHeaderViewHolder(view);
				break;
			case 2:
				view = inflater.inflate(R.layout.item_cart_footer, parent, false);
				holder = new CartFooterViewHolder(view);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Header holders are not handled here, so their store info is set once in their
		// constructor and does not change when the adapter rebinds.
		if (holder instanceof CartProductViewHolder) {
			CartProductViewHolder product = (CartProductViewHolder) holder;
			// Subtracting one skips the header, so position 1 shows items.get(0) and the holder is
			// given index 0.
			Product item = items.get(position - 1);
			// The listener is reapplied on every bind, so a listener set later reaches recycled
			// holders on their next bind.
			product.setListener(productListener);
			product.bind(item, position - 1);
		}

		if (holder instanceof CartFooterViewHolder) {
			CartFooterViewHolder footerViewHolder = (CartFooterViewHolder) holder;
			footerViewHolder.setItems(slots);
			footerViewHolder.updateAmount();
			// Passes selectedSlotIndex to the footer on every bind, so selectSlot must rebind to take
			// effect.
			footerViewHolder.setSelectedSlot(selectedSlotIndex);
			footerViewHolder.setClickListener(clickListener);
		}
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setItems(List<Product> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setProductListener(CartProductViewHolder.ItemClickListener listener) {
		this.productListener = listener;
	}

	public int getSelectedSlotIndex() {
		return this.selectedSlotIndex;
	}

	/**
	 * Replaces the list reference that the footer receives on its next bind.
	 */
	public void setSlots(List<TimeSlot> slots) {
		this.slots = slots;
		notifyDataSetChanged();
	}

	public void selectSlot(int selectedSlotIndex) {
		this.selectedSlotIndex = selectedSlotIndex;
		notifyDataSetChanged();
	}

	/**
	 * Rebinds everything without changing any data, so the footer runs updateAmount again.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	public class CartHeaderViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.store_image)
		public ImageView image;
		@BindView(R.id.store_title)
		public TextView title;
		@BindView(R.id.store_subtitle)
		public TextView subtitle;

		public CartHeaderViewHolder(View view) {
			super(view);

			ButterKnife.bind(this, view);
			// Store data is read only here, so a reused holder keeps showing the store it saw at
			// creation.
			Store store = CartStorage.getStore();

			// Title and subtitle are set only when an image is present too; otherwise the layout's
			// own text remains.
			if (store != null && store.storeImage != null) {

				// The URL is built from the header's dimension resources, truncated to whole
				// pixels, and Glide loads it into the image view.
				GlideProvider.requestManager(itemView)
						.load(Uri.parse(CloudinaryUrl.cloudinaryUrl(store.storeImage,
								(int) view.getResources().getDimension(R.dimen.store_image_width),
								(int) view.getResources().getDimension(R.dimen.store_image_height)))).into(image);

				title.setText(store.storeName);
				subtitle.setText(store.address);
			}
		}
	}
}
