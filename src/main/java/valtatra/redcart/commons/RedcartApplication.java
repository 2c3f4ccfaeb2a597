/*
 * Keeps the Application as a static singleton for getInstance and sets up the remote configuration
 * object at startup. The setup passes settings built with false, takes defaults from
 * remote_config_defaults, then calls fetch(cacheExpiration) with a listener that calls activateFetched() when
 * task.isSuccessful() is true.
 */
package valtatra.redcart.commons;

import android.app.Application;

import valtatra.redcart.R;

/**
 * This class is used to initialize Firebase Remote configuration.
 */
public class RedcartApplication extends Application {

    private static RedcartApplication instance = null;


    /**
     * Returns null until onCreate has run.
     */
    public synchronized static RedcartApplication getInstance() {
        return instance;
    }

    private void initRemoteConfig() {
        final com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings;

        configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        firebaseRemoteConfig.setConfigSettings(configSettings);
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Stays 3600 unless getInfo().getConfigSettings().isDeveloperModeEnabled() is true, in which case 0 is passed instead.
        long cacheExpiration = 3600;

        if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()){
            cacheExpiration = 0;
        }

        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        if (task.isSuccessful()) {
                            firebaseRemoteConfig.activateFetched();
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        initRemoteConfig();
    }
}
