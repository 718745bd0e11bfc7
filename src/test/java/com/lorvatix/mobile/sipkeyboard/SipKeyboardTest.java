/*
 * Checks that the secure keyboard's options keep their cancelable and key-preview flags through a
 * Parcel round trip, and that a key label style turns a "family-style" font name into the matching
 * typeface.
 */
package com.lorvatix.mobile.sipkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.Parcel;

import com.lorvatix.mobile.sipkeyboard.style.KeyLabelStyle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The secure keyboard's options and key styles, as the keyboard's layouts and callers set them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SipKeyboardTest {

    @Test
    public void optionsPassedThroughAParcelKeepCancelableAndKeyPreview() {
        SipKeyboardOptions options = new SipKeyboardOptions();
        options.setCancelable(true);
        options.setShowKeyPreview(false);
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start before reading; otherwise CREATOR would read from the
        // end of the written data.
        parcel.setDataPosition(0);
        SipKeyboardOptions copy = (SipKeyboardOptions) SipKeyboardOptions.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(copy.isCancelable());
        assertFalse(copy.isShowKeyPreview());
    }

    /** A "family-style" font name sets a typeface of that family in that style. */
    @Test
    public void aFamilyAndStyleFontNameSetsThatFamily() {
        KeyLabelStyle key = new KeyLabelStyle();
        key.applyFontName("serif-bold");
        // Typeface.create is expected to give back an equal typeface for the same family and
        // style, so the two compare equal.
        assertEquals(Typeface.create("serif", Typeface.BOLD), key.getTypeface());
    }
}
