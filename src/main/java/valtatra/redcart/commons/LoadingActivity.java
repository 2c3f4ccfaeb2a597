/*
 * Base activity that screens extend to get a switchable loading/content area, a toolbar, a cart
 * summary and a navigation drawer. onCreate sets the subclass layout from getLayoutId, prepares
 * the toolbar, applies the saved locale and builds the drawer. onResume then refreshes the cart
 * summary, the toolbar title and subtitle, and the drawer check mark, so changes made on other
 * screens show up on return. ViewSwitcher child 0 holds content and child 1 holds the progress bar
 * and error text. State is read from the PreferenceHelper keys user, selected_address and
 * user_locale and from CartStorage.
 */
package valtatra.redcart.commons;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import valtatra.redcart.R;
import valtatra.redcart.address.AddressActivity;
import valtatra.redcart.address.LocationPickerActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.model.response.CustomerProfile;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.login.UserSession;
import valtatra.redcart.shopping.AddStoreActivity;
import valtatra.redcart.shopping.CartActivity;
import valtatra.redcart.shopping.CategoryListActivity;
import valtatra.redcart.shopping.OrderListActivity;
import valtatra.redcart.shopping.SelectLanguageActivity;
import valtatra.redcart.shopping.cart.CartStorage;

/**
 * Activity which manages the switching view between Loading and Content View
 * Also Loading activity takes care of initializing - cart, toolbar and drawer - responsible for drawer layout
 */
public abstract class LoadingActivity extends AppCompatActivity {

    /**
     * Child 0 is the content and child 1 is the loading and error area; showLoading,
     * showErrorState, showErrorMessage and showContent are the only methods here that switch it.
     */
    @BindView(R.id.vs_loading)
    ViewSwitcher viewSwitcher;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.loading_error)
    TextView errorText;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.toolbar_subtitle)
    TextView subtitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cart_view_container)
    LinearLayout cartViewContainer;

    @BindView(R.id.btn_cart_price)
    TextView cartPrice;

    /**
     * setupDrawer and syncDrawerSelection both return early when this field is null, and
     * setupDrawer also returns early when drawerLayout is null.
     */
    @BindView(R.id.nav_view)
    protected NavigationView navigationView;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;

    /**
     * This method has a listener which takes you to - App settings in default Phone Settings
     *
     * @return listener opening the app details settings
     */
    private View.OnClickListener settingsClickListener() {
        // Opens the system details page for this app through a package: URI built from the running
        // package name; it is the action of showCallNeverAskAgainSnackbar.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + RedcartApplication.getInstance().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        };
    }

    private void setupDrawer() {

        // Does nothing to handle Drawer space
        if (navigationView == null || drawerLayout == null) {
            return;
        }

        // Uses the same logged-in test as UserLocationInterceptor: the saved user must come back
        // non-null with a userId that StringUtils.isNotEmpty accepts.
        String userJson = PreferenceHelper.getString(null, "user", "");
        CustomerProfile user = new Gson().fromJson(userJson, CustomerProfile.class);
        // show logged in user details
        if (user != null && StringUtils.isNotEmpty(user.userId)) {
            navigationView.inflateMenu(R.menu.drawer_menu_logged_in);
            navigationView.inflateHeaderView(R.layout.drawer_header);
            // Searches the header view taken from navigationView for nav_user_name and fills it
            // with the first name through nav_user_text; the null check allows a header that lacks
            // that view.
            View view = navigationView.getHeaderView(0);
            TextView textView = view.findViewById(R.id.nav_user_name);
            if (textView != null) {
                textView.setText(String.format(getString(R.string.nav_user_text), user.firstName));
            }
        } else {
            navigationView.inflateMenu(R.menu.drawer_menu);
        }

        // To add event on item selected
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // The tapped item is checked even when no screen change follows;
                        // syncDrawerSelection in onResume moves the mark back to the current
                        // screen.
                        menuItem.setChecked(true);

                        drawerLayout.closeDrawers();
                        // Stays empty when no case matches, or when Categories is tapped on
                        // CategoryListActivity itself; it is started only if resolveActivity
                        // returns a match.
                        Intent intent = new Intent();

                        switch (menuItem.getItemId()) {
                            case R.id.nav_categories:
                                if (!(LoadingActivity.this instanceof CategoryListActivity)) {
                                    intent = new Intent(LoadingActivity.this, CategoryListActivity.class);
                                }
                                break;
                            case R.id.nav_addresses:
                                intent = new Intent(LoadingActivity.this, AddressActivity.class);
                                intent.putExtra("from_profile", true);
                                break;
                            case R.id.nav_add_store:
                                intent = new Intent(LoadingActivity.this, AddStoreActivity.class);
                                break;
                            case R.id.nav_orders:
                                intent = new Intent(LoadingActivity.this, OrderListActivity.class);
                                break;
                            case R.id.nav_language:
                                intent = new Intent(LoadingActivity.this, SelectLanguageActivity.class);
                                break;
                            case R.id.nav_login:
                                intent = new Intent(LoadingActivity.this, LoginActivity.class);
                                break;
                            case R.id.nav_logout:
                                // Logout clears the session, opens CategoryListActivity and
                                // finishes this screen, so this screen does not stay in the back
                                // stack.
                                UserSession.clearUser();
                                intent = new Intent(LoadingActivity.this, CategoryListActivity.class);
                                LoadingActivity.this.finish();
                                break;
                        }

                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        // Always reports the selection as handled, whether or not an activity was
                        // started.
                        return true;
                    }
                }
        );
    }

    /**
     * Marks the drawer item that matches the current activity as checked
     */
    private void syncDrawerSelection() {
        if (navigationView == null) {
            return;
        }
        // Only these five screens get a check mark; on any other subclass the checked item stays
        // as it was.
        if (this instanceof CategoryListActivity) {
            navigationView.setCheckedItem(R.id.nav_categories);
        } else if (this instanceof AddressActivity) {
            navigationView.setCheckedItem(R.id.nav_addresses);
        } else if (this instanceof AddStoreActivity) {
            navigationView.setCheckedItem(R.id.nav_add_store);
        } else if (this instanceof OrderListActivity) {
            navigationView.setCheckedItem(R.id.nav_orders);
        } else if (this instanceof SelectLanguageActivity) {
            navigationView.setCheckedItem(R.id.nav_language);
        }
    }

    /**
     * Returns s prefixed with two spaces, where the first space is replaced by the edit icon
     * through an ImageSpan and the second is left as a gap. The icon is a square of 3/4 of size,
     * so a 48 px line height gives 36 by 36.
     */
    private SpannableString createIconSubtitle(String s, int size) {
        Drawable drawable = ContextCompat.getDrawable(this, android.R.drawable.ic_menu_edit);
        if (drawable != null) {
            drawable.setBounds(0, 0, size * 3 / 4, size * 3 / 4);
        }

        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        s = "  " + s;
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void refreshToolbarText() {
        if (title != null && subtitle != null) {
            // A title that StringUtils.isNotEmpty rejects leaves whatever text the layout already shows.
            if (StringUtils.isNotEmpty(getToolbarTitle())) {
                title.setText(getToolbarTitle());
            }
            // The subtitle shows label_location unless a saved address comes back, in which case
            // it shows that address's first line; subclasses returning false from usesLocation
            // hide the subtitle.
            if (usesLocation()) {
                String locationString = getString(R.string.label_location);

                String addressJson = PreferenceHelper.getString(null, "selected_address", "");
                Address address = new Gson().fromJson(addressJson, Address.class);

                // Try to get a valid address
                if (address != null) {
                    locationString = address.getAddressLine(0);
                }
                subtitle.setText(createIconSubtitle(locationString, subtitle.getLineHeight()));
                subtitle.setVisibility(View.VISIBLE);
            } else {
                subtitle.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener askAgainClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhonePermission.requestCallPhonePermission(LoadingActivity.this);
            }
        };
    }

    /**
     * Unlike showErrorState, this also replaces the error text with message.
     */
    protected void showErrorMessage(String message) {
        viewSwitcher.setDisplayedChild(1);
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reads user_locale, defaulting to en, and sets it both as the JVM default and on the base
     * context's resource configuration; onCreate runs this before setupDrawer, so nav_user_text is
     * looked up with that locale.
     */
    protected void applyLocale() {
        String selectedLocale = PreferenceHelper.getString(null, "user_locale", "en");
        Locale locale = new Locale(selectedLocale);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Override to return true on screens that show the selected address in the toolbar subtitle
     * and open LocationPickerActivity when the title is tapped.
     */
    protected boolean usesLocation() {
        return false;
    }

    protected boolean isBackDisabled() {
        return false;
    }

    protected void showLoading() {
        viewSwitcher.setDisplayedChild(1);
        errorText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void showErrorState() {
        viewSwitcher.setDisplayedChild(1);
        errorText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Leaves the progress bar and error text unchanged, so they keep their state for the next
     * switch to child 1.
     */
    protected void showContent() {
        viewSwitcher.setDisplayedChild(0);
    }

    public abstract int getLayoutId();

    /**
     * Read on each onResume; the value is applied only when StringUtils.isNotEmpty accepts it.
     */
    public abstract String getToolbarTitle();

    protected void updateCartSummary() {
        if (cartViewContainer == null || cartPrice == null) {
            return;
        }

        // Index 0 is read as the item count and index 1 as the price. For {3, 250} the text is
        // formatted with 3 and 250 and the container is shown; for {0, 0} the text updates but the
        // container is hidden; a negative price leaves the old text.
        int[] values = CartStorage.getCartTotals();
        int count = values[0];
        int price = values[1];

        if (price >= 0) {
            cartPrice.setText(String.format(getString(R.string.cart_info_text), count, price));
        }
        if (count > 0) {
            cartViewContainer.setVisibility(View.VISIBLE);
        } else {
            cartViewContainer.setVisibility(View.GONE);
        }
    }

    @Optional
    @OnClick(R.id.toolbar_call_icon)
    public void onClickCall() {
        CallPhonePermission.requestCallPhonePermission(this);
    }

    @Optional
    @OnClick(R.id.cart_view_container)
    public void onClickCart() {
        startActivity(new Intent(this, CartActivity.class));
    }

    @Optional
    @OnClick(R.id.toolbar_redcart_logo)
    public void onClickLogo() {
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing CategoryListActivity in the task and
        // finishes the screens above it, instead of stacking another copy; nothing happens when
        // this screen is already CategoryListActivity.
        if (!(this instanceof CategoryListActivity)) {
            Intent intent = new Intent(this, CategoryListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bound fields, the toolbar and the drawer are used
        // below.
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        // to do the layout of the toolbar
        setSupportActionBar(toolbar);

        // Skipped when getSupportActionBar() returns null or when the subclass returns true from isBackDisabled.
        if (getSupportActionBar() != null && !isBackDisabled()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(
                    true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        applyLocale();
        setupDrawer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // on back button
        if (item.getItemId() == android.R.id.home) {
            // The home item finishes this screen; super still runs, and its result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Every result, whatever its request code, is passed on to
        // CallPhonePermission.onPermissionResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // handle call phone permission
        CallPhonePermission.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so cart totals and the selected address changed on
        // other screens are shown and the drawer check mark matches this screen.
        updateCartSummary();
        refreshToolbarText();
        syncDrawerSelection();
    }

    @Optional
    @OnClick(R.id.title_container)
    public void onTitleClick() {
        if (usesLocation()) {
            Intent intent = new Intent(this, LocationPickerActivity.class);
            intent.putExtra("show_picker", true);
            startActivity(intent);
        }
    }

    void callSupport() {
        // ACTION_CALL throws SecurityException when the call permission is missing; the exception
        // is caught, so the tap then does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);

            // The number is the value that the object returned by FirebaseRemoteConfig.getInstance()
            // gives for cc_contact_number; RedcartApplication configures an object of that class
            // at startup.
            String remoteNumber = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("cc_contact_number");
            intent.setData(Uri.parse("tel:" + remoteNumber));
            startActivity(intent);
        } catch (SecurityException e) {
            // Do nothing for now
        }
    }

    void showCallDeniedSnackbar() {
        // An indefinite snackbar on viewSwitcher whose ask_again action runs
        // askAgainClickListener; the method below builds the same snackbar with
        // settingsClickListener instead.
        Snackbar.make(viewSwitcher, R.string.permission_call_denied, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ask_again, askAgainClickListener())
                .setActionTextColor(ContextCompat.getColor(this, R.color.light_red)).show();
    }

    void showCallNeverAskAgainSnackbar() {
        Snackbar.make(viewSwitcher, R.string.permission_call_never_ask_again, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings, settingsClickListener())
                .setActionTextColor(ContextCompat.getColor(this, R.color.light_red)).show();
    }
}
