/*
 * A fragment base class that makes its host activity receive NFC tag intents while the fragment is
 * in the foreground. initNfcAdapter, called from doCreate, builds the pending intent, intent
 * filters and tech lists once. doResume enables foreground dispatch with them, doPause disables
 * it, and doDestroy drops the adapter. enableReload lets a subclass turn dispatch back on, but
 * only while the fragment is resumed.
 */
package com.norlatix.common.ui.pub;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.util.WalletLog;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BaseNfcAdapterFragment extends BasePaymentFragment {
    /**
     * Joins the base class name and the runtime class name, for example
     * "BaseNfcAdapterFragment--PayFragment" for a subclass named PayFragment, so log lines show
     * which subclass logged them.
     */
    private final String TAG;
    /**
     * Null on devices without NFC and after doDestroy; enableDispatch and disableDispatch skip the
     * adapter call in that case.
     */
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private IntentFilter[] mIntentFilters;
    private String[][] mTechLists;

    public BaseNfcAdapterFragment() {
        AppMethodBeat.x(25726);
        TAG = BaseNfcAdapterFragment.class.getSimpleName() + "--" + this.getClass().getSimpleName();
        AppMethodBeat.B(25726);
    }

    @Override
    public void doCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(25732);
        super.doCreate(savedInstanceState);
        initNfcAdapter();

        AppMethodBeat.B(25732);
    }

    protected void enableReload() {
        AppMethodBeat.x(25737);
        // Foreground dispatch can only be enabled while the activity is resumed, so outside that
        // state this does nothing and doResume enables it later.
        if (isResumed()) {
            enableDispatch();
        }

        AppMethodBeat.B(25737);
    }

    @Override
    public void doNewActivityIntent(Intent data) {
        AppMethodBeat.x(25743);
        super.doNewActivityIntent(data);

        AppMethodBeat.B(25743);
    }

    @Override
    public void doDestroy() {
        AppMethodBeat.x(25750);
        super.doDestroy();
        mNfcAdapter = null;

        AppMethodBeat.B(25750);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(25749);
        super.doPause();
        disableDispatch();

        AppMethodBeat.B(25749);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(25734);
        super.doResume();
        enableDispatch();

        AppMethodBeat.B(25734);
    }

    private void initNfcAdapter() {
        AppMethodBeat.x(25781);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        FragmentActivity activity = getActivity();
        // Targets the host activity's own class with SINGLE_TOP, so a tag found while that
        // activity is on top reaches the existing instance as a new intent rather than starting
        // another copy.
        Intent intent = new Intent(getActivity(), getActivity().getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PushAutoTrackHelper.hookIntentGetActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        // Mutable so the system can add the tag extras when it fires the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        mPendingIntent = pendingIntent;
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter discovery = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        try {
            ndef.addDataType("*/*");    /* Handles all MIME based dispatches.
                                       You should specify only the ones that you need. */
        } catch (IntentFilter.MalformedMimeTypeException e) {
            RuntimeException exception = new RuntimeException("fail", e);
            AppMethodBeat.B(25781);
            throw exception;
        }
        mIntentFilters = new IntentFilter[] {
                ndef, discovery
        };
        // Each inner array is one alternative, and a tag matches when it supports every tech in
        // any single array, so here any one of the four techs is enough.
        mTechLists = new String[][] { new String[] { NfcA.class.getName() }, new String[] { NfcB.class.getName() },
                new String[] { Ndef.class.getName() }, new String[] { NdefFormatable.class.getName() } };

        AppMethodBeat.B(25781);
    }

    /**
     * Uses the pending intent, filters and tech lists built in initNfcAdapter, so it depends on
     * doCreate having run first.
     */
    private void enableDispatch() {
        AppMethodBeat.x(25789);
        WalletLog.debugWithTag(TAG, "enableDispatch called");

        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(getActivity(), mPendingIntent, mIntentFilters, mTechLists);
        }

        AppMethodBeat.B(25789);
    }

    private void disableDispatch() {
        AppMethodBeat.x(25798);
        WalletLog.debugWithTag(TAG, "disableDispatch called");

        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(getActivity());
        }

        AppMethodBeat.B(25798);
    }
}
