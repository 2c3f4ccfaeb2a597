/*
 * Points the API client and Glide at a loopback HTTP server that records each request's path and
 * its userId, location and User-Agent headers. One test checks those headers before and after
 * login and address saving. Another checks that a Cloudinary image is fetched through OkHttp,
 * resized to the view. A last test checks CloudinaryUrl's rewriting alone, and any server started
 * is stopped after each test.
 */
package valtatra.redcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.GlideProvider;
import valtatra.redcart.commons.helpers.CloudinaryUrl;
import valtatra.redcart.model.ProductCategory;
import valtatra.redcart.model.ShoppingCategory;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.shopping.StoreListActivity;
import valtatra.redcart.shopping.viewholders.ListGroupItemViewHolder;

/** The API client's user and location headers, and images through Glide. */
public class ApiAndImagesTest extends AppTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * Set by serve and left null in a test that never starts a server, which stopServer allows
     * for.
     */
    private HttpServer server;
    /** What the loopback server received: each request as "path userId|location|user-agent". */
    private final List<String> received = new CopyOnWriteArrayList<>();

    /**
     * Binds port 0 so the system picks a free port. Every path is answered with status 200 and the
     * given body and content type, and the base URL ending in a slash is returned.
     */
    private String serve(String contentType, byte[] body) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            // The handler runs on the server's thread while the test thread polls the list, hence
            // the copy-on-write list. An absent header would appear as the text null.
            received.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("userId")
                    + "|" + exchange.getRequestHeaders().getFirst("location")
                    + "|" + exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.getResponseHeaders().set("Content-Type", contentType);
            // The body's length is declared before it is written, so the response is sent with a
            // fixed length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void requestCategories() {
        new ApiManager().getCategories("en", new Callback<List<ShoppingCategory>>() {
            @Override
            public void onResponse(Call<List<ShoppingCategory>> call, Response<List<ShoppingCategory>> response) {
            }

            @Override
            public void onFailure(Call<List<ShoppingCategory>> call, Throwable t) {
            }
        });
    }

    @Test
    public void requestsCarryUserIdAndLocationFromSavedUserAndAddress() throws IOException {
        // The client is pointed at the loopback server through this property before its first
        // request.
        System.setProperty("redcart.api.url", serve("application/json", "[]".getBytes()));
        requestCategories();
        await(() -> received.size() == 1);
        // Before any login or saved address, both header values are empty, so the record reads "en
        // ||" followed by the user agent.
        assertTrue(received.get(0), received.get(0).startsWith("/getCategoriesWithLanguage/en ||"));

        CustomerProfile user = login("Asha", "+919811111111");
        saveAddress(LAT, LNG, PIN);
        requestCategories();
        await(() -> received.size() == 2);
        // After both, userId carries the user's id, and location carries the pincode, latitude and
        // longitude as comma-separated key=value pairs.
        assertTrue(received.get(1), received.get(1).startsWith("/getCategoriesWithLanguage/en " + user.userId
                + "|pincode=560001,latitude=12.9716,longitude=77.5946|"));
    }

    @Test
    public void glideLoadsCloudinaryImageOverOkHttpAtTheViewSize() throws IOException {
        // On the loopback server the Cloudinary host becomes the first path segment, and the image
        // URL is still rewritten, as the path checked below shows.
        String image = serve("image/png", PNG) + "res.cloudinary.com/demo/image/upload/v1/fruits.png";
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        GlideProvider.requestManager(activity);
        ProductCategory fruits = new ProductCategory();
        fruits.id = "13";
        fruits.title = "Fruits";
        fruits.image = image;
        ListGroupItemViewHolder holder = new ListGroupItemViewHolder(activity.getLayoutInflater()
                .inflate(R.layout.list_group_item, new FrameLayout(activity), false));
        holder.bind(fruits);

        // The rewritten URL asks for this one pixel size as both the width and the height.
        int size = (int) activity.getResources().getDimension(R.dimen.category_item_image_width);
        // The wait needs both the recorded request and a drawable on the view, so the check covers
        // a finished load.
        await(() -> received.size() == 1 && holder.itemImage.getDrawable() != null);
        // The v1 version segment is replaced by the size transformation, and the .png extension by
        // .webp.
        assertTrue(received.get(0), received.get(0).startsWith("/res.cloudinary.com/demo/image/upload/w_" + size
                + ",h_" + size + ",fl_progressive/fruits.webp "));
        // A User-Agent starting with okhttp/ shows that the image was fetched through OkHttp.
        assertTrue(received.get(0), received.get(0).contains("|okhttp/"));
    }

    /**
     * When the width or the height is 0, that part is left out. With both at 0, the version
     * segment stays and only the extension changes. In each sized case the transformation ends
     * with fl_progressive and the output extension is .webp.
     */
    @Test
    public void cloudinaryUrlSizesOnlyCloudinaryImages() {
        String url = "https://res.cloudinary.com/demo/image/upload/v1/fruits.jpg";
        String base = "https://res.cloudinary.com/demo/image/upload/";
        assertEquals(base + "w_200,fl_progressive/fruits.webp", CloudinaryUrl.cloudinaryUrl(url, 200, 0));
        assertEquals(base + "h_100,fl_progressive/fruits.webp", CloudinaryUrl.cloudinaryUrl(url, 0, 100));
        assertEquals(base + "w_200,h_100,fl_progressive/fruits.webp", CloudinaryUrl.cloudinaryUrl(url, 200, 100));
        assertEquals(base + "v1/fruits.webp", CloudinaryUrl.cloudinaryUrl(url, 0, 0));
        // Only the last segment's extension is swapped.
        assertEquals(base + "v1/w_200,fl_progressive/a.webp",
                CloudinaryUrl.cloudinaryUrl(base + "v1/jpgs/a.jpg", 200, 0));
        // A last segment with no extension gets no extension added.
        assertEquals(base + "v1/w_200,fl_progressive/a",
                CloudinaryUrl.cloudinaryUrl(base + "v1/fruits/a", 200, 0));
        // A URL outside res.cloudinary.com comes back unchanged, even when sizes are given.
        assertEquals("https://example.com/img/v1/fruits.jpg", CloudinaryUrl.cloudinaryUrl("https://example.com/img/v1/fruits.jpg", 200, 100));
    }
}
