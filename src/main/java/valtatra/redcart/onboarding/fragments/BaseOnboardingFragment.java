/*
 * One onboarding page, set up entirely from its arguments bundle. onCreateView sets the text and
 * strip color, then uses the screen index to pick a background and inflate extra content; on the
 * last screen that content starts the location permission flow. Permission results return to this
 * fragment and go to LocationPermissionHelper, which calls completeOnboarding or one of the two
 * snackbar methods. When a page is both visible and resumed, it sends its color to
 * OnboardingActivity's indicator, and isVisibleToUser bridges the two callbacks, which can arrive
 * in either order.
 */
package valtatra.redcart.onboarding.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valtatra.redcart.R;
import valtatra.redcart.address.LocationPickerActivity;
import valtatra.redcart.commons.RedcartApplication;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.onboarding.OnboardingActivity;

public class BaseOnboardingFragment extends Fragment {
    @BindView(R.id.onboarding_text)
    TextView obText;
    @BindView(R.id.strip)
    View strip;
    @BindView(R.id.background_image)
    LinearLayout containerView;
    @BindView(R.id.dynamic_content)
    LinearLayout dynamicContainer;
    /**
     * Last value passed to setUserVisibleHint; onResume needs it because the pager can mark a page
     * visible before the page is resumed.
     */
    protected boolean isVisibleToUser;


    /**
     * Creates a new Onboarding Fragment and passes the provided params as arguments.
     */
    public static BaseOnboardingFragment newInstance(int desc, int color, int screen) {
        BaseOnboardingFragment fragment = new BaseOnboardingFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        // The keys "color", "desc" and "screen" are read back in onCreateView and
        // updateActivityColor; desc and color hold resource ids, not text or ARGB values.
        args.putInt("color", color);
        args.putInt("desc", desc);
        args.putInt("screen", screen);
        // Arguments survive when the fragment is recreated, which fields set by a constructor
        // would not.
        fragment.setArguments(args);

        return fragment;
    }

    void completeOnboarding() {
        // Mark onboarding complete after user has given location permission.
        PreferenceHelper.putBoolean(null, "onboarding_shown", true);

        // Launch location picker
        Intent intent = new Intent(getActivity(), LocationPickerActivity.class);
        // The picker is started first; the host is finished only while this fragment is still
        // attached, since getActivity returns null otherwise.
        startActivity(intent);

        // Kill the activity after the location picker opens.
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    private void updateActivityColor() {
        Bundle args = getArguments();
        // The cast assumes the host is OnboardingActivity; the "color" argument is a resource id
        // that setIndicatorColor resolves.
        OnboardingActivity activity = (OnboardingActivity) getActivity();
        activity.setIndicatorColor(args.getInt("color"));
    }

    private View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the whole check again: if the permission is now held, onboarding completes;
                // otherwise the system is asked again.
                LocationPermissionHelper.requestLocationPermission(BaseOnboardingFragment.this);
            }
        };
    }

    private View.OnClickListener createSettingsClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's page in system settings, where a permission denied with
                // never-ask-again can still be granted.
                Uri uri = Uri.parse("package:" + RedcartApplication.getInstance().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        };
    }

    private void setRetryListener(View view) {
        // Also skips when detached, so no listener is set without a host activity.
        if (view != null && getActivity() != null) {
            view.setOnClickListener(createRetryClickListener());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_onboarding, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        // desc is a string resource id, so the int overload of setText resolves it.
        obText.setText(args.getInt("desc"));
        strip.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(view.getContext(), args.getInt("color")));

        // Show dynamic content based on screen
        View dynamicView;
        // Screen 2 adds no extra view. Only screen 3 gets a click listener, set on the whole
        // dynamic container, so a tap anywhere in it starts the permission request.
        switch (args.getInt("screen")) {
            case 0:
                containerView.setBackground(getResources().getDrawable(R.drawable.on_board_1));
                dynamicView = inflater.inflate(R.layout.view_onboarding_stores, container, false);
                dynamicContainer.addView(dynamicView);
                break;
            case 1:
                containerView.setBackground(getResources().getDrawable(R.drawable.on_board_2));
                dynamicView = inflater.inflate(R.layout.view_onboarding_repeat, container, false);
                dynamicContainer.addView(dynamicView);
                break;
            case 2:
                containerView.setBackground(getResources().getDrawable(R.drawable.on_board_3));
                break;
            case 3:
                containerView.setBackground(getResources().getDrawable(R.drawable.on_board_4));
                dynamicView = inflater.inflate(R.layout.view_onboarding_location, container, false);
                dynamicContainer.addView(dynamicView);
                setRetryListener(dynamicContainer);
                break;

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the pager marked this page visible before it was resumed.
        if (isVisibleToUser) {
            updateActivityColor();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Covers the other order, where the hint arrives after onResume; the isResumed check
        // matters because the hint can also come before the fragment is attached.
        if (isResumed() && isVisibleToUser) {
            updateActivityColor();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /**
         * Handling results through helper class
         */
        LocationPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    void showLocationDeniedSnackbar() {
        if (isAdded()) {
            // An indefinite snackbar stays until its action is tapped or it is dismissed; the
            // isAdded check keeps getActivity non-null for the action color.
            Snackbar.make(containerView, R.string.permission_location_denied, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ask_again, createRetryClickListener())
                    .setActionTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.light_red))
                    .show();
        }
    }

    void showNeverAskAgainSnackbar() {
        if (isAdded()) {
            // The action leads to app settings instead of another request, because the system no
            // longer shows the permission dialog.
            Snackbar.make(containerView, R.string.permission_location_never_ask_again, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.settings, createSettingsClickListener())
                    .setActionTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.light_red))
                    .show();
        }
    }
}
