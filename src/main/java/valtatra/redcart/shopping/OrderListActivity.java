/*
 * Shows the signed-in customer's order history as a list and opens a detail screen for a tapped
 * order. onCreate wires an OrderAdapter and its click listener into the RecyclerView, then calls
 * loadOrders. loadOrders checks the stored session: with no user id it opens login and closes this
 * screen, otherwise it fetches the orders asynchronously and passes a non-empty reply to the
 * adapter. The click listener reads the Order from the row's tag, logs a select-content analytics
 * event, and starts OrderDetailActivity with that same Bundle, to which the order is added as a
 * serializable extra.
 */
package valtatra.redcart.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.login.UserSession;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.model.response.Order;
import valtatra.redcart.shopping.adapters.OrderAdapter;
import valtatra.redcart.shopping.viewholders.OrderViewHolder;

public class OrderListActivity extends LoadingActivity {

    @BindView(R.id.rv_order_list)
    RecyclerView recyclerView;

    private OrderAdapter adapter;
    /**
     * Starts as an empty list and is replaced by the server's list on a successful load; the
     * adapter is given the same reference.
     */
    private ArrayList<Order> orders = new ArrayList<>(0);
    private FirebaseAnalytics analytics;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.label_order_history);
    }

    /**
     * Loads the orders for the current user. Any response that CollectionUtils.isNotEmpty rejects is routed to the
     * failure callback, so an empty list shows the error message rather than an empty screen.
     */
    private void loadOrders() {
        // The loading state is shown before the session check, so the login branch closes the
        // activity while it is still showing.
        showLoading();
        CustomerProfile user = UserSession.loadUser();
        // A missing profile or an empty user id both count as signed out.
        if (user == null || StringUtils.isEmpty(user.userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            ApiManager apiManager=new ApiManager();
            apiManager.getOrdersForUser(user.userId, new Callback<List<Order>>(){
                @Override
                public void onResponse(Call<List<Order>> call, Response<List<Order>> response) {
                    // Retrofit gives a null body for a non-2xx status; the null passes the cast
                    // and fails the emptiness check, so it also ends in onFailure.
                    ArrayList<Order> results = (ArrayList<Order>) response.body();
                    if (CollectionUtils.isNotEmpty(results)) {
                        orders = results;
                        adapter.setOrders(orders);
                        showContent();
                    } else {
                        onFailure(call, new Throwable());
                    }
                }

                @Override
                public void onFailure(Call<List<Order>> call, Throwable t) {
                    // Every failure shows the same empty-orders message, whether it is a network
                    // error or an empty result; the Throwable is never read.
                    showErrorMessage(getString(R.string.empty_orders_error));
                }
            });

        }

    }

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        // The adapter and its listener must exist before loadOrders runs, because the
        // success callback writes straight into the adapter.
        adapter = new OrderAdapter();
        adapter.setListener(orderClickListener);
        this.recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.analytics = FirebaseAnalytics.getInstance(this);
        loadOrders();
    }

    private OrderViewHolder.ItemClickListener orderClickListener = new OrderViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(View itemView) {
            // The row's Order is read from the tag stored under R.id.store_id; a row without that
            // tag gives null and the tap is ignored.
            Order order = (Order) itemView.getTag(R.id.store_id);
            if (order != null && StringUtils.isNotEmpty(order.id)) {
                Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The analytics bundle is reused as the intent extras, so the detail screen
                // receives the three analytics params alongside "order".
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "order_list_activity");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, order.id);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                bundle.putSerializable("order", order);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };
}
