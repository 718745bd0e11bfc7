// Stand-in for the bank-card OCR engine CCREngine (a native OCR engine behind a licence check;
// neither is served). init runs the SDK's own app-key check (bigkey.AppkeySDK, in the tree); the
// licence server stand-in and the native engine refuse every app key, so the engine never detects
// or recognises a card.
package com.pelrofen.ccrengine;

import android.content.Context;

import com.pelrofen.ccrengine.bigkey.AppkeySDK;

import java.io.Serializable;

public class CCREngine {
    public static final int AUTH_SUCCESS = 0;
    public static final int ERROR_APP_KEY = 102;

    public int init(Context context, String appKey) {
        return new AppkeySDK().initIDCardScan(context, appKey);
    }

    /** The card's corners in the image, or null: nothing is found without a licensed engine. */
    public int[] detectBorder(byte[] input, int width, int height, int roiLeft, int roiTop, int roiRight,
                              int roiBottom) {
        return null;
    }

    public ResultData recognize(byte[] data, int width, int height) {
        return null;
    }

    public void release() {
    }

    public static class ResultData implements Serializable {
        private final int code;
        private final String cardNumber;
        private final int[] cardNumPos;

        public ResultData(int code, String cardNumber, int[] cardNumPos) {
            this.code = code;
            this.cardNumber = cardNumber;
            this.cardNumPos = cardNumPos;
        }

        public int getCode() {
            return code;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public int[] getCardNumPos() {
            return cardNumPos;
        }

        @Override
        public String toString() {
            return "ResultData{code=" + code + ", cardNumber=" + cardNumber + "}";
        }
    }
}
