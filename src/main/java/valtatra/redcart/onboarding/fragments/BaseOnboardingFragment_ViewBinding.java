package valtatra.redcart.onboarding.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import valtatra.redcart.R;

public class BaseOnboardingFragment_ViewBinding implements Unbinder {
    private BaseOnboardingFragment target;

    /**
     * The layout must contain all four ids with the matching view types; strip is kept as a plain
     * View.
     */
    public BaseOnboardingFragment_ViewBinding(BaseOnboardingFragment target, View source) {
        this.target = target;

        target.obText = b_2.b(source, R.id.onboarding_text, "field 'obText'", TextView.class);
        target.strip = b_2.a(source, R.id.strip, "field 'strip'");
        target.containerView = b_2.b(source, R.id.background_image, "field 'containerView'", LinearLayout.class);
        target.dynamicContainer = b_2.b(source, R.id.dynamic_content, "field 'dynamicContainer'", LinearLayout.class);
    }

}
