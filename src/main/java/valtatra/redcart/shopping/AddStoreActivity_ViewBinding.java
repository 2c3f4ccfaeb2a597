/*
 * Wires AddStoreActivity's views and Add button from the inflated layout. Each bound field is
 * looked up by id and assigned directly, which is why those fields are package-visible rather than
 * private. Taps on the Add button call onclickAdd.
 */
package valtatra.redcart.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

public class AddStoreActivity_ViewBinding extends LoadingActivity_ViewBinding {

    private AddStoreActivity target;

    private View addButton;

    public AddStoreActivity_ViewBinding(AddStoreActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into the error message.
        target.name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'phone'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'address'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.store_city, "field 'city'", EditText.class);
        target.pincode = Utils.findRequiredViewAsType(source, R.id.store_pincode, "field 'pincode'", EditText.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.store_category, "field 'category'", Spinner.class);
        target.phonePicker = Utils.findRequiredViewAsType(source, R.id.phone_picker, "field 'phonePicker'", ImageView.class);

        // The Add button is kept in a field so the same view stays referenced after binding; its
        // description names the method it drives.
        addButton = Utils.findRequiredView(source, R.id.btn_add_store, "method 'onclickAdd'");
        // DebouncingOnClickListener drops extra taps that arrive while an earlier one is still
        // being handled, so a double tap submits once.
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickAdd();
            }
        });
    }
}
