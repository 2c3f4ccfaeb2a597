/*
 * Shows a store's product category groups in an expandable list. The store and category id come
 * from the launching Intent's "store" and "category_id" extras, and the cart's saved store is used
 * when no store is passed. onCreate starts the category request and attaches an adapter that
 * starts empty; the response handler later fills that adapter or shows an error. The search icon
 * opens ShopActivity with search enabled for the same store and category.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.model.ProductCategoryGroup;
import valtatra.redcart.model.Store;
import valtatra.redcart.shopping.adapters.CategoryGroupAdapter;
import valtatra.redcart.shopping.cart.CartStorage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreOverviewActivity extends LoadingActivity {
	
	public static final String TAG = StoreOverviewActivity.class.getSimpleName();
	
	@BindView(R.id.elv_category_detail)
	ExpandableListView listView;

	/**
	 * Assigned in onCreate right after loadCategories returns, and the response handler writes
	 * into it, so it must exist before any response is delivered.
	 */
	CategoryGroupAdapter categoryAdapter;
	private FirebaseAnalytics analytics;
	List<ProductCategoryGroup> categories = new ArrayList<>(0);

	@Override
	public int getLayoutId() {
		return R.layout.activity_category_detail;
	}

	@Override
	public String getToolbarTitle() {
		// The title is the passed store's name, or null when there is no "store" extra.
		Store store = (Store) getIntent().getSerializableExtra("store");
		if (store != null) {
			return store.storeName;
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		analytics = FirebaseAnalytics.getInstance(this);

		loadCategories();
		categoryAdapter = new CategoryGroupAdapter(this, categories);
		listView.setAdapter(categoryAdapter);
	}

	private void loadCategories() {
		showLoading();
		ApiManager apiManager = new ApiManager();
		String categoryId = getIntent().getStringExtra("category_id");
		final Store store = (Store) getIntent().getSerializableExtra("store");
		// storeId can stay null when neither the Intent nor CartStorage supplies a store, and the
		// request is still sent with it.
		String storeId = null;
		if (store == null) {
			// fall back to the store of the current cart
			Store cartStore = CartStorage.getStore();
			if (cartStore != null) {
				storeId = cartStore.id;
			}
		} else {
			storeId = store.id;
		}

		// No request is made without a category id, and the error message replaces the loading
		// state.
		if (StringUtils.isEmpty(categoryId)) {
			showErrorMessage(getString(R.string.invalid_store_error));
		} else {
			apiManager.getProductCategories(storeId, categoryId, new Callback<List<ProductCategoryGroup>>() {
				@Override
				public void onResponse(Call<List<ProductCategoryGroup>> call, Response<List<ProductCategoryGroup>> response) {
					// Retrofit's body() is null for an unsuccessful HTTP response, so that case
					// also lands in the empty-categories error.
					categories = response.body();
					if (CollectionUtils.isEmpty(categories)) {
						showErrorMessage(getString(R.string.empty_categories_error));
					} else {
						categoryAdapter.setStore(store);
						categoryAdapter.setCategories(categories);
						showContent();
					}
				}

				@Override
				public void onFailure(Call<List<ProductCategoryGroup>> call, Throwable throwable) {
					showErrorMessage(getString(R.string.
							empty_categories_error));
				}
			});
		}
	}

	@OnClick(R.id.toolbar_search_icon)
	public void onSearchClick() {
		Store store = (Store) getIntent().getSerializableExtra("store");
		String categoryId = getIntent().getStringExtra("category_id");

		Intent intent = new Intent(this, ShopActivity.class);
		Bundle bundle = new Bundle();

		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "store_overview_activity");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "store_search");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
		// The same Bundle goes on to become the Intent extras after logging, so ShopActivity also
		// receives the three analytics parameters.
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		bundle.putSerializable("store", store);
		bundle.putString("product_category_id", "0");
		bundle.putBoolean("open_search", true);
		bundle.putString("category_id", categoryId);
		// The "store" key is overwritten with the cart's saved store when the Intent carried none.
		if (store == null) {
			bundle.putSerializable("store", CartStorage.getStore());
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
