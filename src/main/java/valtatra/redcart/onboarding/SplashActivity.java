package valtatra.redcart.onboarding;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import valtatra.redcart.address.LocationPickerActivity;
import valtatra.redcart.commons.helpers.PreferenceHelper;
import valtatra.redcart.shopping.CategoryListActivity;

public class SplashActivity extends AppCompatActivity {

    // Launches the next activity based on user preference
    private void startNextScreen() {
        Intent intent;
        // Check if user has already seen Onboarding screens
        boolean onboardingShown = PreferenceHelper.getBoolean(null, "onboarding_shown", false);
        if (onboardingShown) {
            // If yes, go to Category Listing Activity.
            // Get user's location
            String addressJson = PreferenceHelper.getString(null, "selected_address", "");
            // An empty or missing preference parses to null, which sends the user to the location
            // picker.
            Address address = new Gson().fromJson(addressJson, Address.class); // Parse Json to Object
            // Check if user's location is present
            if (address != null) {
                intent = new Intent(this, CategoryListActivity.class);
            } else {
                // Open location picker if location info not available
                intent = new Intent(this, LocationPickerActivity.class);
            }
        } else {
            // If no, go to Onboarding Screen.
            intent = new Intent(this, OnboardingActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startNextScreen();
    }


}
