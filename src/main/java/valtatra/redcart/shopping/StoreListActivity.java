/*
 * Lists the stores that serve the saved delivery location for a chosen category, and opens a
 * store's overview on tap. loadStores needs a pincode, a latitude and a longitude from the address
 * stored under "selected_address", plus the "category_id" extra. It then fetches the stores and
 * passes them to StoreAdapter. Tapping a store other than the one in CartStorage empties the cart
 * first. Stores are added through AddStoreActivity, and a returned result code of 105 reloads the
 * list.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.Store;
import valtatra.redcart.shopping.adapters.StoreAdapter;
import valtatra.redcart.shopping.cart.CartStorage;
import valtatra.redcart.shopping.viewholders.StoreViewHolder;

public class StoreListActivity extends LoadingActivity {

    public static final String TAG = StoreListActivity.class.getSimpleName();
    private static boolean isFirstLaunch = true;

    @BindView(R.id.rv_store_list)
    RecyclerView recyclerView;

    private StoreAdapter adapter;
    /**
     * Only a non-empty reply replaces this list, so an empty reply leaves the previous stores in
     * place.
     */
    private ArrayList<Store> stores = new ArrayList<>(0);
    private String categoryId;

    private FirebaseAnalytics analytics;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_stores);
    }

    private void loadStores() {
        showLoading();
        ApiManager apiManager = new ApiManager();
        // Read again on each load; it is also forwarded in the extras for the store screen.
        this.categoryId = getIntent().getStringExtra("category_id");
        Map<String, String> addressMap = getSavedLocation();
        // All four values must be non-empty; getSavedLocation returns null when no address is
        // saved.
        if (addressMap == null || StringUtils
                .isEmpty(addressMap.get("pincode")) || StringUtils
                .isEmpty(addressMap.get("latitude")) || StringUtils
                .isEmpty(addressMap.get("longitude")) || StringUtils
                .isEmpty(this.categoryId)) {
            showErrorMessage(getString(R.string.invalid_category_or_location));
        } else {
            apiManager.getStoresForLocation(addressMap.get("pincode"), addressMap.get("latitude"), addressMap.
                    get("longitude"), this.categoryId, new Callback<List<Store>>() {
                @Override
                public void onResponse(Call<List<Store>> call, Response<List<Store>> response) {
                    ArrayList<Store> results = (ArrayList<Store>) response.body();
                    // An empty reply still shows content with the previous list (initially empty);
                    // only a transport failure shows the error.
                    if (CollectionUtils.isNotEmpty(results)) {
                        stores = results;
                    }
                    adapter.setStores(stores);
                    showContent();
                }

                @Override
                public void onFailure(Call<List<Store>> call, Throwable t) {
                    // Transport failures show the empty-categories message.
                    showErrorMessage(getString(R.string.empty_categories_error));
                }
            });
        }
    }

    private Map<String, String> getSavedLocation() {
        String str = PreferenceHelper.getString(null, "selected_address", "");
        // An empty preference gives "", which Gson parses to null, so the method returns null.
        final Address result = new Gson().fromJson(str, Address.class);
        // The map is an anonymous HashMap subclass filled in its initializer block, which is why
        // result must be final.
        return result != null ? new HashMap<String, String>() {{
            put("pincode", result.getPostalCode());
            // Coordinates become decimal strings, for example 12.5 becomes "12.5"; a null postal
            // code is rejected by the caller's empty check.
            put("latitude", String.valueOf(result.getLatitude()));
            put("longitude", String.valueOf(result.getLongitude()));
        }} : null;
    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        adapter = new StoreAdapter();
        adapter.setStoreClickListener(storeClickListener);
        adapter.setAddStoreClickListener(addStoreClickListener);
        this.recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.analytics = FirebaseAnalytics.getInstance(this);
        loadStores();
    }

    private StoreViewHolder.OnStoreClickListener storeClickListener = new StoreViewHolder.OnStoreClickListener() {
        @Override
        public void onStoreClick(View itemView) {
            Store store = (Store) itemView.getTag(R.id.store_id);
            // cartStore is checked before the tapped store. A null store here would throw when
            // store.id is read.
            Store cartStore = CartStorage.getStore();
            // Switching to another store empties the cart
            if (cartStore != null && !StringUtils.equals(cartStore.id, store.id)) {
                // The store and its products are cleared together, so the cart is tied to one
                // store at a time.
                CartStorage.clearStore();
                CartStorage.clearProducts();
            }
            if (store != null && StringUtils.isNotEmpty(store.id)) {
                Intent intent = new Intent(StoreListActivity.this, StoreOverviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "store_list_activity");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, store.id);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                // Navigation extras are added to the bundle already used for analytics, so the
                // overview screen also receives the analytics params.
                bundle.putString("category_id", categoryId);
                bundle.putString("store_id", store.id);
                bundle.putSerializable("store", store);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };

    private View.OnClickListener addStoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(StoreListActivity.this, AddStoreActivity.class);
            // Request code 105; onActivityResult tests the result code for 105, not this request
            // code.
            startActivityForResult(intent, 105);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 105 triggers a fresh load and a store-added confirmation.
        if (resultCode == 105) {
            loadStores();
            Snackbar.make(recyclerView, R.string.store_added, Snackbar.LENGTH_LONG).show();
        }
    }

}
