package valtatra.redcart.address;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valtatra.redcart.R;
import valtatra.redcart.api.ApiManager;
import valtatra.redcart.commons.LoadingActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.commons.helpers.ValidationUtils;
import valtatra.redcart.login.LoginActivity;
import valtatra.redcart.model.request.AddressRequest;
import valtatra.redcart.model.response.CustomerProfile;

/**
 * Form for a new delivery address of the logged-in user; opened by the addresses screen's header
 * and by OTPVerificationActivity after login. On success it returns to the addresses screen, which
 * fetches the list again on resume.
 */
public class AddAddressActivity extends LoadingActivity {

    @BindView(R.id.add_address_name)
    EditText name;

    @BindView(R.id.add_address_phone)
    EditText phone;

    @BindView(R.id.add_address_text)
    EditText address;

    @BindView(R.id.add_address_city)
    EditText city;

    @BindView(R.id.add_address_pincode)
    EditText pincode;

    /**
     * Any unsuccessful response is sent to the failure branch, so the user sees one error text
     * either way.
     */
    private void submitAddress(AddressRequest request) {
        showLoading();
        ApiManager apiManager = new ApiManager();
        apiManager.addNewAddress(request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new Throwable());
                    return;
                }
                // The address asked for after login is now added.
                PreferenceHelper.putBoolean(null, "add_address", false);
                // Returns to an addresses screen already in the task (it reloads on resume) or,
                // when the form was opened after login, opens one.
                Intent intent = new Intent(AddAddressActivity.this, AddressActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMessage(getString(R.string.add_address_error));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_address);
    }

    /**
     * Fields are checked in the order of the form; only the first invalid field gets an error, and
     * nothing is sent until all of them pass.
     */
    @OnClick(R.id.btn_add_address)
    public void onClickAddAddress() {
        String myname = StringUtils.trim(name.getText().toString());
        String myphone = StringUtils.trim(phone.getText().toString());
        String myaddress = StringUtils.trim(address.getText().toString());
        String mycity = StringUtils.trim(city.getText().toString());
        String mypincode = StringUtils.trim(pincode.getText().toString());
        if (StringUtils.isBlank(myname)) {
            name.setError(getString(R.string.store_invalid_name_error));
        } else if (StringUtils.isBlank(myphone) || !ValidationUtils.isValidPhone(myphone)) {
            phone.setError(getString(R.string.store_invalid_phone_error));
        } else if (StringUtils.isBlank(myaddress)) {
            address.setError(getString(R.string.store_invalid_address_error));
        } else if (StringUtils.isBlank(mycity)) {
            city.setError(getString(R.string.store_invalid_city_error));
        } else if (StringUtils.isBlank(mypincode) || !ValidationUtils.isValidPincode(mypincode)) {
            pincode.setError(getString(R.string.store_invalid_pincode_error));
        } else {
            String data = PreferenceHelper.getString(null, "user", "");
            CustomerProfile user = new Gson().fromJson(data, CustomerProfile.class);
            // A missing profile or a blank user id counts as logged out.
            if (user != null && !StringUtils.isBlank(user.userId)) {
                submitAddress(new AddressRequest(user.userId, myname, mypincode, myaddress, mycity, myphone));
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from_add_address", true);
                startActivity(intent);
                finish();
            }
        }
    }
}
