/*
 * Stand-in for the eID secure-element SDK's manager: the eID applet in the phone's secure
 * element. Here the element lives in this process: it has a serial number, opens an eID in two
 * steps with the issuer (a key pair made on the element, then the issuer's certificate command
 * naming the eID's carrier id), signs what the user confirmed with that key, and deletes it.
 */
package com.rongcard.eidapi;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EidManager {
    /** No eID on the element. */
    public static final int STATE_EMPTY = 0;
    /** A key pair made, waiting for the issuer's certificate command. */
    public static final int STATE_APPLYING = 1;
    /** An eID opened: it signs. */
    public static final int STATE_OPENED = 3;

    private static EidManager sInstance;
    private static Context sContext;

    private final String carrierSn;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, String> sessions = new HashMap<>();
    private int state = STATE_EMPTY;
    private KeyPair keyPair;
    private String idCarrier;
    private String issuerOrg;

    private EidManager() {
        carrierSn = String.format(Locale.US, "%016X", random.nextLong());
    }

    /** One element for the application. */
    public static synchronized EidManager getInstance(Context context) {
        if (sInstance == null || sContext != context.getApplicationContext()) {
            sContext = context.getApplicationContext();
            sInstance = new EidManager();
        }
        return sInstance;
    }

    /** Whether the element carries the eID applet. */
    public boolean isSupport() {
        return true;
    }

    public synchronized int getState() {
        return state;
    }

    public String getCarrierSn() {
        return carrierSn;
    }

    public synchronized String getIdCarrier() {
        return idCarrier;
    }

    public synchronized SeIDInfo getInfo() {
        if (state != STATE_OPENED) {
            return null;
        }
        return new SeIDInfo(idCarrier, issuerOrg, "SE", "1.0", "1.0", "stand-in", "1.0");
    }

    /** First step of opening: a new key pair; the packet is the serial and the public key. */
    public synchronized String applyStep1() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256, random);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            return null;
        }
        state = STATE_APPLYING;
        return carrierSn + "." + encode(keyPair.getPublic().getEncoded());
    }

    /**
     * Second step: the issuer's certificate command ({"idcarrier", "issuerOrg"}) gives the eID
     * its carrier id; the packet is that id signed with the element's new key.
     */
    public synchronized String applyStep2(String certCmd) {
        if (state != STATE_APPLYING || certCmd == null) {
            return null;
        }
        try {
            JSONObject cmd = new JSONObject(certCmd);
            String carrier = cmd.getString("idcarrier");
            String packet = sign(carrier);
            idCarrier = carrier;
            issuerOrg = cmd.optString("issuerOrg");
            state = STATE_OPENED;
            return packet;
        } catch (JSONException | GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Opens a signing session for a request {"app_name", "app_provider", "sign_data"}; null when
     * no eID is open or the request lacks them.
     */
    public synchronized SessionResult initSign(String request) {
        if (state != STATE_OPENED || request == null || !request.startsWith("{")) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(request);
            String data = json.getString("sign_data");
            long session = random.nextLong() & Long.MAX_VALUE;
            sessions.put(session, data);
            return new SessionResult(session, json.getString("app_name"), json.optString("app_provider"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Signs the session's data when the user confirmed (1); the session ends either way. */
    public synchronized String finishSign(long session, int confirmed) {
        String data = sessions.remove(session);
        if (data == null || confirmed != 1 || state != STATE_OPENED) {
            return null;
        }
        try {
            return sign(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** 0 when an eID was deleted, 1 when there was none. */
    public synchronized int delete() {
        if (state == STATE_EMPTY) {
            return 1;
        }
        state = STATE_EMPTY;
        keyPair = null;
        idCarrier = null;
        issuerOrg = null;
        sessions.clear();
        return 0;
    }

    private String sign(String text) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return encode(signature.sign());
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
