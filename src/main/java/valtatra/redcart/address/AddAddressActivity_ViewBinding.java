/*
 * Wires AddAddressActivity's five form fields and its add button to views found in the given
 * source view, and undoes that wiring in unbind. The superclass binds its own views before this
 * constructor fills the form fields. In unbind, the form's references are cleared first and the
 * superclass is cleared last.
 */
package valtatra.redcart.address;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valtatra.redcart.R;
import valtatra.redcart.commons.LoadingActivity_ViewBinding;

/**
 * Binds the address form and routes add-button taps to onClickAddAddress.
 */
public class AddAddressActivity_ViewBinding extends LoadingActivity_ViewBinding {

    /**
     * Set by the constructor and reset to null in unbind, so a null here means the bindings are
     * already cleared.
     */
    private AddAddressActivity target;

    private View addButton;

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.name = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.add_address_phone, "field 'phone'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.add_address_text, "field 'address'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.add_address_city, "field 'city'", EditText.class);
        target.pincode = Utils.findRequiredViewAsType(source, R.id.add_address_pincode, "field 'pincode'", EditText.class);

        addButton = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onClickAddAddress'");
        // The debouncing listener drops rapid repeat taps, so one tap does not post the address
        // twice.
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddAddress();
            }
        });
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second unbind fails here rather than clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.phone = null;
        target.address = null;
        target.city = null;
        target.pincode = null;

        // Removing the listener drops the anonymous listener, which holds the activity as its
        // target.
        addButton.setOnClickListener(null);
        addButton = null;

        super.unbind();
    }
}
