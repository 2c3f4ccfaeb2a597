/*
 * Declares the server endpoints as Retrofit methods: GET methods put their arguments into URL path
 * segments, and POST methods send one request object as the body. Each method returns a Call that
 * does nothing until it is executed or enqueued. Typed results are converted from JSON, while
 * ResponseBody results are passed back unconverted. Paths are relative and resolve against the
 * base URL that ApiManager sets.
 */
package valtatra.redcart.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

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

public interface ApiService {

    @GET("getCategoriesWithLanguage/{language}")
    public
    Call<List<ShoppingCategory>> getCategories(@Path("language") String language);

    @GET("getProductCategoriesForStore/{storeId}/{storeCategoryId}")
    Call<List<ProductCategoryGroup>> getProductCategories(@Path("storeId") String storeId,
                                                          @Path("storeCategoryId") String storeCategoryId);

    @GET("getListOfStoresForGivenLocationAndCategory/{pinCode}/{category}/{latitude}/{longitude}")
    Call<List<Store>> getStoresForLocation(@Path("pinCode") String pinCode,
                                           @Path("latitude") String latitude,
                                           @Path("longitude") String longitude,
                                           @Path("category") String category);

    /**
     * The AddressRequest object is converted and sent as the request body.
     */
    @POST("addNewAddress")
    Call<ResponseBody> addNewAddress(@Body AddressRequest request);

    @POST("addStoreForCustomer")
    Call<ResponseBody> addStoreForCustomer(@Body StoreRequest request);

    /**
     * The only POST here whose reply is converted to a typed object.
     */
    @POST("placeOrder")
    Call<Order> placeOrder(@Body OrderRequest request);

    @POST("registerUser")
    Call<ResponseBody> registerUser(@Body OtpRequest request);

    @POST("registerUserToken")
    Call<ResponseBody> registerUserToken(@Body TokenRequest request);

    @GET("getOrdersForUser/{userId}")
    Call<List<Order>> getOrdersForUser(@Path("userId") String userId);

    @GET("search/{storeId}/{query}")
    Call<List<Product>> searchProducts(@Path("storeId") String storeId,
                                       @Path("query") String query);

    /**
     * Takes the same OtpRequest type as registerUser, but returns a parsed profile.
     */
    @POST("confirmUserOTP")
    Call<CustomerProfile> confirmUserOtp(@Body OtpRequest request);

    @GET("getSavedAddresses/{userId}")
    Call<List<OrderShippingAddress>> getSavedAddresses(@Path("userId") String userId);

    @GET("getListOfItemsByStoreAndCategory/{storeId}/{categoryId}")
    Call<List<Product>> getItemsByStoreAndCategory(@Path("storeId") String storeId,
                                                   @Path("categoryId") String categoryId);

    @GET("getTimeSlotsForStore/{storeId}")
    Call<List<TimeSlot>> getTimeSlotsForStore(@Path("storeId") String storeId);
}
