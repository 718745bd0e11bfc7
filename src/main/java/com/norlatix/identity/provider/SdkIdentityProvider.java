/*
 * Answers an identity-status lookup from one client app: a query on identity_status/miref/<ref>
 * returns a one-row cursor of errorCode, errorDesc and identityStatus. query checks the CTA flag
 * and the current account, then answers from VerifyStore while its saved result is not stale.
 * Otherwise it puts a fresh FutureTaskWrapper in pendingStatus and calls queryIdentityStatus,
 * which reads that field, sends the caller's package name and signature hash with the ref to the
 * partner status API, and completes the future from the network callback. The binder thread blocks
 * on that future for up to three seconds.
 */
package com.norlatix.identity.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;

import com.dorvoro.common.data.CryptoUtils;
import com.norlatix.common.base.BaseContentProvider;
import com.norlatix.common.base.FutureTaskWrapper;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.SessionManager;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.identity.api.WalletIdentityApi;
import com.norlatix.identity.data.PartnerIdentityStatus;

import app.account.AccountUtils;
import app.cta.CtaStore;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import verify.VerifyStore;

import app.rx.RxUtils;

import app.util.WalletLog;

public class SdkIdentityProvider extends BaseContentProvider {
    private final static String TAG = "SdkIdentityProvider";
    private final static String AUTHORITY = "com.norlatix.identity.provider";
   
    private final static String SECURITYCENTER_PACKAGE = "com.miui.securitycenter";

	private final static int IDENTITY_STATUS = 0;

    private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The * matches one path segment, which query later reads with getLastPathSegment and
        // passes on as the ref.
        uriMatcher.addURI(AUTHORITY, "identity_status/miref/*", IDENTITY_STATUS);
    }

    /**
     * Column order must match the order of values that buildResultCursor puts in its row.
     */
    private static final String[] projectionColumns = new String[] {
       "errorCode", "errorDesc", "identityStatus"
    };

	/**
	 * Handoff from query to queryIdentityStatus: query assigns it inside synchronized(this) just
	 * before the call, and queryIdentityStatus copies it into a local, so each callback completes
	 * the future of its own request.
	 */
	private FutureTaskWrapper<Integer> pendingStatus;

    /**
     * UriMatcher.NO_MATCH is -1, so any negative code means the uri fits no pattern, and the
     * caller gets an exception instead of a cursor.
     */
    private static int matchUri(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        Log.v(TAG, "uri=" + uri + ", match is " + code);
        return code;
    }

    /**
     * Returns package info with signatures only when the binder caller's uid owns
     * SECURITYCENTER_PACKAGE, and null when it does not or the lookup fails. Binder.getCallingUid
     * names the client only while this runs on the thread of the incoming call, which holds
     * because query calls it synchronously.
     */
    private PackageInfo getCallerPackageInfo() {
        int callingUid = Binder.getCallingUid();
        String packageName = findSecurityCenterPackage(getContext(), callingUid);
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "packageName is null callingUid:"+callingUid);
            return null;
        }

        PackageInfo pi = null;
        try {
            pi = getContext().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {//ignore
            Log.d(TAG, "getIdentityStatusAsync for package:" + packageName + "failed", e);
        }
        return pi;
    }
    private void queryIdentityStatus(final Session session, String ref) {
	    WalletLog.debugWithTag(TAG, "start query identity status : " + ref);
        // Read before the network call starts, so the anonymous callback keeps this exact future
        // even if a later query replaces pendingStatus.
        final FutureTaskWrapper<Integer> future = pendingStatus;
        PackageInfo pi = getCallerPackageInfo();
        String pkg = "";
        String sign = "";

        if (pi != null) {
            pkg = pi.packageName;
            // Only the first signature is hashed; with no package info or no signatures, pkg and
            // sign are sent as the empty strings set above.
            if(pi.signatures != null && pi.signatures.length > 0){
                sign = CryptoUtils.INSTANCE.encodeMD5(String.valueOf(pi.signatures[0].toChars()));
            }
        }

        RxUtils.executeCall(ServiceFactory.get(WalletIdentityApi.class)
                                .fetchIdentityStatusForPartner(pkg, sign, ref),
            new NorlatixCallback(getContext()) {

                // Maps mIsIdVerified to 1 or 0 and saves it in VerifyStore first, so later queries
                // can be answered from the store until it reports the result stale.
                protected void onIdentityStatus(PartnerIdentityStatus response) {
                    super.handleSuccess(response);
                    WalletLog.debugWithTag(TAG, "query identity status success");
                    VerifyStore.saveVerified(session, response.mIsIdVerified);
                    future.set(response.mIsIdVerified ? 1 : 0);
                }

                @Override
                protected void handleError(int code, String desc, Throwable throwable) {
                    super.handleError(code, desc, throwable);
                    WalletLog.debugWithTagAndThrowable(TAG, "query identity status failed code : " + code + " ; desc : " + desc, throwable);
                    // Completing the future with an exception makes future.get in query throw
                    // ExecutionException, which becomes an errorCode 1 row.
                    future.setException(new Exception(throwable));
                }

                @Override
                protected void handleSuccess(NorlatixResponse response) {
                    // The cast assumes the partner status call always delivers a
                    // PartnerIdentityStatus to this callback.
                    onIdentityStatus((PartnerIdentityStatus) response);
                }
            });
    }


    /**
     * Returns the constant only when it is among the packages sharing this uid; a uid with no
     * packages yields null.
     */
    private String findSecurityCenterPackage(Context context, int uid) {
        String packages[] = context.getPackageManager().getPackagesForUid(uid);
        if (packages == null) {
            return null;
        }
        for (String pkg : packages) {
            if (TextUtils.equals(pkg, SECURITYCENTER_PACKAGE)) {
                return pkg;
            }
        }
        return null;
    }

    /**
     * Builds a single-row cursor; identityStatus is 1 verified, 0 not verified, and -1 whenever
     * errorCode is not 0.
     */
    private MatrixCursor buildResultCursor(int errorCode, String errorDesc, int isVerified) {
        MatrixCursor ret = new MatrixCursor(projectionColumns);
        ret.addRow(new Object[] {
            errorCode, errorDesc, isVerified });
        return ret;
    }

    /**
     * Projection, selection and sort order are ignored; every answer is one row built by
     * buildResultCursor. Example: CTA passed but no account gives the row (4, "account error",
     * -1).
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int code = matchUri(uri);
        if (code == IDENTITY_STATUS) {
            // Checked before the account, so a device that has not passed CTA gets code 5 even
            // without an account.
            if (!CtaStore.isPassed()) {
                return buildResultCursor(5, "network error", -1);
            }
            if (AccountUtils.getCurrentAccount() == null) {
                return buildResultCursor(4, "account error", -1);
            }
            final Session session = SessionManager.getSession(getContext());
            if (!VerifyStore.isResultStale(session)) {
                return buildResultCursor(0, "query success", VerifyStore.isVerified(session) ? 1 : 0);
            }
			final FutureTaskWrapper<Integer> future;
			// Creating the future and starting the request happen under one lock, so two queries
			// cannot swap pendingStatus between the assignment and the read in
			// queryIdentityStatus.
			synchronized (this) {
				pendingStatus = new FutureTaskWrapper<>();
				future = pendingStatus;
				queryIdentityStatus(session, uri.getLastPathSegment());
			}
			// The wait happens outside the lock, so other queries can start their own requests
			// meanwhile.
			try {
                return buildResultCursor(0, "query success",
                        future.get(3000, TimeUnit.MILLISECONDS));
            } catch (InterruptedException e) {
                Log.e(TAG, "query InterruptedException", e);
                return buildResultCursor(1, "interrupt exception" + e.toString(), -1);
            } catch (ExecutionException e) {
                Log.e(TAG, "query ExecutionException", e);
                return buildResultCursor(1, "execution exception" + e.toString(), -1);
            } catch (Exception e) {
                Log.e(TAG, "query Exception", e);
                return buildResultCursor(1, "execution" + e.toString(), -1);
            }
        }
        // matchUri throws for every unmatched uri and only one pattern is registered, so this is
        // reached only if another pattern is added.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }
}
