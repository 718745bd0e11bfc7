/*
 * Key store back end whose keys sit behind an ITida handle: engineLoad must run first, with a null
 * stream and a null password, to create the handle through TidaCreator. Lookups then build objects
 * per call from the alias: containsAlias asks the handle, getKey wraps the alias in a new
 * TidaPrivateKey, getCertificate returns a new TidaCertificate, and getEntry combines these with a
 * one-element chain. Listing, counting, creation dates, deleting, storing, certificate-alias
 * lookup and all writes throw UnsupportedOperationException.
 */
package app.fingerprint2;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.TidaCertificate;
import com.norlatix.fingerprint.keystore.TidaPrivateKey;
import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.FPConstants;

import app.tida.TidaCreator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

public class TidaKeyStoreSpi extends KeyStoreSpi {
    private static final boolean DEBUG = FPConstants.DEBUG;
    /**
     * Null until engineLoad runs; engineContainsAlias, and through it engineGetEntry, dereference
     * it and throw NullPointerException if load was skipped.
     */
    private ITida tida;

    @Override
    public Enumeration<String> engineAliases() {
        AppMethodBeat.x(73690);
        // Entries cannot be enumerated, so KeyStore.aliases() fails with this unchecked exception
        // rather than returning an empty list.
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73690);
        throw unsupportedOperationException;
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        AppMethodBeat.x(73695);
        // Only the handle decides membership; getKey and getCertificate never consult it and
        // succeed for any non-null alias.
        boolean booleanValue = tida.contains(alias);
        AppMethodBeat.B(73695);
        return booleanValue;
    }

    @Override
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        AppMethodBeat.x(73689);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73689);
        throw unsupportedOperationException;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        AppMethodBeat.x(73668);
        if (alias == null) {
            NullPointerException nullPointerException = new NullPointerException("alias == null");
            AppMethodBeat.B(73668);
            throw nullPointerException;
        }
        // The certificate does not depend on the alias: each non-null alias gets a fresh
        // TidaCertificate, so this never returns null.
        TidaCertificate tidaCertificate = new TidaCertificate();
        AppMethodBeat.B(73668);
        return tidaCertificate;
    }

    @Override
    public String engineGetCertificateAlias(Certificate certificate) {
        AppMethodBeat.x(73703);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73703);
        throw unsupportedOperationException;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        AppMethodBeat.x(73660);
        // When DEBUG is false nothing is logged and the alias never reaches the log.
        if (DEBUG) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("engineGetCertificateChain: ");
            stringBuilder.append(alias);
            Log.d("Norlatix_Fingerprint", stringBuilder.toString());
        }
        // Checked here as well as in engineGetCertificate, so a null alias fails with the same
        // message before any other work.
        if (alias == null) {
            NullPointerException nullPointerException = new NullPointerException("alias == null");
            AppMethodBeat.B(73660);
            throw nullPointerException;
        }
        Certificate engineGetCertificate = engineGetCertificate(alias);
        // This guard keeps a null certificate from turning into a one-element array holding null;
        // with the engineGetCertificate above it is not reached.
        if (engineGetCertificate == null) {
            AppMethodBeat.B(73660);
            return null;
        }
        // A chain of length one holding only the entry's own certificate, with no issuers after
        // it.
        Certificate[] chain = new Certificate[]{engineGetCertificate};
        AppMethodBeat.B(73660);
        return chain;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        AppMethodBeat.x(73673);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73673);
        throw unsupportedOperationException;
    }

    @Override
    public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        AppMethodBeat.x(73644);
        if (DEBUG) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("engineGetKey: ");
            stringBuilder.append(alias);
            Log.d("Norlatix_Fingerprint", stringBuilder.toString());
        }
        if (alias == null) {
            NullPointerException nullPointerException = new NullPointerException("alias == null");
            AppMethodBeat.B(73644);
            throw nullPointerException;
        }
        // The password is ignored and the key object holds only the alias, so no key material is
        // read here; engineGetEntry passes null for the password.
        TidaPrivateKey tidaPrivateKey = new TidaPrivateKey(alias);
        AppMethodBeat.B(73644);
        return tidaPrivateKey;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        // These answers ignore the handle: every alias, even one the store lacks, counts as a key
        // entry and never as a certificate entry.
        return false;
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return true;
    }

    @Override
    public void engineLoad(InputStream inputStream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        AppMethodBeat.x(73715);
        // The store has no serialized form, so only load(null, null) is accepted; a stream or a
        // password is rejected before the handle is touched.
        if (inputStream != null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("InputStream not supported");
            AppMethodBeat.B(73715);
            throw illegalArgumentException;
        } else if (password != null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("password not supported");
            AppMethodBeat.B(73715);
            throw illegalArgumentException;
        } else {
            // Each successful load replaces the handle with a new one from TidaCreator.
            tida = TidaCreator.createTida();
            AppMethodBeat.B(73715);
        }
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate certificate) throws KeyStoreException {
        AppMethodBeat.x(73684);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73684);
        throw unsupportedOperationException;
    }

    /**
     * Keys stay in the TEE and take no password, so getEntry(alias, null) gives the key entry, as
     * the platform's key store does.
     */
    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protectionParameter)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        // An alias the handle lacks gives null, not an exception; the protection parameter is
        // never read.
        if (!engineContainsAlias(alias)) {
            return null;
        }
        // The key is requested with a null password, which engineGetKey ignores, and the entry
        // gets the one-element chain built by engineGetCertificateChain.
        return new KeyStore.PrivateKeyEntry((PrivateKey) engineGetKey(alias, null), engineGetCertificateChain(alias));
    }

    @Override
    public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protectionParameter) throws KeyStoreException {
        AppMethodBeat.x(73718);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73718);
        throw unsupportedOperationException;
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] keyBytes, Certificate[] chain) throws KeyStoreException {
        AppMethodBeat.x(73681);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73681);
        throw unsupportedOperationException;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        AppMethodBeat.x(73679);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73679);
        throw unsupportedOperationException;
    }

    @Override
    public int engineSize() {
        AppMethodBeat.x(73697);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73697);
        throw unsupportedOperationException;
    }

    @Override
    public void engineStore(OutputStream outputStream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        AppMethodBeat.x(73707);
        UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
        AppMethodBeat.B(73707);
        throw unsupportedOperationException;
    }
}
