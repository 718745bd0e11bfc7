/*
 * Reads the first signing certificate of an installed package and checks that it parses as X.509
 * and is within its validity dates. On success it returns uppercase MD5 and SHA-1 digests of the
 * raw signature bytes. getSignature returns null for a null context or an unknown package.
 * getValidSignatureHash also returns null when the signature is missing, cannot be parsed or is
 * out of date.
 */
package com.xiaomi.accountsdk.account.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.utils.CloudCoder;
import com.xiaomi.accountsdk.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AppSignatureUtil {

    private static Signature getSignature(Context context, String packageName) {
        AppMethodBeat.x(67538);
        if (context == null) {
            AppMethodBeat.B(67538);
            return null;
        }
        Signature signature;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is used; any further signers are ignored.
            signature = info.signatures[0];
        } catch (PackageManager.NameNotFoundException ex) {
            AppMethodBeat.B(67538);
            return null;
        }
        AppMethodBeat.B(67538);
        return signature;
    }

    public static AppSignatureHash getValidSignatureHash(Context context, String packageName) {
        final String X509_CERTIFICATE_TYPE = "X.509";
        AppMethodBeat.x(67529);
        ByteArrayInputStream bais = null;
        try {
            Signature signature = getSignature(context, packageName);
            // This early return still runs the finally block, which is handed a null stream.
            if (signature == null) {
                return null;
            }
            final byte[] signatureData = signature.toByteArray();
            bais = new ByteArrayInputStream(signatureData);
            CertificateFactory certFactory = CertificateFactory.getInstance(X509_CERTIFICATE_TYPE);
            // Unparseable bytes throw CertificateException, which is caught below and turned into
            // null.
            X509Certificate x509CertFile = (X509Certificate) certFactory.generateCertificate(bais);
            /**
             * Reject if a certificate is not valid.Reject if the current date is after the
             * getNotAfter Date, or before the getNotBefore Date
             */
            x509CertFile.checkValidity();
            // Both digests cover the whole encoded signature bytes and are uppercased, so they
            // compare equal to uppercase hex strings.
            String md5 = CloudCoder.getDataMd5Digest(signatureData).toUpperCase();
            String sha1 = CloudCoder.getDataSha1Digest(signatureData).toUpperCase();
            AppSignatureHash signatureHash = new AppSignatureHash.Builder()
                    .sha1(sha1)
                    .md5(md5)
                    .build();
            return signatureHash;
        } catch (CertificateException e) {
            // checkValidity throws CertificateExpiredException or CertificateNotYetValidException,
            // both subclasses of CertificateException, so an out-of-date certificate also yields
            // null.
            return null;
        } finally {
            // Runs on every path, including the early null return, so the stream is released
            // whatever happens.
            IOUtils.closeQuietly(bais);
            AppMethodBeat.B(67529);
        }
    }
}
