/*
 * Builds one Retrofit ApiService over an OkHttp client and offers each server endpoint as an
 * asynchronous method that takes the caller's Callback. Each method enqueues the call and wraps
 * the callback in one that passes onResponse and onFailure through unchanged. By Retrofit's rules,
 * a reply with an error HTTP status still reaches onResponse, and only network or conversion
 * errors reach onFailure. Every request passes through UserLocationInterceptor, and JSON is
 * converted with Gson.
 */
package valtatra.redcart.api;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;

import valtatra.redcart.interceptor.UserLocationInterceptor;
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

public class ApiManager {
    /**
     * Set once in the constructor and shared by all the endpoint methods below.
     */
    private ApiService api = null;

    public ApiManager() {
        // Added as an application interceptor, so it sees every request this manager makes.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserLocationInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("redcart.api.url", "http://api.shop-backend.example/v2/shop/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // Creates an implementation of ApiService that turns each annotated method into an HTTP
        // call.
        api = retrofit.create(ApiService.class);
    }

    /**
     * languageId fills the {language} segment; the callback is called without a null check, so it
     * must not be null.
     */
    public void getCategories(String languageId, final Callback<List<ShoppingCategory>> callback) {
        api.getCategories(languageId).enqueue(new Callback<List<ShoppingCategory>>() {
            @Override
            public void onResponse(Call<List<ShoppingCategory>> call, Response<List<ShoppingCategory>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<ShoppingCategory>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Both values become path segments, so the query text is encoded as part of the URL path
     * rather than sent as a parameter.
     */
    public void searchProducts(String storeId, String query, final Callback<List<Product>> callback) {
        api.searchProducts(storeId, query).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    public void getStoresForLocation(String pinCode, String latitude, String longitude, String category,
                                     final Callback<List<Store>> callback) {
        api.getStoresForLocation(pinCode, latitude, longitude, category).enqueue(new Callback<List<Store>>() {
            @Override
            public void onResponse(Call<List<Store>> call, Response<List<Store>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<Store>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Posts the request as a JSON body; the reply is left as a raw ResponseBody for the caller to
     * read.
     */
    public void addNewAddress(AddressRequest request, final Callback<ResponseBody> callback) {
        api.addNewAddress(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Same shape as addNewAddress: a JSON body sent, with a raw body handed back.
     */
    public void addStoreForCustomer(StoreRequest request, final Callback<ResponseBody> callback) {
        api.addStoreForCustomer(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Unlike the other POSTs, the reply is converted into an Order.
     */
    public void placeOrder(OrderRequest request, final Callback<Order> callback) {
        api.placeOrder(request).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Sends an OtpRequest and returns the raw reply; confirmUserOtp sends the same request type to
     * a different endpoint.
     */
    public void registerUser(OtpRequest request, final Callback<ResponseBody> callback) {
        api.registerUser(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Posts a TokenRequest; nothing in the reply is parsed.
     */
    public void registerUserToken(TokenRequest request, final Callback<ResponseBody> callback) {
        api.registerUserToken(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * storeId and categoryId become two path segments, in that order.
     */
    public void getItemsByStoreAndCategory(String storeId, String categoryId,
                                           final Callback<List<Product>> callback) {
        api.getItemsByStoreAndCategory(storeId, categoryId).enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * userId fills a single path segment, and the reply is a list of orders.
     */
    public void getOrdersForUser(String userId, final Callback<List<Order>> callback) {
        api.getOrdersForUser(userId).enqueue(new Callback<List<Order>>() {
            @Override
            public void onResponse(Call<List<Order>> call, Response<List<Order>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<Order>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The reply is converted into a CustomerProfile.
     */
    public void confirmUserOtp(OtpRequest request, final Callback<CustomerProfile> callback) {
        api.confirmUserOtp(request).enqueue(new Callback<CustomerProfile>() {
            @Override
            public void onResponse(Call<CustomerProfile> call, Response<CustomerProfile> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<CustomerProfile> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Fills {storeId} and {storeCategoryId} in the path; categoryId here maps to storeCategoryId.
     */
    public void getProductCategories(String storeId, String categoryId,
                                     final Callback<List<ProductCategoryGroup>> callback) {
        api.getProductCategories(storeId, categoryId).enqueue(new Callback<List<ProductCategoryGroup>>() {
            @Override
            public void onResponse(Call<List<ProductCategoryGroup>> call, Response<List<ProductCategoryGroup>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<ProductCategoryGroup>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Returns the list shown by AddressAdapter.
     */
    public void getSavedAddresses(String userId, final Callback<List<OrderShippingAddress>> callback) {
        api.getSavedAddresses(userId).enqueue(new Callback<List<OrderShippingAddress>>() {
            @Override
            public void onResponse(Call<List<OrderShippingAddress>> call, Response<List<OrderShippingAddress>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<OrderShippingAddress>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * One path segment holds the store id, and the reply is a list of time slots.
     */
    public void getTimeSlotsForStore(String storeId, final Callback<List<TimeSlot>> callback) {
        api.getTimeSlotsForStore(storeId).enqueue(new Callback<List<TimeSlot>>() {
            @Override
            public void onResponse(Call<List<TimeSlot>> call, Response<List<TimeSlot>> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<List<TimeSlot>> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
