package valtatra.redcart.address;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import valtatra.redcart.R;

public class LocationPickerActivity_ViewBinding implements Unbinder {
    private LocationPickerActivity target;

    private View viewCallIcon;
    private View viewAddDetails;
    private View viewConfirmLocation;
    private View viewPickLocation;

    /**
     * Binds views and wires the call, add-details, confirm and pick-location click handlers to the
     * activity.
     */
    public LocationPickerActivity_ViewBinding(final LocationPickerActivity target, View source) {
        this.target = target;

        View view;
        target.container = b_2.b(source, R.id.location_container, "field 'container'", LinearLayout.class);
        target.firstTimeButtoncontainer = b_2.b(source, R.id.first_time_location_container, "field 'firstTimeButtoncontainer'", RelativeLayout.class);
        target.pickLocationButtoncontainer = b_2.b(source, R.id.pick_location_container, "field 'pickLocationButtoncontainer'", RelativeLayout.class);
        target.addressText = b_2.b(source, R.id.address_text, "field 'addressText'", TextView.class);
        target.locationPicker = b_2.b(source, R.id.location_picker, "field 'locationPicker'", ImageView.class);
        view = b_2.a(source, R.id.toolbar_call_icon, "field 'callIcon' and method 'onClickCall'");
        target.callIcon = b_2.c(view, R.id.toolbar_call_icon, "field 'callIcon'", ImageView.class);
        viewCallIcon = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onClickCall();
            }
        });
        view = b_2.a(source, R.id.add_details, "field 'addDetailsBtn' and method 'onClickAddDetails'");
        target.addDetailsBtn = b_2.c(view, R.id.add_details, "field 'addDetailsBtn'", TextView.class);
        viewAddDetails = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onClickAddDetails();
            }
        });
        view = b_2.a(source, R.id.confirm_location, "field 'confirmLocationBtn' and method 'onClickConfirmLocation'");
        target.confirmLocationBtn = b_2.c(view, R.id.confirm_location, "field 'confirmLocationBtn'", TextView.class);
        viewConfirmLocation = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onClickConfirmLocation();
            }
        });
        target.progressBar = b_2.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = b_2.b(source, R.id.toolbar_title, "field 'title'", TextView.class);
        // The pick-location view only carries a handler, with no field, so it is kept solely to
        // clear its listener in unbind.
        view = b_2.a(source, R.id.pick_location, "method 'onClickPickLocation'");
        viewPickLocation = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View v) {
                target.onClickPickLocation();
            }
        });
    }

    @Override
    public void unbind() {
        LocationPickerActivity target = this.target;
        // Unbinding twice is an error, since the target reference is cleared on the first call.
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

        // Listeners are removed so the views no longer hold references back to the activity.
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
