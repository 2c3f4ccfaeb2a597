/*
 * Persists the shopping cart in preferences as two JSON strings: "cart_products" holds a map from
 * product id to Product, with countInBag as the quantity, and "cart_store" holds the cart's Store.
 * Each method parses the stored string with Gson on every call, and the mutating ones write the
 * whole map back before returning. A returned map or Product is freshly parsed, so editing it
 * changes nothing stored until it is saved.
 */
package valtatra.redcart.shopping.cart;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.Product;
import valtatra.redcart.model.Store;

public class CartStorage {
	public static Map<String, Product> getCartProducts() {
		Map<String, Product> products = new HashMap<>(0);

		// An empty stored string means an empty cart, and clearProducts writes exactly that.
		String productString = PreferenceHelper.getString(null, "cart_products", "");
		if (StringUtils.isNotEmpty(productString)) {
			Type type = new TypeToken<Map<String, Product>>() {
			}.getType();
			products = new Gson().fromJson(productString, type);
		}

		return products;
	}

	public static Map<String, Product> removeProduct(Product product) {
		Map<String, Product> products;
		// A null product, or one without an id, leaves the cart untouched and just returns its
		// current contents.
		if (product == null || StringUtils.isEmpty(product.id)) {
			products = getCartProducts();
		} else {
			products = new HashMap<>(0);
			String productString = PreferenceHelper.getString(null, "cart_products", "");
			if (StringUtils.isNotEmpty(productString)) {
				Type type = new TypeToken<Map<String, Product>>() {
				}.getType();
				products = new Gson().fromJson(productString, type);
			}
			if (products.containsKey(product.id)) {
				Product p = products.get(product.id);
				// Quantity 3 becomes 2, while quantity 1 or less drops the entry. Nothing is
				// written when the id is not in the cart.
				if (p.countInBag > 1) {
					p.countInBag--;
					products.put(p.id, p);
				} else {
					products.remove(product.id);
				}
				PreferenceHelper.putString(null, "cart_products", new Gson().toJson(products));
			}
		}

		return products;
	}

	public static void saveProducts(ArrayList<Product> products, Store store) {
		// A null or empty list leaves both the stored cart and the store unchanged. Otherwise the
		// map built here replaces the whole stored cart, and a repeated id keeps the last product.
		if (!CollectionUtils.isEmpty(products)) {
			Map<String, Product> productMap = new HashMap<>(0);
			for (Product p : products) {
				productMap.put(p.id, p);
			}
			PreferenceHelper.putString(null, "cart_products", new Gson().toJson(productMap));
			saveStore(store);
		}
	}

	public static void addProduct(Product product, Store store) {
		if (product != null && !StringUtils.isEmpty(product.id)) {
			Map<String, Product> products = new HashMap<>(0);

			String productString = PreferenceHelper.getString(null, "cart_products", "");
			if (StringUtils.isNotEmpty(productString)) {
				Type type = new TypeToken<Map<String, Product>>() {
				}.getType();
				products = new Gson().fromJson(productString, type);
			}
			// An existing entry gains exactly one, whatever countInBag the argument carries. A new
			// entry is a copy that starts at the argument's count, or at 1 when that count is zero
			// or negative.
			if (products.containsKey(product.id)) {
				Product p = products.get(product.id);
				p.countInBag++;
				products.put(p.id, p);
			} else {
				Product p = product.createCopy();
				if (product.countInBag > 0) {
					p.countInBag = product.countInBag;
				} else {
					p.countInBag = 1;
				}
				products.put(p.id, p);
			}
			PreferenceHelper.putString(null, "cart_products", new Gson().toJson(products));
			// A null store keeps the previously saved one.
			saveStore(store);
		}
	}

	public static void saveStore(Store newStore) {
		if (newStore != null) {
			PreferenceHelper.putString(null, "cart_store", new Gson().toJson(newStore));
		}
	}

	public static void clearProducts() {
		PreferenceHelper.putString(null, "cart_products", "");
	}

	// returns {total item count, total price}
	public static int[] getCartTotals() {
		Map<String, Product> products = new HashMap<>(0);

		String productString = PreferenceHelper.getString(null, "cart_products", "");
		if (StringUtils.isNotEmpty(productString)) {
			Type type = new TypeToken<Map<String, Product>>() {
			}.getType();
			products = new Gson().fromJson(productString, type);
		}
		int totalQty = 0;
		int totalAmount = 0;
		for (Map.Entry<String, Product> p : products.entrySet()) {
			// price is parsed from a string, so a non-numeric price throws NumberFormatException.
			float priceValue = Float.valueOf(p.getValue().price);
			// The running total is cast to int after each product, which drops that step's
			// fraction. For example, count 2 at "2.75" adds 5.
			totalAmount = (int) (p.getValue().countInBag * priceValue + totalAmount);
			totalQty += p.getValue().countInBag;
		}

		int[] values = new int[2];
		values[0] = totalQty;
		values[1] = totalAmount;

		return values;
	}

	public static Store getStore() {
		// Returns a new, empty Store rather than null when the stored string is empty, so its
		// fields are unset.
		Store store = new Store();
		String storeString = PreferenceHelper.getString(null, "cart_store", "");
		if (StringUtils.isNotEmpty(storeString)) {
			store = new Gson().fromJson(storeString, Store.class);
		}
		return store;
	}

	public static void clearStore() {
		PreferenceHelper.putString(null, "cart_store", null);
	}
}
