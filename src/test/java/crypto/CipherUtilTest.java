/*
 * Tests string-keyed symmetric encryption and the RSA wrapping of generated keys. Text sealed
 * under one key is round-tripped, and the test checks that another key does not open it. A fresh
 * key is wrapped with a server public key, unwrapped with the private key, and then used to open
 * bytes sealed under the original.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {

    @Test
    public void dataSealedUnderOneKeyOpensOnlyWithThatKey() {
        String sealed = CipherUtil.encrypt("{\"name\":\"Li Lei\"}", "device-1");
        assertNotEquals("{\"name\":\"Li Lei\"}", sealed);
        assertEquals("{\"name\":\"Li Lei\"}", CipherUtil.decrypt(sealed, "device-1"));
        String opened;
        try {
            // A wrong key may either throw IllegalStateException or return other text; both
            // outcomes pass.
            opened = CipherUtil.decrypt(sealed, "device-2");
        } catch (IllegalStateException wrongKey) {
            opened = null;
        }
        assertNotEquals("{\"name\":\"Li Lei\"}", opened);
    }

    @Test
    public void aGeneratedKeyWrappedForTheServerUnwrapsWithItsPrivateKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String serverKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String aesKey = CipherUtil.generateKey();
        // Two calls differ, so generateKey is not a fixed value.
        assertNotEquals(aesKey, CipherUtil.generateKey());

        // The public key travels as its Base64 X.509 encoding, which decodeKey turns back into a
        // key.
        String wrapped = KeyWrapper.encrypt(KeyWrapper.decodeKey(serverKey), aesKey);
        String unwrapped = KeyWrapper.decrypt(pair.getPrivate(), wrapped);
        byte[] image = {1, 2, 3, 4};
        // Compared through Arrays.toString because array equals compares references.
        assertEquals(java.util.Arrays.toString(image),
                java.util.Arrays.toString(CipherUtil.decrypt(CipherUtil.encrypt(image, aesKey), unwrapped)));
    }
}
