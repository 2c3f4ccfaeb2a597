/*
 * Supplies the four onboarding pages to the ViewPager. getItem maps each position from 0 to 3 to a
 * BaseOnboardingFragment with that page's text resource, color resource and screen index, and the
 * fragment uses the index to pick its background and extra views.
 */
package valtatra.redcart.onboarding.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import valtatra.redcart.R;
import valtatra.redcart.onboarding.fragments.BaseOnboardingFragment;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 leave this null; the pager only asks for positions below
        // getCount.
        BaseOnboardingFragment fragment = null;
        switch (position) {
            case 0:
                fragment = BaseOnboardingFragment.newInstance(R.string.onboard_1_desc, R.color.ob_1, 0);
                break;
            case 1:
                fragment = BaseOnboardingFragment.newInstance(R.string.onboard_2_desc, R.color.ob_2, 1);
                break;
            case 2:
                fragment = BaseOnboardingFragment.newInstance(R.string.onboard_3_desc, R.color.ob_3, 2);
                break;
            case 3:
                fragment = BaseOnboardingFragment.newInstance(R.string.onboard_4_desc, R.color.ob_4, 3);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must agree with the cases in getItem and with the last-page check in
        // OnboardingActivity's auto-slide.
        return 4; // As we have 4 screens
    }


}
