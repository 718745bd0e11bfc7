/*
 * Tests that a PaymentResponse still reaches the caller's callback after a Parcel round trip. It
 * also tests that the response answers only once: after an error it becomes invalid, and a later
 * result is dropped.
 */
package com.norlatix.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.norlatix.sdk.INorlatixResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel back to an app that asked for a payment: it travels with the payment screens and
 * answers exactly once.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentResponseTest {
    /**
     * Records each callback so the test can count how many answers reached the caller.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * The assertions show that calls on the copy read back from the parcel still reach this
     * callback object.
     */
    private final INorlatixResponse caller = new INorlatixResponse.Stub() {
        @Override
        public void onResult(Bundle result) {
            answers.add("result:" + result.getString("status"));
        }

        @Override
        public void onError(int errorCode, String errorMessage, Bundle data) {
            answers.add("error:" + errorCode + ":" + errorMessage);
        }
    };

    @Test
    public void answersOnceAfterTravellingWithTheScreens() {
        PaymentResponse response = new PaymentResponse(caller);
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        // The position is rewound to 0 so that reading starts at the data just written.
        parcel.setDataPosition(0);
        PaymentResponse carried = PaymentResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(carried.isValid());
        carried.onError(7, "order is empty");
        assertFalse(carried.isValid());
        Bundle late = new Bundle();
        late.putString("status", "paid");
        // Sent after the error, and it must not reach the caller: the list stays at one answer.
        carried.returnResult(late);

        assertEquals(1, answers.size());
        assertEquals("error:7:order is empty", answers.get(0));
    }
}
