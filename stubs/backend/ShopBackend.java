/*
 * A small stand-in for the shop's REST back end (the 14 endpoints of ApiService), which can't be
 * reached here. It serves the same paths under /v2/shop/api/ on 127.0.0.1 with the JSON of the
 * app's models, keeps its data in memory and seeds it from /backend/shop-data.json on the class
 * path. The app is pointed at it with the system property "redcart.api.url" (see getBaseUrl()).
 * Run on its own: java backend.ShopBackend [port]. Errors: 400 bad body or parameter, 401 wrong
 * one-time code, 404 unknown path or id, 405 wrong method, 500 a fault of the stand-in.
 * It also stands in for Cloudinary's image host: the data file names each image by a Cloudinary
 * URL on this server ("{backend}" is replaced by its address), and GET of a path under
 * /res.cloudinary.com/ answers the PNG of /backend/images/ with the last segment's base name,
 * whatever transformation and extension were asked for. It resizes nothing.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import valtatra.redcart.model.Product;
import valtatra.redcart.model.ProductCategoryGroup;
import valtatra.redcart.model.ShoppingCategory;
import valtatra.redcart.model.Store;
import valtatra.redcart.model.TimeSlot;
import valtatra.redcart.model.request.AddressRequest;
import valtatra.redcart.model.request.OrderRequest;
import valtatra.redcart.model.request.OtpRequest;
import valtatra.redcart.model.request.StoreRequest;
import valtatra.redcart.model.request.TokenRequest;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.model.response.Order;
import valtatra.redcart.model.response.OrderShippingAddress;

public class ShopBackend {
    public static final String BASE_PATH = "/v2/shop/api/";
    /** Stores farther than this from the asked location are not listed. */
    public static final double RADIUS_KM = 10;

    /** The data file's shape: categories per language and stores with their catalogue. */
    static class Data {
        Map<String, List<ShoppingCategory>> categories;
        List<StoreEntry> stores;
    }

    static class StoreEntry {
        Store store;
        double lat;
        double lng;
        String phone;
        List<ProductCategoryGroup> groups = new ArrayList<>();
        Map<String, List<Product>> products = new LinkedHashMap<>();
        List<TimeSlot> slots = new ArrayList<>();
    }

    static class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Data data;
    private final Map<String, StoreEntry> stores = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();       // phone -> last code sent
    private final Map<String, String> names = new HashMap<>();       // phone -> name registered
    private final Map<String, String> userIds = new HashMap<>();     // phone -> user id
    private final Map<String, String> users = new HashMap<>();       // user id -> first name
    private final Map<String, List<OrderShippingAddress>> addresses = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextId = 1;

    public ShopBackend(int port) throws IOException {
        InputStream in = ShopBackend.class.getResourceAsStream("/backend/shop-data.json");
        if (in == null) {
            throw new IOException("/backend/shop-data.json is not on the class path");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try (in) {
            data = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{backend}", "http://127.0.0.1:" + getPort()), Data.class);
        }
        for (StoreEntry entry : data.stores) {
            stores.put(entry.store.id, entry);
        }
        server.createContext(BASE_PATH, this::handle);
        server.createContext("/res.cloudinary.com/", this::image);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the "redcart.api.url" system property. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE_PATH;
    }

    /** The last one-time code "sent" by SMS to the phone, or null. */
    public synchronized String lastCodeSentTo(String phone) {
        return codes.get(phone);
    }

    /** The push token registered for the user, or null. */
    public synchronized String tokenOf(String userId) {
        return tokens.get(userId);
    }

    public static void main(String[] args) throws IOException {
        ShopBackend backend = new ShopBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.start();
        System.out.println("Shop back-end stand-in at " + backend.getBaseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String[] raw = exchange.getRequestURI().getRawPath().substring(BASE_PATH.length()).split("/");
            String[] p = new String[raw.length];
            for (int i = 0; i < raw.length; i++) {
                p[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), "UTF-8");
            }
            answer = route(exchange.getRequestMethod(), p, exchange.getRequestBody());
        } catch (HttpError e) {
            status = e.status;
            answer = Collections.singletonMap("error", e.getMessage());
        } catch (JsonParseException | IllegalArgumentException e) {
            status = 400;
            answer = Collections.singletonMap("error", "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = Collections.singletonMap("error", String.valueOf(e));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
        try (InputStream png = ShopBackend.class.getResourceAsStream("/backend/images/" + name + ".png");
             OutputStream out = exchange.getResponseBody()) {
            int status = !"GET".equals(exchange.getRequestMethod()) ? 405 : png == null ? 404 : 200;
            if (status != 200) {
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            byte[] body = png.readAllBytes();
            // The type is always image/png, whatever extension the URL asked for, unlike
            // Cloudinary, which converts the image to the format the extension names (a .jpg comes
            // back as JPEG) and labels it to match.
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            out.write(body);
        }
    }

    private Object route(String method, String[] p, InputStream body) throws HttpError, IOException {
        String name = p[0];
        boolean post = Arrays.asList("addNewAddress", "addStoreForCustomer", "placeOrder", "registerUser",
                "registerUserToken", "confirmUserOTP").contains(name);
        int args = post ? 0 : "getListOfStoresForGivenLocationAndCategory".equals(name) ? 4
                : Arrays.asList("getProductCategoriesForStore", "search", "getListOfItemsByStoreAndCategory")
                .contains(name) ? 2 : 1;
        if (!post && !Arrays.asList("getCategoriesWithLanguage", "getListOfStoresForGivenLocationAndCategory",
                "getProductCategoriesForStore", "getOrdersForUser", "search", "getSavedAddresses",
                "getListOfItemsByStoreAndCategory", "getTimeSlotsForStore").contains(name)
                || p.length != args + 1) {
            throw new HttpError(404, "no such endpoint");
        }
        if (!method.equals(post ? "POST" : "GET")) {
            throw new HttpError(405, "use " + (post ? "POST" : "GET"));
        }
        switch (name) {
            case "getCategoriesWithLanguage":
                return found(data.categories.get(p[1]), "language");
            case "getListOfStoresForGivenLocationAndCategory":
                return storesNear(p[2], Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            case "getProductCategoriesForStore": {
                StoreEntry entry = store(p[1]);
                if (!entry.store.category.equals(p[2])) {
                    throw new HttpError(404, "store is not in category " + p[2]);
                }
                return entry.groups;
            }
            case "getListOfItemsByStoreAndCategory":
                return found(store(p[1]).products.get(p[2]), "product category");
            case "search": {
                List<Product> result = new ArrayList<>();
                for (List<Product> products : store(p[1]).products.values()) {
                    for (Product product : products) {
                        if (product.description.toLowerCase(Locale.ROOT).contains(p[2].toLowerCase(Locale.ROOT))) {
                            result.add(product);
                        }
                    }
                }
                return result;
            }
            case "getTimeSlotsForStore":
                return store(p[1]).slots;
            case "getSavedAddresses":
                user(p[1]);
                return addresses.get(p[1]);
            case "getOrdersForUser": {
                user(p[1]);
                List<Order> result = new ArrayList<>();
                for (Order order : orders) {
                    if (order.user.userId.equals(p[1])) {
                        result.add(0, order);
                    }
                }
                return result;
            }
            case "registerUser":
                return registerUser(read(body, OtpRequest.class));
            case "confirmUserOTP":
                return confirmUserOtp(read(body, OtpRequest.class));
            case "addNewAddress":
                return addNewAddress(read(body, AddressRequest.class));
            case "addStoreForCustomer":
                return addStore(read(body, StoreRequest.class));
            case "registerUserToken": {
                TokenRequest request = read(body, TokenRequest.class);
                user(request.userId);
                tokens.put(request.userId, required(request.token, "token"));
                return Collections.singletonMap("status", "registered");
            }
            default:
                return placeOrder(read(body, OrderRequest.class));
        }
    }

    private List<Store> storesNear(String category, double lat, double lng) throws HttpError {
        if (!data.categories.get("en").stream().anyMatch(c -> c.id.equals(category))) {
            throw new HttpError(404, "unknown category " + category);
        }
        List<Store> result = new ArrayList<>();
        for (StoreEntry entry : stores.values()) {
            double km = distanceKm(lat, lng, entry.lat, entry.lng);
            if (entry.store.category.equals(category) && km <= RADIUS_KM) {
                Store store = gson.fromJson(gson.toJson(entry.store), Store.class);
                store.distance = String.format(Locale.US, "%.1f", km);
                result.add(store);
            }
        }
        result.sort((a, b) -> Double.compare(Double.parseDouble(a.distance), Double.parseDouble(b.distance)));
        return result;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object registerUser(OtpRequest request) throws HttpError {
        String phone = required(request.phone, "phone");
        names.put(phone, required(request.name, "name"));
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        // The SMS gateway's stand-in: the message is printed and kept for lastCodeSentTo.
        System.out.println("SMS to " + phone + ": Your code is " + code);
        return Collections.singletonMap("status", "code sent");
    }

    private CustomerProfile confirmUserOtp(OtpRequest request) throws HttpError {
        String phone = required(request.phone, "phone");
        String code = codes.get(phone);
        if (code == null || !code.equals(request.otp)) {
            throw new HttpError(401, "wrong one-time code");
        }
        codes.remove(phone);
        String userId = userIds.get(phone);
        if (userId == null) {
            userId = "u" + (userIds.size() + 1);
            userIds.put(phone, userId);
            addresses.put(userId, new ArrayList<>());
        }
        users.put(userId, names.get(phone));
        return user(userId);
    }

    private OrderShippingAddress addNewAddress(AddressRequest request) throws HttpError {
        user(request.userId);
        OrderShippingAddress address = new OrderShippingAddress();
        address.id = "a" + nextId++;
        address.customerName = required(request.customerName, "customerName");
        address.address = required(request.address, "address");
        address.city = required(request.city, "city");
        address.pinCode = required(request.pinCode, "pinCode");
        address.phone = request.phone;
        addresses.get(request.userId).add(address);
        return address;
    }

    private Store addStore(StoreRequest request) throws HttpError {
        user(request.userId);
        if (!data.categories.get("en").stream().anyMatch(c -> c.id.equals(request.categoryId))) {
            throw new HttpError(400, "unknown category " + request.categoryId);
        }
        StoreEntry entry = new StoreEntry();
        entry.lat = Double.parseDouble(required(request.lat, "lat"));
        entry.lng = Double.parseDouble(required(request.lon, "lon"));
        entry.phone = request.phone;
        entry.store = new Store();
        do {
            entry.store.id = "s" + nextId++;
        } while (stores.containsKey(entry.store.id));
        entry.store.storeName = required(request.name, "name");
        entry.store.address = required(request.address, "address") + ", " + required(request.city, "city")
                + " " + required(request.pinCode, "pinCode");
        entry.store.category = request.categoryId;
        entry.store.minimumOrder = "0";
        entry.store.itemsSold = new ArrayList<>();
        stores.put(entry.store.id, entry);
        return entry.store;
    }

    private Order placeOrder(OrderRequest request) throws HttpError {
        CustomerProfile user = user(request.userId);
        StoreEntry entry = store(request.storeId);
        if (request.productsInCart == null || request.productsInCart.isEmpty()) {
            throw new HttpError(400, "no products");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Product product : request.productsInCart) {
            if (product == null || product.countInBag < 1) {
                throw new HttpError(400, "bad product count");
            }
            total = total.add(new BigDecimal(required(product.price, "price")).multiply(BigDecimal.valueOf(product.countInBag)));
        }
        Order order = new Order();
        for (OrderShippingAddress address : addresses.get(user.userId)) {
            if (address.id.equals(request.shippingAddressId)) {
                order.shippingAddress = address;
            }
        }
        if (order.shippingAddress == null) {
            throw new HttpError(404, "unknown shipping address " + request.shippingAddressId);
        }
        if (request.deliverySlot != null && !request.deliverySlot.isEmpty()) {
            for (TimeSlot slot : entry.slots) {
                if (slot.slotId.equals(request.deliverySlot)) {
                    order.timeSlot = slot;
                }
            }
            if (order.timeSlot == null) {
                throw new HttpError(400, "unknown delivery slot " + request.deliverySlot);
            }
        }
        order.id = "o" + (orders.size() + 1);
        order.user = user;
        order.productsInCart = request.productsInCart;
        order.deliverySlot = request.deliverySlot;
        order.storeId = entry.store.id;
        order.storeName = entry.store.storeName;
        order.storeAddress = entry.store.address;
        order.storeImage = entry.store.storeImage;
        order.storePhone = entry.phone;
        order.storeCategoryId = entry.store.category;
        order.orderTotalFinal = total.stripTrailingZeros().toPlainString();
        order.paymentMode = request.paymentMode;
        order.status = "PLACED";
        order.createdOn = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new Date());
        orders.add(order);
        return order;
    }

    private <T> T read(InputStream body, Class<T> type) throws HttpError {
        T request = gson.fromJson(new InputStreamReader(body, StandardCharsets.UTF_8), type);
        if (request == null) {
            throw new HttpError(400, "empty body");
        }
        return request;
    }

    private static String required(String value, String field) throws HttpError {
        if (value == null || value.trim().isEmpty()) {
            throw new HttpError(400, field + " is required");
        }
        return value;
    }

    private static <T> T found(T value, String what) throws HttpError {
        if (value == null) {
            throw new HttpError(404, "unknown " + what);
        }
        return value;
    }

    private StoreEntry store(String id) throws HttpError {
        return found(stores.get(id), "store " + id);
    }

    /** The user's profile with the addresses saved so far. */
    private CustomerProfile user(String id) throws HttpError {
        CustomerProfile profile = new CustomerProfile();
        profile.userId = id;
        profile.firstName = found(users.get(id), "user " + id);
        profile.shippingAddresses = addresses.get(id).toArray(new OrderShippingAddress[0]);
        return profile;
    }
}
