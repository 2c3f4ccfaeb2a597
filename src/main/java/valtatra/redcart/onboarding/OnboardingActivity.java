/*
 * Shows the four onboarding pages in a ViewPager with a worm-style indicator and advances them
 * automatically. onCreate binds the views, then setupPager attaches the adapter and a page
 * listener and starts a Timer. Every 2 seconds the Timer posts a Runnable to the main thread
 * through a Handler to move to the next page. currentPage is shared by the listener, which syncs
 * it to the selected page, and by the Runnable. The timer stops when the user starts dragging or
 * the activity is destroyed, and pages call setIndicatorColor to tint the indicator.
 */
package valtatra.redcart.onboarding;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.PageIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

import valtatra.redcart.R;
import valtatra.redcart.onboarding.adapters.OnboardingPagerAdapter;

public class OnboardingActivity extends AppCompatActivity {

    private FirebaseAnalytics analytics;
    /**
     * Index of the page on screen; written by onPageSelected and incremented by the auto-slide
     * Runnable.
     */
    private int currentPage = 0;
    @BindView(R.id.onboarding_pager)
    ViewPager pager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView indicatorView;
    Timer slideTimer;

    private void setupPager() {

        // Set the type of Indicator we need
        indicatorView.setAnimationType(com.rd.animation.type.AnimationType.WORM);

        OnboardingPagerAdapter obPageAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(obPageAdapter);
        // A limit of 4 on each side keeps all four fragments alive, so none are torn down while
        // sliding.
        pager.setOffscreenPageLimit(4);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Nothing to handle here
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                    slideTimer.cancel(); // User is interacting
            }
        });

        startAutoSlide();
    }

    private void startAutoSlide() {

        // The Handler is created on the main thread; the Timer thread only posts through it, so
        // setCurrentItem runs on the UI thread as view calls require.
        final Handler handler = new Handler();
        slideTimer = new Timer();
        final Runnable runnable = new Runnable() {
            public void run() {
                // Index 3 is the last of the adapter's four pages, where further ticks are
                // stopped.
                if (currentPage == 3) {
                    slideTimer.cancel(); // Stop the timer if currentPage is 3
                    handler.removeCallbacks(this);
                }
                // The pager moves on to the next page; the page listener keeps the counter.
                pager.setCurrentItem(++currentPage, true);
            }
        };

        // Runs every 2 seconds as second argument is period time
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(runnable);
            }
        }, 2000, 2000);
    }

    /**
     * color is a color resource id, resolved here against this activity.
     */
    public void setIndicatorColor(int color) {
        indicatorView.setSelectedColor(android.support.v4.content.ContextCompat.getColor(this, color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this); // Obtain the FirebaseAnalytics instance.
        setupPager();
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer thread so it no longer posts page changes to the pager of a destroyed
        // activity.
        slideTimer.cancel();
        super.onDestroy();
    }


}
