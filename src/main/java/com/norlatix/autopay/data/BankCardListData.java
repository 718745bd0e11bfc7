/*
 * Parses the bank card list reply. After the base response parsing, it reads the payTypeList
 * array, builds a PayType for each entry from the JSON and its index, validates bank card entries,
 * and appends them in order. Any JSON error, invalid card or empty result stops parsing with
 * ResultException, so a parse that succeeds leaves at least one pay type in mPayTypes.
 */
package com.norlatix.autopay.data;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.PayType;

import java.util.ArrayList;

import app.util.AmountFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardListData extends NorlatixResponse {

  /**
   * Starts empty and is filled only by doParse, in the array's order.
   */
  public ArrayList<PayType> mPayTypes;

  public BankCardListData() {
    mPayTypes = new ArrayList<>();
  }

  /**
   * Only BANKCARD entries are checked and other pay types pass as they are. A bank card needs its
   * name, tail number and bind id to pass AmountFormatter.areNotEmpty, and a card type that
   * BriefBankCard accepts.
   */
  private void checkIsValidData(PayType payType) throws ResultException {
    if (TextUtils.equals(payType.mPayType, "BANKCARD")) {
      BriefBankCard bankCard = payType.mBankCard;
      if (!AmountFormatter.areNotEmpty(bankCard.mBankName, bankCard.mCardTailNum, bankCard.mBindId)) {
        throw new ResultException("BankCardListData Bank Card bankName or cardTailNum or bindId is null");
      }
      if (!BriefBankCard.isValidBankCardType(bankCard.mCardType)) {
        throw new ResultException("BankCardListData Bank Card cardType is invalid");
      }
    }
  }

  @Override
  protected void doParse(JSONObject jsonObject) throws PaymentException {
    super.doParse(jsonObject);
    JSONArray payTypes;
    try {
      payTypes = jsonObject.getJSONArray("payTypeList");
    } catch (JSONException e) {
      throw new ResultException(e);
    }

    // One bad entry fails the whole list instead of being skipped.
    for (int i = 0; i < payTypes.length(); i++) {
      try {
        PayType payType = PayType.parseFromJson(payTypes.getJSONObject(i), i);
        checkIsValidData(payType);
        mPayTypes.add(payType);
      } catch (JSONException e) {
        throw new ResultException(e);
      }
    }
    // An array that is present but has no entries also counts as a failure.
    if (mPayTypes.isEmpty()) {
      throw new ResultException("BankCardListData PayType is empty");
    }
  }
}
