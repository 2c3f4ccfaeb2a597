package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.ProductCategory;
import valtatra.redcart.model.Store;
import valtatra.redcart.shopping.AddStoreActivity;
import valtatra.redcart.shopping.CategoryListActivity;
import valtatra.redcart.shopping.ShopActivity;
import valtatra.redcart.shopping.StoreListActivity;
import valtatra.redcart.shopping.StoreOverviewActivity;
import valtatra.redcart.shopping.cart.CartStorage;

/** Categories, stores, store overview and shop, against the back-end stand-in. */
public class BrowseTest extends AppTest {
    /**
     * Id of the snackbar's action button in the design support library, so a test can look it up
     * with last and tap it.
     */
    public static final int SNACKBAR_ACTION = android.support.design.R.id.snackbar_action;

    /** Lays the view out on a phone-sized screen, as a frame would. */
    public static void layout(View view) {
        // Exact specs give the view a definite phone size, so a RecyclerView or ExpandableListView
        // creates and binds its rows; under Robolectric no frame does this, and without it there
        // are no child rows to read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Layout must follow measure: only laid-out rows get positions, and
        // findViewHolderForAdapterPosition finds holders only for them.
        view.layout(0, 0, 1080, 1920);
    }

    /** The last view with the id on the activity's screen (the newest snackbar's, say). */
    public static View last(Activity activity, int id) {
        // collect walks the tree in pre-order, so views attached later, such as a newer snackbar,
        // end up last in the list.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        // Answers null when no view on screen has the id.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * Each view is checked before its children, and groups are entered child by child in index
     * order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The text of the snackbar on screen, once the previous one has gone. */
    public static String snackbar(Activity activity) {
        // Runs 500 ms of main-looper time so the previous snackbar can finish leaving and the new
        // one is attached; last then picks the newest snackbar_text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View text = last(activity, android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /**
     * The list is laid out again on each call because adapter changes since the last layout are
     * not yet in its view holders; a position below the 1920 px screen has no holder, so itemView
     * throws NullPointerException there.
     */
    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A store with only the id and name, which are all these screens and the cart need here.
     */
    private static Store store(String id, String name) {
        Store store = new Store();
        store.id = id;
        store.storeName = name;
        return store;
    }

    private static Product product(String id, String price) {
        Product product = new Product();
        product.id = id;
        product.price = price;
        return product;
    }

    @Test
    public void categoriesListedAndCachedAndTapOpensStores() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_category_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Pharmacy", text(row(list, 1), R.id.category_name));
        // The image arrives after the text, so this polls until the pixel holds the seeded colour;
        // imageColor answers 0 while there is no bitmap.
        await(() -> imageColor(row(list, 1), R.id.category_image) == 0xff2d4d99);
        // A successful load is cached in preferences under "categories"; the failing test below
        // checks that a failed load leaves this key empty.
        assertTrue(PreferenceHelper.getString(null, "categories", "").contains("Pharmacy"));

        // The row's container view handles taps, not the row itself; the row at position 1 carries
        // category id "2" into the store list.
        row(list, 1).findViewById(R.id.container).performClick();
        Intent stores = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
        assertEquals("2", stores.getStringExtra("category_id"));
    }

    @Test
    public void categoriesFromAssetsWhenBackEndDownAndErrorOnEmptyAnswer() {
        // Nothing listens on loopback port 1, so the request fails and the screen shows its four
        // bundled categories.
        System.setProperty("redcart.api.url", "http://127.0.0.1:1/");
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_category_list);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Stationery", text(row(list, 3), R.id.category_name));
        assertEquals("", PreferenceHelper.getString(null, "categories", ""));

        // The stand-in knows no French categories.
        System.setProperty("redcart.api.url", backend.getBaseUrl());
        PreferenceHelper.putString(null, "user_locale", "fr");
        CategoryListActivity french = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        await(() -> french.findViewById(R.id.loading_error).getVisibility() == View.VISIBLE);
        assertEquals(french.getString(R.string.empty_categories_error), text(french.getWindow().getDecorView(), R.id.loading_error));

        // With the back end down, a language without its own list falls back to categories.json.
        System.setProperty("redcart.api.url", "http://127.0.0.1:1/");
        // The locale is still "fr" here, and with the request failing the screen shows all four
        // bundled categories again.
        CategoryListActivity fallback = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView all = fallback.findViewById(R.id.rv_category_list);
        await(() -> all.getAdapter().getItemCount() == 4);
    }

    @Test
    public void storesNearAddressAndTapOnAnotherStoreEmptiesCart() {
        // The store list queries by the saved address; without one it shows the error that
        // storesWithoutLocationShowTheErrorText checks.
        saveAddress(LAT, LNG, PIN);
        // The cart starts with one product from s1, so the taps below can show which store keeps
        // the cart.
        CartStorage.addProduct(product("p1101", "120"), store("s1", "Sharma General Store"));
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class,
                new Intent().putExtra("category_id", "1")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_store_list);
        // Three items: the "add store" header at position 0 and two stores near LAT/LNG.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Can't find your store? Add it here", text(row(list, 0), R.id.add_store_message));
        View sharma = row(list, 1);
        assertEquals("Sharma General Store", text(sharma, R.id.store_name));
        // The distance from the saved place to the store, shown in km with one decimal.
        assertEquals("0.1 km", text(sharma, R.id.store_distance));
        await(() -> imageColor(row(list, 1), R.id.store_image) == 0xff992d8b);

        // The cart's own store keeps the cart; another store empties it.
        sharma.performClick();
        // Tapping the store the cart belongs to keeps its one item.
        assertEquals(1, CartStorage.getCartTotals()[0]);
        Intent overview = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreOverviewActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("s1", ((Store) overview.getSerializableExtra("store")).id);
        assertEquals("1", overview.getStringExtra("category_id"));
        // The row at position 2 is another store, so tapping it empties the cart before the
        // overview opens.
        row(list, 2).performClick();
        assertEquals(0, CartStorage.getCartTotals()[0]);
        assertEquals(StoreOverviewActivity.class.getName(), next(activity));

        // The header opens "add store"; its 105 answer reloads and confirms.
        row(list, 0).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddStoreActivity.class.getName(), add.getComponent().getClassName());
        // Feeds back result code 105 as if "add store" had finished; the list reloads and a
        // snackbar confirms.
        shadowOf(activity).receiveResult(add, 105, null);
        assertEquals(activity.getString(R.string.store_added), snackbar(activity));
    }

    @Test
    public void storesWithoutLocationShowTheErrorText() {
        // No address is saved in this test, so there is no request; the error is already visible
        // after setup, with no await.
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class,
                new Intent().putExtra("category_id", "1")).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_error).getVisibility());
        assertEquals(activity.getString(R.string.invalid_category_or_location),
                text(activity.getWindow().getDecorView(), R.id.loading_error));
    }

    @Test
    public void overviewShowsGroupsAndGridTapOpensShop() {
        StoreOverviewActivity activity = Robolectric.buildActivity(StoreOverviewActivity.class, new Intent()
                .putExtra("store", store("s1", "Sharma General Store")).putExtra("category_id", "1")).setup().get();
        ExpandableListView groups = activity.findViewById(R.id.elv_category_detail);
        await(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("Sharma General Store", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        // After expanding group 1 and laying out, child 0 is the collapsed group 0's header, child
        // 1 is group 1's header, and child 2 is its expanded child holding the grid.
        groups.expandGroup(1);
        layout(groups);
        assertEquals("Fresh", text(groups.getChildAt(1), R.id.category_name));
        RecyclerView grid = groups.getChildAt(2).findViewById(R.id.product_category_recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Fruits", text(grid.getChildAt(0), R.id.item_text));

        // The first grid cell ("Fruits") opens the shop with product category id "13" and the same
        // store.
        grid.getChildAt(0).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("13", shop.getStringExtra("product_category_id"));
        assertEquals("s1", ((Store) shop.getSerializableExtra("store")).id);

        // click idles the looper after the tap; the search icon opens the shop with open_search
        // set and category id "0".
        click(activity.findViewById(R.id.toolbar_search_icon));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertTrue(search.getBooleanExtra("open_search", false));
        assertEquals("0", search.getStringExtra("product_category_id"));
    }

    /**
     * Per-test state filled by openShop; JUnit builds a new instance for each test, so these never
     * leak between tests.
     */
    private ShopActivity shop;
    private RecyclerView products;

    private void openShop() {
        ProductCategory fruits = new ProductCategory();
        fruits.id = "13";
        // The shop needs the store, the category id and a ProductCategory object; only its id is
        // set here.
        shop = Robolectric.buildActivity(ShopActivity.class, new Intent()
                .putExtra("store", store("s1", "Sharma General Store")).putExtra("product_category_id", "13")
                .putExtra("product_category", fruits)).setup().get();
        products = shop.findViewById(R.id.rv_product_list);
        await(() -> products.getAdapter().getItemCount() == 3);
    }

    /** Types into the search field; the list follows after the search delay. */
    private void type(String query, String secondRowTitle) {
        // The list follows the field only after the search delay, and both the search result and
        // the category list have three rows, so the second row's title tells which one is shown.
        shop.searchAutoCompleteView.setText(query);
        await(() -> products.getAdapter().getItemCount() == 3
                && secondRowTitle.equals(text(row(products, 1), R.id.product_title)));
    }

    @Test
    public void shopAddRemoveUpdatesCartAndSearchShowsCounts() {
        openShop();
        // Add puts one in the cart, the widget's plus makes 2 and its minus makes 1 again, so the
        // row, the cart and the price bar all show 1 item at 180.
        row(products, 0).findViewById(R.id.btn_add).performClick();
        row(products, 0).findViewById(R.id.widget_add_product).performClick();
        row(products, 0).findViewById(R.id.widget_remove_product).performClick();
        assertEquals("1", text(row(products, 0), R.id.widget_product_count));
        assertEquals(1, CartStorage.getCartProducts().get("p1301").countInBag);
        assertEquals("s1", CartStorage.getStore().id);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.cart_view_container).getVisibility());
        assertEquals(String.format(shop.getString(R.string.cart_info_text), 1, 180),
                text(shop.getWindow().getDecorView(), R.id.btn_cart_price));

        // 3 characters search the store (add-item header first); 2 show the category with cart counts.
        type("app", "Apple (Shimla)");
        // Three characters search the whole store: row 0 is the add-item header, then matching
        // products.
        assertEquals("Pineapple", text(row(products, 2), R.id.product_title));
        // Search results show the cart count too: the apple added above shows 1.
        assertEquals("1", text(row(products, 1), R.id.widget_product_count));
        // Back to two characters, the category list returns, and row 0's count widget is visible
        // because that product is in the cart.
        type("ap", "Banana");
        assertEquals(View.VISIBLE, row(products, 0).findViewById(R.id.widget_container).getVisibility());

        // The stand-in answers only once the text is back to 2 characters: the late reply is dropped.
        View searching = shop.findViewById(R.id.search_progress);
        synchronized (backend) {
            shop.searchAutoCompleteView.setText("pine");
            await(() -> searching.getVisibility() == View.VISIBLE);
            type("ap", "Banana");
        }
        // Once the monitor is released, the "pine" reply arrives and the progress hides, but the
        // list stays on the category list: three rows with Banana second.
        await(() -> searching.getVisibility() == View.GONE);
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("Banana", text(row(products, 1), R.id.product_title));
    }

    @Test
    public void shopAddsNamedFreeTextItemButNotBlank() {
        openShop();
        // Blank text leaves only the add-item row, and tapping it shows the empty-name error and
        // adds nothing.
        shop.searchAutoCompleteView.setText("   ");
        await(() -> products.getAdapter().getItemCount() == 1);
        row(products, 0).performClick();
        assertEquals(shop.getString(R.string.empty_custom_product_error), snackbar(shop));
        assertEquals(0, CartStorage.getCartTotals()[0]);

        shop.searchAutoCompleteView.setText("Coriander");
        await(() -> products.getAdapter().getItemCount() == 1);
        row(products, 0).performClick();
        assertEquals(shop.getString(R.string.product_added), snackbar(shop));
        // The custom item's id is not known to the test, so it takes the only product in the cart.
        Product custom = CartStorage.getCartProducts().values().iterator().next();
        assertEquals("Coriander", custom.description);
        assertEquals(1, custom.countInBag);
    }
}
