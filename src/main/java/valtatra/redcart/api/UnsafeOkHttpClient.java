/*
 * Builds an OkHttpClient whose TLS checks use the platform's default trust managers, loaded from
 * the system trust store. Any failure during setup is rethrown as an unchecked RuntimeException.
 */
package valtatra.redcart.api;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class UnsafeOkHttpClient {
    public static OkHttpClient createUnsafeClient() {
        try {
            // Use the platform's default certificate checks
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // The SSLContext uses the same trust managers that are passed to OkHttp below, so both
            // apply the same checks.
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp takes the trust manager along with the socket factory, and the cast assumes
            // the first one is an X509TrustManager.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder.build();
        } catch (Exception e) {
            // Wraps checked setup exceptions so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
