/*
 * Binds BaseOnboardingFragment's text, strip and two containers from its inflated layout and
 * clears them on unbind. Each lookup fails if its id is missing, and a second unbind throws.
 */
package valtatra.redcart.onboarding.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valtatra.redcart.R;

public class BaseOnboardingFragment_ViewBinding implements Unbinder {
    private BaseOnboardingFragment target;

    public BaseOnboardingFragment_ViewBinding(BaseOnboardingFragment target, View source) {
        this.target = target;

        target.obText = Utils.findRequiredViewAsType(source, R.id.onboarding_text, "field 'obText'", TextView.class);
        // strip is a plain View, so it is looked up without the type check the other fields get.
        target.strip = Utils.findRequiredView(source, R.id.strip, "field 'strip'");
        target.containerView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'containerView'", LinearLayout.class);
        target.dynamicContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'dynamicContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseOnboardingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind reaches the exception above.
        this.target = null;

        target.obText = null;
        target.strip = null;
        target.containerView = null;
        target.dynamicContainer = null;
    }

}
