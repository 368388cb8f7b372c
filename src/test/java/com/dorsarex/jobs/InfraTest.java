/*
 * Covers app plumbing that has no screen of its own: which server host the app uses, how passwords
 * are encrypted for sending, the tracking session, the stored device id and the location. startApp
 * is overridden to do nothing, so each test starts the app itself, some after first changing
 * AppHost.providerKey. Tests that change that static key restore it in finally, so later tests see
 * the default key.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;

import com.dorsarex.api.ApiClient;
import com.dorsarex.api.constants.ApiConstant;
import com.dorsarex.host.AppHost;
import com.dorsarex.model.Address;
import com.dorsarex.service.LocationService;
import com.dorsarex.xstate.XState;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.HexFormat;

import javax.crypto.Cipher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 54 (server host from the provider), 56 (password encryption), 58 (tracking session), 59 (device id), 62 (location). */
public class InfraTest extends AppTest {

    @Override
    public void startApp() {
        // each test starts the app itself
    }

    @Test
    public void providerHostReplacesTheBuiltInHosts() {
        AppHost.startApp();
        // With the default provider key, the provider's host becomes the test base URL, and the
        // newer API base is that host with "/gw" appended.
        assertEquals(AppHost.server().host(), ApiConstant.BASE_URL_ENV_TEST);
        assertEquals(AppHost.server().host() + "/gw", ApiConstant.BASE_URL_ENV_TEST_FOR_NEW);
    }

    @Test
    public void providerOfAnAppSignedWithAnotherKeyIsIgnored() {
        // A provider signed with a different key must not supply the host.
        AppHost.providerKey = new Signature("fedcba9876543210");
        try {
            AppHost.startApp();
            assertNotEquals(AppHost.server().host(), ApiConstant.BASE_URL_ENV_TEST);
        } finally {
            // Restored even if the assertion fails, because the key is static and later tests
            // share it.
            AppHost.providerKey = new Signature("0123456789abcdef");
        }
    }

    @Test
    public void withoutTheProviderPasswordsGoEncryptedWithTheOnlineKey() throws Exception {
        AppHost.providerKey = new Signature("fedcba9876543210");
        try {
            AppHost.startApp();
        } finally {
            AppHost.providerKey = new Signature("0123456789abcdef");
        }
        HashMap<String, Object> params = ApiClient.encryptPassword(RuntimeEnvironment.getApplication(),
                new HashMap<String, Object>(), "password", SELLER_PASSWORD);
        // Without the provider's settings, the call marks the request for encryption and puts a
        // hex string in place of the password.
        assertEquals("true", params.get("needEncrypt"));

        String pem = new String(Files.readAllBytes(Paths.get("src/test/resources/keys/VerisginOnline.pem")), "UTF-8");
        // Strips the PEM header and footer lines; the MIME decoder ignores the line breaks left in
        // the body.
        byte[] der = java.util.Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der)));
        // Decrypting the hex with the private key from the test resources must give back the plain
        // seller password.
        byte[] plain = cipher.doFinal(HexFormat.of().parseHex((String) params.get("password")));
        assertEquals(SELLER_PASSWORD, new String(plain, "UTF-8"));
    }

    @Test
    public void loginEventStartsATrackingSession() {
        AppHost.startApp();
        loginAsSeller();
        waitForToast("登录成功");
        long session = RuntimeEnvironment.getApplication()
                .getSharedPreferences("ms_event_config", Context.MODE_PRIVATE).getLong("session_time_seconds", -1);
        assertTrue(session > 0);
    }

    @Test
    public void deviceIdIsStoredAndSentTheSame() {
        AppHost.startApp();
        startFromLauncher();
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("apisdk_divice_id_new", 0).getString("apisdk_divice_id_new", null);
        assertNotNull(stored);
        // The id is stored Base64-encoded; decoded, it must equal the id the app reports.
        assertEquals(new String(Base64.decode(stored, 0)), XState.getInfo("deviceId"));
    }

    @Test
    public void homeScreenLocatesTheSeller() {
        AppHost.startApp();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables the network provider before login, so the home screen's location request has a
        // provider to listen to.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        loginAsSeller();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        waitUntil(() -> LocationService.getInstance(null).getCurrentAddress() != null);
        Address address = LocationService.getInstance(null).getCurrentAddress();
        // Both coordinates must match the simulated location within 1e-6.
        assertEquals(31.2304, address.lat, 1e-6);
        assertEquals(121.4737, address.lng, 1e-6);
    }
}
