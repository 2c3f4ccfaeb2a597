/*
 * Lists a store's products for one category and lets the user add products to the cart or remove
 * them, search the store, or add a free-text custom product. onCreate sets up a ProductAdapter
 * with both listeners, loads the category products, then installs a debounced search. Two lists
 * are kept. categoryProducts holds the loaded category, and searchResults is what the adapter
 * shows: either a deep copy of the category or the latest search reply. Cart quantities are
 * overlaid onto them from CartStorage by applyCartCounts. Cart changes go to CartStorage and are
 * mirrored into the shown item's countInBag before updateCartSummary runs.
 */
package valtatra.redcart.shopping;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.SearchActivity;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.shopping.adapters.ProductAdapter;
import valtatra.redcart.shopping.cart.CartStorage;
import valtatra.redcart.shopping.viewholders.ProductViewHolder;

public class ShopActivity extends SearchActivity {

    @BindView(R.id.clear_query)
    ImageView inlineSearchClear;
    @BindView(R.id.rv_product_list)
    RecyclerView recyclerView;
    @BindView(R.id.search_progress)
    ProgressBar progressBarSearch;

    private ProductAdapter adapter;
    /**
     * The loaded category with cart entries swapped in; it is the source that a short query
     * restores.
     */
    private ArrayList<Product> categoryProducts = new ArrayList<>(0);
    /**
     * The list handed to the adapter; click handlers index it by row position, so it has to match
     * what the adapter shows.
     */
    private ArrayList<Product> searchResults = new ArrayList<>(0);
    private FirebaseAnalytics analytics;
    /**
     * Set in loadCategoryProducts from the intent or from the cart's store; read by cart adds and
     * search requests.
     */
    private Store store;

    private ProductViewHolder.ItemClickListener productClickListener = new ProductViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(View v) {
            // The row two levels up carries the product and its position as tags
            Product product = (Product) ((View) v.getParent().getParent()).getTag(R.id.product_id);
            int position = (int) ((View) v.getParent().getParent()).getTag(R.id.product_position);
            // A null or id-less product, or a negative position, ignores the tap and also skips
            // the summary update.
            if (product != null && StringUtils.isNotEmpty(product.id) && position >= 0) {
                switch (v.getId()) {
                    case R.id.btn_add:
                    case R.id.widget_add_product: {
                        CartStorage.addProduct(product, store);
                        // The shown item's count is raised directly, for example from 2 to 3, so
                        // refreshCartCounts can redraw without reading the cart again.
                        searchResults.get(position).countInBag = searchResults.get(position).countInBag + 1;
                        adapter.refreshCartCounts();
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "add_product");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.toString());
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        break;
                    }
                    case R.id.widget_remove_product: {
                        CartStorage.removeProduct(product);
                        // Lowers the shown count in step with the cart removal, for example from 1
                        // to 0.
                        searchResults.get(position).countInBag = searchResults.get(position).countInBag - 1;
                        adapter.refreshCartCounts();
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "remove_product");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.toString());
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        break;
                    }
                }

                // Runs after either branch, and also for a view id that matches neither case.
                updateCartSummary();
            }
        }
    };
    private View.OnClickListener addCustomProductListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String value = searchAutoCompleteView.getText().toString();
            // Whitespace-only text counts as empty because of the trim, but the stored description
            // keeps the text exactly as typed.
            if (StringUtils.isEmpty(value.trim())) {
                Snackbar.make(recyclerView, R.string.empty_custom_product_error, Snackbar.LENGTH_LONG).show();
            } else {
                Product customProduct = new Product();
                customProduct.description = value;
                // Custom items get a "0.0" price and a "-" unit, and start with one in the bag.
                customProduct.price = "0.0";
                customProduct.unit = "-";
                customProduct.countInBag = 1;
                // The "custom_" prefix plus a random UUID gives each custom product its own cart
                // key, so two entries with the same text stay separate.
                customProduct.id = "custom_" + UUID.randomUUID().toString();
                CartStorage.addProduct(customProduct, store);
                // Clearing the field also fires the search watcher, which restores the category
                // list after its delay.
                searchAutoCompleteView.setText("");
                updateCartSummary();
                Snackbar.make(recyclerView, R.string.product_added, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public String getToolbarTitle() {
        // The title comes only from the "store" extra, so it is null when the store is later taken
        // from CartStorage instead.
        Store store = (Store) getIntent().getSerializableExtra("store");
        return store != null ? store.storeName : null;
    }

    private void setupSearch() {

        this.searchAutoCompleteView.addTextChangedListener(new TextWatcher() {
            private final long delayMillis = 300;
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each edit cancels the pending timer and schedules a fresh one for 300 ms, so
                // only the last edit in that window runs; a cancelled Timer cannot schedule again,
                // hence the new instance.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        // The TimerTask runs on the timer's background thread, so the list and
                        // adapter updates are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                searchResults = new ArrayList<>();
                                // Queries of up to two characters restore the category view: "ap"
                                // shows the category with current cart counts, while "app" starts
                                // a server search.
                                if (s.length() <= 2) {
                                    adapter.showCartProducts();
                                    // SerializationUtils.clone serializes and rebuilds the list,
                                    // so the shown items are separate objects from those in
                                    // categoryProducts.
                                    searchResults = SerializationUtils.clone(categoryProducts);
                                    searchResults = applyCartCounts(searchResults);
                                    adapter.setProducts(searchResults);
                                    recyclerView.scrollToPosition(0);
                                } else {
                                    //API call for searching the items
                                    adapter.showSearchResults();
                                    searchProducts(s.toString());
                                    // The list shows empty while the request is pending;
                                    // searchResults stays the empty list created above until the
                                    // reply replaces it.
                                    adapter.setProducts(new ArrayList<Product>());
                                }

                            }
                        });
                    }
                }, delayMillis);
            }
        });

        this.inlineSearchClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher, which brings back the category list after
                // its delay.
                searchAutoCompleteView.setText("");
            }
        });

        // An "open_search" extra opens the search UI at once through the parent's onSearchClick.
        if (getIntent().getBooleanExtra("open_search", false)) {
            onSearchClick();
        }
    }

    /**
     * Replaces in place each product whose id is a cart key with the cart's own Product object, so
     * its countInBag comes from the cart, and returns the same list. A null or empty list, or an
     * empty cart, comes back unchanged. Example: [A, B] with a cart holding B at 2 becomes [A,
     * cart's B at 2].
     */
    private ArrayList<Product> applyCartCounts(ArrayList<Product> products){
        Map<String, Product> cartProducts = CartStorage.getCartProducts();
        if(!CollectionUtils.isEmpty(products) && cartProducts!=null && cartProducts.size()>0) {
            for (int i = 0; i < products.size(); i++) {
                if (cartProducts.containsKey(products.get(i).id)) {
                    products.set(i, cartProducts.get(products.get(i).id));
                }
            }
        }
        return products;
    }

    private void searchProducts(final String query) {
        // The search runs only for a non-empty query and a store with an id; otherwise no request
        // is made and the shown list stays empty.
        if (!StringUtils.isEmpty(query) && store != null && !StringUtils
                .isEmpty(store.id)) {
            if (progressBarSearch != null) {
                progressBarSearch.setVisibility(View.VISIBLE);
            }
            ApiManager apiManager = new ApiManager();
            apiManager.searchProducts(this.store.id, query, new Callback<List<Product>>() {
                @Override
                public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                    ArrayList<Product> items = (ArrayList<Product>) response.body();
                    // A reply for a query that is no longer in the field is dropped.
                    if (!query.equals(searchAutoCompleteView.getText().toString())) {
                        progressBarSearch.setVisibility(View.GONE);
                        return;
                    }
                    if (CollectionUtils.isNotEmpty(items)) {
                        // A rejected result keeps searchResults, which was emptied when this
                        // search started, so an empty search shows an empty list.
                        searchResults = items;
                    }
                    // Cart counts are applied when the reply arrives, so the quantities match the
                    // cart at that moment.
                    searchResults = applyCartCounts(searchResults);
                    adapter.setProducts(searchResults);
                    recyclerView.scrollToPosition(0);
                    progressBarSearch.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<Product>> call, Throwable t) {
                    // On failure only the progress bar is hidden; the list stays empty.
                    progressBarSearch.setVisibility(View.GONE);
                }
            });
        }
    }

    private void loadCategoryProducts() {
        showLoading();
        String categoryId = getIntent().getStringExtra("product_category_id");
        this.store = (Store) getIntent().getSerializableExtra("store");
        if (this.store == null) {
            // Without a "store" extra, the store saved in CartStorage is used.
            this.store = CartStorage.getStore();
        }
        // StringUtils.equals accepts a null categoryId, which falls through to the next branch and
        // shows the error.
        if (StringUtils.equals(categoryId, "0")) {
            // Category "0" has no products to load
            showContent();
            // searchResults remains its initial empty list in this branch.
            adapter.setProducts(new ArrayList<Product>());
        } else if (StringUtils.isEmpty(categoryId) || this.store == null || StringUtils
                .isEmpty(this.store.id)) {
            showErrorMessage(getString(R.string.no_products_found));
        } else {
            ApiManager apiManager = new ApiManager();
            apiManager.getItemsByStoreAndCategory(this.store.id, categoryId, new Callback<List<Product>>() {
                @Override
                public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                    ArrayList<Product> items = (ArrayList<Product>) response.body();
                    if (CollectionUtils.isNotEmpty(items)) {
                        categoryProducts = items;
                        categoryProducts = applyCartCounts(categoryProducts);
                        // Copying keeps later count edits on shown items out of categoryProducts,
                        // which a short query later copies again.
                        searchResults = SerializationUtils.clone(categoryProducts);
                        adapter.setProducts(searchResults);
                        showContent();
                    } else {
                        // A null or empty reply is handled exactly like a network failure.
                        onFailure(call, new Throwable());
                    }
                }

                @Override
                public void onFailure(Call<List<Product>> call, Throwable t) {
                    showErrorMessage(getString(R.string.empty_products_error));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        adapter = new ProductAdapter();
        adapter.setProductClickListener(productClickListener);
        adapter.setAddCustomProductListener(addCustomProductListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        analytics = FirebaseAnalytics.getInstance(this);
        // Loading sets store before setupSearch runs; the search and cart handlers both read that
        // field.
        loadCategoryProducts();
        setupSearch();
    }

}
