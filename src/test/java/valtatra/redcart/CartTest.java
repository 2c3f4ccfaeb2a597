/*
 * Tests the cart screen and the CartStorage rules behind it: counts, totals, copies and the cart's
 * store. Tests fill CartStorage directly, build CartActivity, tap the plus and minus buttons
 * through click, and then check the screen and the storage. The cart list mixes a store header,
 * product rows and a totals row holding the slot list, so row finds a row by the text it shows
 * rather than by its position. The package-private helpers store, product, row and find are also
 * imported by CheckoutTest.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.shopping.CartActivity;
import valtatra.redcart.shopping.cart.CartStorage;

/** The cart screen and the CartStorage rules it rests on. */
public class CartTest extends AppTest {

    /**
     * A fixed address, so the cart header's subtitle can be checked.
     */
    static Store store(String id, String name) {
        Store store = new Store();
        store.id = id;
        store.storeName = name;
        store.address = "12 MG Road, Bengaluru 560001";
        return store;
    }

    static Product product(String id, String description, String price) {
        Product product = new Product();
        product.id = id;
        product.description = description;
        product.price = price;
        return product;
    }

    /** Lays the list out again and answers the row that shows the text. */
    static View row(RecyclerView list, String text) {
        // 4000 px of height lays out every row of these short lists, so a row that is missing from
        // the result is truly gone.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only direct children are rows; the first row with a matching TextView anywhere inside it
        // is answered, or null if none has one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first; contentEquals also matches styled CharSequence text, not just plain Strings.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cartChangesCountsAndCheckoutCarriesSelectedSlot() throws IOException {
        // The seeded store as the stand-in lists it, with its image: the header shows such a store.
        Store s1 = new Gson().fromJson(get("getListOfStoresForGivenLocationAndCategory/" + PIN + "/1/"
                + LAT + "/" + LNG), Store[].class)[0];
        // The same id added twice counts 2 and the banana counts 1: 3 items, and 2 × 180 + 60 =
        // 420.
        CartStorage.addProduct(product("p1301", "Apple (Shimla)", "180"), s1);
        CartStorage.addProduct(product("p1301", "Apple (Shimla)", "180"), s1);
        CartStorage.addProduct(product("p1302", "Banana", "60"), s1);

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.rv_cart);
        await(() -> row(list, "9 AM - 12 PM") != null);
        assertEquals("12 MG Road, Bengaluru 560001", text(row(list, "Sharma General Store"), R.id.store_subtitle));
        await(() -> imageColor(row(list, "Sharma General Store"), R.id.store_image) == 0xff992d8b);
        assertEquals("3 items | ₹420", text(cart.getWindow().getDecorView(), R.id.btn_checkout_price));

        // A third apple: 3 × 180 + 60 = 600 over 4 items, both in the checkout bar and in the
        // totals row that also shows "Tomorrow".
        click(row(list, "Apple (Shimla)").findViewById(R.id.cart_add_product));
        assertEquals("3", text(row(list, "Apple (Shimla)"), R.id.cart_product_count));
        assertEquals(3, CartStorage.getCartProducts().get("p1301").countInBag);
        assertEquals("4 items | ₹600", text(cart.getWindow().getDecorView(), R.id.btn_checkout_price));
        assertEquals("₹600", text(row(list, "Tomorrow"), R.id.total_amount));

        // Removing the banana at count 1 deletes its row and its key in storage.
        click(row(list, "Banana").findViewById(R.id.cart_remove_product));
        assertNull(row(list, "Banana"));
        assertFalse(CartStorage.getCartProducts().containsKey("p1302"));

        RecyclerView slots = row(list, "Tomorrow").findViewById(R.id.rv_slot);
        // The slot list sits inside the totals row; the "4 PM - 7 PM" slot has id t12, which the
        // address screen receives.
        click(row(slots, "4 PM - 7 PM"));
        click(cart.findViewById(R.id.cart_button_group));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t12", ((TimeSlot) next.getSerializableExtra("selected_slot")).slotId);
    }

    @Test
    public void cartClosesWhenLastProductIsRemoved() {
        Product milk = product("p1401", "Toned Milk", "27");
        // The count preset on the model is stored as is, so one removal leaves 1 and the screen
        // stays open.
        milk.countInBag = 2;
        CartStorage.addProduct(milk, store("s1", "Sharma General Store"));

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.rv_cart);
        click(row(list, "Toned Milk").findViewById(R.id.cart_remove_product));
        assertEquals("1", text(row(list, "Toned Milk"), R.id.cart_product_count));
        assertFalse(cart.isFinishing());
        click(row(list, "Toned Milk").findViewById(R.id.cart_remove_product));
        // Removing the last product empties storage and closes the cart screen.
        assertTrue(cart.isFinishing());
        assertTrue(CartStorage.getCartProducts().isEmpty());
    }

    @Test
    public void cartStorageCountsCopiesTotalsAndStore() {
        Product apple = product("p1301", "Apple (Shimla)", "180");
        CartStorage.addProduct(apple, store("s1", "Sharma General Store"));
        // The stored product keeps count 1 and the old description after the model is changed, so
        // addProduct stores a copy.
        apple.countInBag = 7;
        apple.description = "changed";
        assertEquals(1, CartStorage.getCartProducts().get("p1301").countInBag);
        assertEquals("Apple (Shimla)", CartStorage.getCartProducts().get("p1301").description);

        // A known id adds 1, ignoring the count of 7 on the model passed in, and a null store
        // keeps s1.
        CartStorage.addProduct(apple, null);
        assertEquals(2, CartStorage.getCartProducts().get("p1301").countInBag);
        Product paneer = product("p1402", "Paneer", "85");
        paneer.countInBag = 3;
        // A new product keeps its own count: 2 + 3 = 5 items, and 2 × 180 + 3 × 85 = 615.
        CartStorage.addProduct(paneer, null);
        assertEquals("s1", CartStorage.getStore().id);
        assertEquals(5, CartStorage.getCartTotals()[0]);
        assertEquals(2 * 180 + 3 * 85, CartStorage.getCartTotals()[1]);

        CartStorage.removeProduct(paneer);
        assertEquals(2, CartStorage.getCartProducts().get("p1402").countInBag);
        CartStorage.removeProduct(apple);
        assertEquals(1, CartStorage.getCartProducts().get("p1301").countInBag);
        // At count 1 removal deletes the key, and the map it answers no longer holds it; 2 paneer
        // at 85 leave 170.
        assertFalse(CartStorage.removeProduct(apple).containsKey("p1301"));
        assertEquals(170, CartStorage.getCartTotals()[1]);

        CartStorage.clearProducts();
        // After clearProducts, adding with another store makes s3 the cart's store.
        CartStorage.addProduct(product("p2001", "Crocin", "30"), store("s3", "Pharmacy"));
        assertEquals("s3", CartStorage.getStore().id);
        assertEquals(1, CartStorage.getCartProducts().size());
        CartStorage.clearStore();
        // clearStore leaves a store whose id is null, not a null store.
        assertNull(CartStorage.getStore().id);
    }
}
