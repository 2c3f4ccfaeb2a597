/*
 * Binds OnboardingActivity's pager and page indicator from a given view and clears them on unbind.
 * The constructor looks up each id and fails if a view is missing or has another type; unbind may
 * run only once.
 */
package valtatra.redcart.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import valtatra.redcart.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
    private OnboardingActivity target;

    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class; the
        // string names the field in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'pager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'indicatorView'", PageIndicatorView.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicatorView = null;
    }

}
