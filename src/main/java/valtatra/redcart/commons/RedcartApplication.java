/*
 * Keeps the Application as a static singleton for getInstance and sets up the remote configuration
 * object at startup. The setup passes settings built with false, takes defaults from
 * remote_config_defaults, then calls a(cacheExpiration) with a listener that calls b() when
 * task.b() is true.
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
        final com.google.firebase.d.a_2 firebaseRemoteConfig = com.google.firebase.d.a_2.a();
        com.google.firebase.d.f configSettings;

        configSettings = new com.google.firebase.d.f.a_2()
                .a(false)
                .a();

        firebaseRemoteConfig.a(configSettings);
        firebaseRemoteConfig.a(R.xml.remote_config_defaults);

        // Stays 3600 unless c().a().a() is true, in which case 0 is passed instead.
        long cacheExpiration = 3600;

        if (firebaseRemoteConfig.c().a().a()){
            cacheExpiration = 0;
        }

        firebaseRemoteConfig.a(cacheExpiration)
                .a(new com.google.android.gms.f.c_2<Void>() {
                    @Override
                    public void a(com.google.android.gms.f.g<Void> task) {
                        if (task.b()) {
                            firebaseRemoteConfig.b();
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
