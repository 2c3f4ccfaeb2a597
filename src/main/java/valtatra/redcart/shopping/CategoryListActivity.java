/*
 * Loads shopping categories for the device language from the server, shows them in a list, and
 * opens StoreListActivity for the tapped category. A list from the server is saved to preferences
 * under "categories", where AddStoreActivity reads it for its spinner. If the request fails, a
 * bundled JSON asset is parsed and shown instead, without saving it. The toolbar logo becomes a
 * button that opens the navigation drawer, and result code 109 from a child screen shows a
 * language-changed notice.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.api.ResponseParser;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.AssetReader;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.CategoryList;
import valtatra.redcart.model.ShoppingCategory;
import valtatra.redcart.shopping.adapters.CategoryAdapter;
import valtatra.redcart.shopping.viewholders.CategoryViewHolder;

public class CategoryListActivity extends LoadingActivity {

    @BindView(R.id.rv_category_list)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_redcart_logo)
    ImageView menuIcon;

    /**
     * Prefixed to the log tag of IO errors raised while reading the category assets.
     */
    public static final String logTag = CategoryListActivity.class.getSimpleName();

    private ArrayList<ShoppingCategory> categories = new ArrayList<>(0);

    private CategoryAdapter categoryAdapter;

    private FirebaseAnalytics analytics;

    private CategoryViewHolder.ItemClickListener categoryClickListener = new CategoryViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            ShoppingCategory category = (ShoppingCategory) view.getTag(R.id.category_id);

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "category_list_page");
            // The event is logged before the id is checked, so a tap on a row without a category
            // still logs a null item name.
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, category != null ? category.id : null);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");

            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            if (category != null && StringUtils.isNotEmpty(category.id)) {
                Intent intent = new Intent(CategoryListActivity.this, StoreListActivity.class);
                // The analytics bundle is reused as the extras, so StoreListActivity receives the
                // item id, name and content type along with "category_id".
                params.putString("category_id", category.id);
                intent.putExtras(params);
                startActivity(intent);
            }
        }
    };

    private void setupMenuIcon() {
        menuIcon.setImageResource(R.drawable.ic_menu);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // drawerLayout is inherited and checked for null, so a layout without a drawer
                // makes the tap do nothing.
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    private void saveCategories(ArrayList<ShoppingCategory> categories) {
        String data = new Gson().toJson(categories);
        // The JSON stored here is what AddStoreActivity.loadCategories parses back into its
        // spinner list.
        PreferenceHelper.putString(null, "categories", data);
    }

    private void loadCategories() {
        showLoading();
        String language = getResources().getConfiguration().locale.getLanguage();

        // An empty language code falls back to "en" before the request.
        if (language == null || language.isEmpty()) {
            language = "en";
        }

        ApiManager apiManager = new ApiManager();
        apiManager.getCategories(language, new Callback<List<ShoppingCategory>>() {
            @Override
            public void onResponse(Call<List<ShoppingCategory>> call, Response<List<ShoppingCategory>> response) {
                // Success is not checked; Retrofit gives a null body for a non-2xx reply, and null
                // counts as empty, so that case shows the empty-categories message.
                categories = (ArrayList<ShoppingCategory>) response.body();

                if (CollectionUtils.isEmpty(categories)) {
                    showErrorMessage(getString(R.string.empty_categories_error));
                } else {
                    categoryAdapter.setCategories(categories);
                    showContent();

                    // Save the categories
                    saveCategories(categories);
                }
            }

            @Override
            public void onFailure(Call<List<ShoppingCategory>> call, Throwable t) {
                // Only a failed call, not an empty or unsuccessful reply, switches to the bundled
                // asset.
                loadCategoriesFromAssets();
            }
        });
    }

    private void loadCategoriesFromAssets() {
        try {
            // The asset name joins the language code with no separator, for example
            // "categoriesen.json" for English. When readAsset returns null it falls back to
            // "categories.json".
            String json = AssetReader.readAsset(this,
                    "categories" + getResources().getConfiguration().locale.getLanguage() + ".json");
            if (json == null) {
                json = AssetReader.readAsset(this, "categories.json");
            }
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            // A null CategoryList from the parser shows the empty-categories message; asset
            // results are not saved to preferences.
            CategoryList categoryList = ResponseParser.getInstance().parseResponse(jsonObject);

            if (categoryList != null) {
                categories = categoryList.categories;
                categoryAdapter.setCategories(categories);
                showContent();
            } else {
                showErrorMessage(getString(R.string.empty_categories_error));
            }
        } catch (IOException e) {
            // A read failure shows the generic error state instead of the empty-categories message
            // and logs the exception message.
            showErrorState();
            Log.e(logTag + ": IO error", "IO error: " + e.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_list;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_category);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 109 from any child screen shows the
        // language_changed snackbar over the list.
        if (resultCode == 109) {
            Snackbar.make(recyclerView, R.string.language_changed, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics .getInstance(this);
        // Initialize the category adapter
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setListener(categoryClickListener);

        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadCategories();
        setupMenuIcon();
    }

    @Override
    protected boolean usesLocation() {
        return true;
    }

    @Override
    protected boolean isBackDisabled() {
        return true;
    }
}
