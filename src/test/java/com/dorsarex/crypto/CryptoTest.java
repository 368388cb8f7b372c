/*
 * Robolectric tests that pin ApiSigner's signature to an HMAC-SHA1 computed here by hand. They
 * also check that PbeDesCipher gives back the plaintext only with the password it encrypted with.
 */
package com.dorsarex.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dorsarex.crypto.sign.ApiSigner;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoTest {

    @Test
    public void requestSignatureIsHmacOfApiAndSortedParams() throws Exception {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("x-t", "100");
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        String sign = ApiSigner.sign("/shop/info", "app", headers, params, "sys", "secret");

        // The expected input is the path, then a=1, b=2 and the header x-t=100 joined with &, then
        // the sys value. a comes first although b was put first, so key order is pinned.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("secret".getBytes("utf-8"), "HmacSHA1"));
        // Signum 1 keeps the digest positive, and %040X zero-pads it to 40 upper-case hex digits,
        // all 160 bits.
        String expected = String.format("%040X", new BigInteger(1,
                mac.doFinal("/shop/info&a=1&b=2&x-t=100&sys".getBytes("utf-8"))));
        assertEquals(expected, sign);
        // Changing a single parameter value must change the signature.
        params.put("a", "3");
        assertNotEquals(sign, ApiSigner.sign("/shop/info", "app", headers, params, "sys", "secret"));
    }

    @Test
    public void pbeCipherRoundTripsOnlyWithTheSamePassword() throws Exception {
        byte[] salt = "12345678".getBytes("UTF-8");
        byte[] sealed = PbeDesCipher.encrypt("order 42".getBytes("UTF-8"), "pass", salt);
        assertEquals("order 42", new String(PbeDesCipher.decrypt(sealed, "pass", salt), "UTF-8"));
        // A wrong password may fail on the padding or return other bytes; either is accepted, but
        // the original text is not.
        try {
            assertNotEquals("order 42", new String(PbeDesCipher.decrypt(sealed, "other", salt), "UTF-8"));
        } catch (javax.crypto.BadPaddingException expected) {
            // a wrong password mostly breaks the padding
        }
    }
}
