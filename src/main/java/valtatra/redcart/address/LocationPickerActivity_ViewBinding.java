/*
 * Binds LocationPickerActivity's views to its fields from a source view and wires the call icon
 * and the add details, confirm location and pick location buttons to their click methods; unbind
 * reverses all of it. Each findRequired call fails when the view is absent from the layout, naming
 * the field or method in its message. Clicks go through a debouncing listener, so rapid repeats
 * are dropped.
 */
package valtatra.redcart.address;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class LocationPickerActivity_ViewBinding implements Unbinder {
    private LocationPickerActivity target;

    /**
     * Views that carry click listeners are kept so that unbind can detach those listeners.
     */
    private View viewCallIcon;
    private View viewAddDetails;
    private View viewConfirmLocation;
    private View viewPickLocation;

    public LocationPickerActivity_ViewBinding(final LocationPickerActivity target, View source) {
        this.target = target;

        // A view bound to both a field and a method is looked up once, cast for the field, kept
        // for unbind and given a listener.
        View view;
        target.container = Utils.findRequiredViewAsType(source, R.id.location_container, "field 'container'", LinearLayout.class);
        target.firstTimeButtoncontainer = Utils.findRequiredViewAsType(source, R.id.first_time_location_container, "field 'firstTimeButtoncontainer'", RelativeLayout.class);
        target.pickLocationButtoncontainer = Utils.findRequiredViewAsType(source, R.id.pick_location_container, "field 'pickLocationButtoncontainer'", RelativeLayout.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
        target.locationPicker = Utils.findRequiredViewAsType(source, R.id.location_picker, "field 'locationPicker'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_call_icon, "field 'callIcon' and method 'onClickCall'");
        target.callIcon = Utils.castView(view, R.id.toolbar_call_icon, "field 'callIcon'", ImageView.class);
        viewCallIcon = view;
        // The handler calls the final target parameter rather than the field, so it still reaches
        // the activity until unbind removes the listener.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_details, "field 'addDetailsBtn' and method 'onClickAddDetails'");
        target.addDetailsBtn = Utils.castView(view, R.id.add_details, "field 'addDetailsBtn'", TextView.class);
        viewAddDetails = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_location, "field 'confirmLocationBtn' and method 'onClickConfirmLocation'");
        target.confirmLocationBtn = Utils.castView(view, R.id.confirm_location, "field 'confirmLocationBtn'", TextView.class);
        viewConfirmLocation = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirmLocation();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        // pick_location has a click method but no field, so only the saved view refers to it.
        view = Utils.findRequiredView(source, R.id.pick_location, "method 'onClickPickLocation'");
        viewPickLocation = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPickLocation();
            }
        });
    }

    /**
     * Can run only once: a second call throws because target is already null. It clears target
     * first, then every bound field, and then detaches and drops the four stored click views, so
     * these references no longer hold the activity.
     */
    @Override
    public void unbind() {
        LocationPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.firstTimeButtoncontainer = null;
        target.pickLocationButtoncontainer = null;
        target.addressText = null;
        target.locationPicker = null;
        target.callIcon = null;
        target.addDetailsBtn = null;
        target.confirmLocationBtn = null;
        target.progressBar = null;
        target.toolbar = null;
        target.title = null;

        viewCallIcon.setOnClickListener(null);
        viewCallIcon = null;
        viewAddDetails.setOnClickListener(null);
        viewAddDetails = null;
        viewConfirmLocation.setOnClickListener(null);
        viewConfirmLocation = null;
        viewPickLocation.setOnClickListener(null);
        viewPickLocation = null;
    }
}
