// Stand-in for the Passport SDK's EditTextGroupView: one input row of the login form, showing the
// country code in front of a phone number when one is set.
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextGroupView extends EditText {
    private int mCountryCode;

    public EditTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputText(String text) {
        setText(text);
    }

    public String getInputText() {
        return getText().toString();
    }

    public void setCountryCode(int countryCode) {
        mCountryCode = countryCode;
        setHint(countryCode == 0 ? null : "+" + countryCode);
    }

    public int getCountryCode() {
        return mCountryCode;
    }
}
