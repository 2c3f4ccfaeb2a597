/*
 * Shows a placed order as a RecyclerView with an animated header at position 0, the ordered
 * products at 1..n, and a footer at n+1 holding the total and a button back to the category list.
 * setItems supplies both the products and the total, then rebinds. The footer reads the total from
 * the enclosing adapter each time it is bound. Product rows use the same holder as
 * ConfirmationProductAdapter.
 */
package valtatra.redcart.shopping.adapters;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;
import java.util.Locale;

import valtatra.redcart.R;
import valtatra.redcart.model.Product;
import valtatra.redcart.shopping.CategoryListActivity;
import valtatra.redcart.shopping.viewholders.ConfirmationProductViewHolder;

public class OrderConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Product> items;
	/**
	 * Whole-number order total, set together with the items and printed by the footer.
	 */
	private int total;

	@Override
	public int getItemCount() {
		// one extra row each for header and footer
		return items == null ? 0 : items.size() + 2;
	}

	private boolean isHeaderPosition(int position) {
		return position == 0;
	}

	/**
	 * With 2 products the count is 4 and the footer is position 3.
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
		RecyclerView.ViewHolder holder = null;
		View view;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case 0:
				view = inflater.inflate(R.layout.item_confirmation_product, parent, false);
				holder = new ConfirmationProductViewHolder(view);
				break;
			case 1:
				view = inflater.inflate(R.layout.item_confirmation_header, parent, false);
				holder = new ConfirmationHeaderViewHolder(view);
				break;
			case 2:
				view = inflater.inflate(R.layout.item_confirmation_footer, parent, false);
				holder = new ConfirmationFooterViewHolder(view);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ConfirmationProductViewHolder) {
			ConfirmationProductViewHolder product = (ConfirmationProductViewHolder) holder;
			// Subtracts one for the header, so position 1 binds items.get(0).
			Product item = items.get(position - 1);
			product.bind(item, position - 1);
		}

        // Header holders need no bind, because their animation listener is set once in the
        // constructor.
        if (holder instanceof ConfirmationFooterViewHolder) {
            ConfirmationFooterViewHolder footerViewHolder = (ConfirmationFooterViewHolder) holder;
            footerViewHolder.bindAmount();
        }
	}

	public void setItems(List<Product> items, int totalAmount) {
		this.items = items;
		total = totalAmount;
		notifyDataSetChanged();
	}

	public class ConfirmationHeaderViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.animation_view)
		public LottieAnimationView animationView;

		public ConfirmationHeaderViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// The check runs on every animation update, so cancellation happens on the first frame
			// past 0.8 progress.
			animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // stop the animation shortly before its end
                    if (animationView.getProgress() > 0.8F) {
                    	animationView.cancelAnimation();
                    }
                }
            });
		}
	}

    /**
     * This is a non-static inner class, so bindAmount can read the adapter's total.
     */
    public class ConfirmationFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.total_amount)
        public TextView amount;

        public ConfirmationFooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        private void bindAmount() {
            // price_text must take one string argument, so a total of 250 is passed as "250".
            amount.setText(String.format(Locale.getDefault(), itemView.getContext().getString(R.string.price_text), String.valueOf(total)));
        }

        @OnClick(R.id.return_home)
        public void onclickHome() {
			Intent intent = new Intent(itemView.getContext(), CategoryListActivity.class);
			// CLEAR_TOP finishes every activity above an existing CategoryListActivity in the
			// task, so this screen closes on the way back.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			itemView.getContext().startActivity(intent);
        }
    }
}
