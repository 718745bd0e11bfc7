/*
 * Lets the user enter the other party's account for a transfer, either by typing or by picking a
 * phone contact, and passes the text to the presenter for verification. As the user types, the
 * text filters a contacts cursor adapter shown in a list below the input. Tapping a suggestion
 * copies that row's column 1 into the input and hides the list. The contact button goes through
 * PermissionAspect, which uses selectUserFromContacts's NeedPermission annotation to decide
 * whether the picker runs. The TransferUserVerifyContract.View methods show progress and errors,
 * replace the input text, and open the amount screen, closing this one when that screen returns
 * RESULT_OK.
 */
package com.norlatix.transfer.ui;

import adapter.ContactsCursorAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.CommonPadActivity;
import com.norlatix.transfer.R;
import com.norlatix.transfer.TransferUserVerifyContract;
import com.norlatix.wallet.component.edit.ClearableEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;

import app.util.AmountFormatter;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import transfer.amount.TransferUserVerifyPresenter;

import app.stat.MiStatistics;

/**
 * 转账输入对方账户
 */
public class TransferUserVerifyFragment extends BasePaymentFragment implements TransferUserVerifyContract.View {
    /**
     * Sends the raw, untrimmed input text to verify. The cast relies on getPresenter returning the
     * object made in onCreatePresenter.
     */
    private View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(51719);
            ((TransferUserVerifyPresenter) getPresenter()).verify(inputEditText.getText().toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(51719);
        }
    };

    /**
     * Goes through the permission wrapper rather than calling selectUserFromContacts() directly,
     * so READ_CONTACTS is checked before the picker opens.
     */
    private View.OnClickListener contactClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(51727);
            selectUserFromContactsWithPermission(TransferUserVerifyFragment.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(51727);
        }
    };

    /**
     * Filled lazily on the first contact tap and shared by all instances; it only ever holds the
     * same annotation from selectUserFromContacts().
     */
    private static Annotation needPermissionAnnotation;

    private ProgressButton verifyButton;

    private ClearableEditText inputEditText;

    private ImageView contactButton;

    /**
     * Stays hidden while the input is empty, and is hidden after a suggestion tap or
     * updateUserInputText. The text watcher shows it again for the next non-empty text.
     */
    private ListView suggestionList;

    /**
     * Null until doActivityCreated runs. The suggestion list and the text watcher both use it.
     */
    private ContactsCursorAdapter suggestionAdapter;

    public TransferUserVerifyFragment() {
        AppMethodBeat.x(51791);
        AppMethodBeat.B(51791);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(51792);
        TransferUserVerifyPresenter presenter = new TransferUserVerifyPresenter();
        AppMethodBeat.B(51792);
        return presenter;
    }

    // The name "selectUserFromContacts" is looked up reflectively to read the permission
    // annotation.
    @NeedPermission(Manifest.permission.READ_CONTACTS)
    private void selectUserFromContacts() {
        AppMethodBeat.x(51802);
        // Picks from phone-number data rows rather than whole contacts. Request code 1 marks this
        // pick when its activity result comes back.
        Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        contactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // Restricts the intent to the com.android.contacts package, so only that app can handle
        // the pick.
        contactIntent.setPackage("com.android.contacts");
        startActivityForResult(contactIntent, 1);
        AppMethodBeat.B(51802);
    }

    private void setupActionBar() {
        AppMethodBeat.x(51824);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(braneto.v6.R.drawable.miui_pub_action_bar_return);
        AppMethodBeat.B(51824);
    }

    /**
     * Only inflates the layout and looks up the four views. doActivityCreated attaches listeners
     * and the adapter to these fields, so this must run first.
     */
    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(51812);
        View view = inflater.inflate(R.layout.norlatix_transfer_verify_user, container, false);

        verifyButton = view.findViewById(R.id.button_verify);
        inputEditText = view.findViewById(R.id.transfer_verify_input);
        contactButton = view.findViewById(R.id.transfer_contact);
        suggestionList = view.findViewById(R.id.suggestion_list);

        AppMethodBeat.B(51812);
        return view;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(51821);
        super.doActivityCreated(savedInstanceState);

        setTitle(getString(R.string.norlatix_transfer));
        setupActionBar();

        verifyButton.setOnClickListener(verifyClickListener);
        contactButton.setOnClickListener(contactClickListener);

        suggestionAdapter = new ContactsCursorAdapter(getActivity());

        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.x(51742);
                // Column 1 of the adapter's cursor is the value copied into the input, so the
                // adapter's column order matters here.
                Cursor cursor = (Cursor) suggestionAdapter.getItem(position);
                inputEditText.setText(cursor.getString(1));
                // Moves the caret to the end of the filled text.
                inputEditText.setSelection(inputEditText.getText().length());
                // Must come after setText. setText fires afterTextChanged, which shows the list
                // again for non-empty text.
                suggestionList.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                AppMethodBeat.B(51742);
            }
        });
        suggestionList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppMethodBeat.x(51750);
                // Only a finger-driven scroll hides the soft keyboard. Fling and idle states leave
                // it alone.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    AmountFormatter.setSoftInputVisible(getActivity(), inputEditText, false);
                }
                AppMethodBeat.B(51750);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.x(51770);
                // For non-empty text, shows the list, scrolls it back to the top and filters on
                // the whole text, so typing "138" filters on "138". For empty text, hides the list
                // without running the filter.
                if (!TextUtils.isEmpty(s)) {
                    if (suggestionList.getVisibility() == View.GONE) {
                        suggestionList.setVisibility(View.VISIBLE);
                    }
                    suggestionList.setSelection(0);
                    suggestionAdapter.getFilter().filter(s.toString());
                } else {
                    suggestionList.setVisibility(View.GONE);
                }
                AppMethodBeat.B(51770);
            }
        });
        AppMethodBeat.B(51821);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(51827);
        super.doResume();
        // Start and end use the same "TRANSFER_UserVerify" key, so each resume pairs with the
        // pause that follows.
        MiStatistics.recordPageStart(getActivity(), "TRANSFER_UserVerify");
        AppMethodBeat.B(51827);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(51832);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "TRANSFER_UserVerify");
        AppMethodBeat.B(51832);
    }

    @Override
    public void showPhoneNumberInvalidNotice() {
        AppMethodBeat.x(51845);
        showToast(R.string.norlatix_transfer_verify_input_error);
        AppMethodBeat.B(51845);
    }

    @Override
    public void navigateToTransfer(Bundle bundle) {
        AppMethodBeat.x(51836);
        // Clears the error state before opening TransferAmountFragment in CommonPadActivity with
        // request code 2.
        markNormal();
        startFragmentForResult(TransferAmountFragment.class, bundle, 2,null, CommonPadActivity.class);
        AppMethodBeat.B(51836);
    }

    @Override
    public void updateUserInputText(String text) {
        AppMethodBeat.x(51842);
        inputEditText.setText(text);
        // text must be non-null, because its length sets the caret position.
        inputEditText.setSelection(text.length());
        // Must follow setText for the same reason as in the suggestion click: the watcher would
        // otherwise leave the list visible.
        suggestionList.setVisibility(View.GONE);
        AppMethodBeat.B(51842);
    }

    @Override
    public void showProgressStart() {
        AppMethodBeat.x(51849);
        verifyButton.startProgress();
        AppMethodBeat.B(51849);
    }

    @Override
    public void showProgressEnd() {
        AppMethodBeat.x(51853);
        verifyButton.stopProgress();
        AppMethodBeat.B(51853);
    }

    @Override
    public void showProgressError(int errorCode, String errorDesc) {
        AppMethodBeat.x(51856);
        // Records the error code and description first, then shows the description to the user.
        markError(errorCode, errorDesc);
        showToast(errorDesc);
        AppMethodBeat.B(51856);
    }

    @Override
    public void showNavigateToTransferEnd(int resultCode) {
        AppMethodBeat.x(51860);
        // Only RESULT_OK passes success back to the caller and closes this screen. Any other code
        // leaves the user here with the input unchanged.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, null);
            finish();
        }
        AppMethodBeat.B(51860);
    }

    // Routes the contact picker through the permission aspect before it runs.
    static void selectUserFromContactsWithPermission(TransferUserVerifyFragment fragment) {
        // Wraps selectUserFromContacts() in a join point and a closure, then lets PermissionAspect
        // decide whether to run it based on selectUserFromContacts()'s NeedPermission annotation.
        try {
            AppMethodBeat.x(51870);
            // Builds the runtime join point from the static description, with no this-object and
            // the fragment as the call target.
            JoinPoint joinPoint = Factory.makeJP(selectContactsJoinPoint, null, fragment);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The ContactPickClosure.run casts depend on this order.
            Object[] closureState = {fragment, joinPoint};
            // Links the closure to a ProceedingJoinPoint, so proceeding on it runs
            // ContactPickClosure.run, which calls pickContactBody.
            ProceedingJoinPoint proceedingJoinPoint = new ContactPickClosure(closureState).linkClosureAndJoinPoint(16);
            Annotation annotation = needPermissionAnnotation;
            // Reflection runs only while the cache is empty. Later taps reuse the annotation
            // stored in the static field.
            if (annotation == null) {
                // If selectUserFromContacts is missing, NoSuchMethodException propagates unchecked
                // through sneakyThrow.
                annotation = TransferUserVerifyFragment.class.getDeclaredMethod("selectUserFromContacts").getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            // Whether and when the picker runs is left to PermissionAspect, using the annotation
            // that names READ_CONTACTS.
            aspect.aroundCallNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
            AppMethodBeat.B(51870);
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without wrapping it. The throw
            // keyword only satisfies Java's rule that this path must end abruptly.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs the private picker on the given fragment. ContactPickClosure.run calls this once the
     * aspect proceeds.
     */
    static final void pickContactBody(TransferUserVerifyFragment that, JoinPoint joinPoint) {
        AppMethodBeat.x(51878);
        that.selectUserFromContacts();
        AppMethodBeat.B(51878);
    }

    /**
     * Set once by the static initializer. makeJP needs it non-null, so it must exist before any
     * contact tap.
     */
    private static JoinPoint.StaticPart selectContactsJoinPoint;

    /**
     * Describes selectUserFromContacts as a "method-call" join point with no parameters and a void
     * return. The name given must match the real method.
     */
    private static void initJoinPoints() {
        AppMethodBeat.x(51883);
        Factory factory = new Factory("TransferUserVerifyFragment.java", TransferUserVerifyFragment.class);
        selectContactsJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("2", "selectUserFromContacts", "com.norlatix.transfer.ui.TransferUserVerifyFragment", "", "", "", "void"), 37);
        AppMethodBeat.B(51883);
    }

    static {
        AppMethodBeat.x(51875);
        // Runs at class load, so the static part is ready before any instance can handle a click.
        initJoinPoints();
        AppMethodBeat.B(51875);
    }

    /**
     * At the call site T is inferred as RuntimeException, so checked exceptions pass through
     * without a throws clause. The declared return value is never produced, because the method
     * always throws.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
