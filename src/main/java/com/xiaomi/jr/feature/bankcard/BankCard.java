/*
 * Hybrid action that starts a bank card scan for a web page and answers it later. scanBankCard
 * returns an empty response at once. On a background task it then posts the page's partnerId,
 * sign, data and pass to the process-id endpoint. On success, startScan registers a native event
 * and launches BankCardSelectSourceActivity for a result. The page gets its real answer through
 * FeatureResponder.respond, either from a failure path or from the event when the activity result
 * comes back.
 */
package com.xiaomi.jr.feature.bankcard;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import api.JsonResponseParser;
import cert.http.CertHttpManager;
import com.xiaomi.jr.cert.http.CertResponse;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.NativeEventRegistry;
import com.xiaomi.jr.hybrid.NativeInterface;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@Feature("BankCard")
public class BankCard extends BaseFeature {
	/**
	 * Request body from the page, with field names mapped by Gson's SerializedName; each field is
	 * forwarded unchanged as a form field of the same name.
	 */
	private static class BankCardRequest {
		@SerializedName("partnerId")
		String partnerId;
		@SerializedName("sign")
		String sign;
		@SerializedName("data")
		String data;
		@SerializedName("pass")
		String pass;
	}

	/**
	 * Event that receives the scan activity's result. Each startScan replaces it, so it refers
	 * only to the latest scan.
	 */
	private NativeInterface.NativeEvent mBankcardCallback;

	@Action(paramClazz = BankCardRequest.class)
	public HybridResponse scanBankCard(HybridContext<BankCardRequest> context) {
		AppMethodBeat.x(50412);
		final BankCardRequest request = context.getData();
		// Network I/O runs off the caller's thread, and the action has already returned EMPTY.
		// Every outcome below therefore ends in either respond or startScan.
		FeatureResponder.runAsync(() -> {
			AppMethodBeat.x(50469);
			if (!NetworkUtils.isConnected(context.getFeature().getContext())) {
				Utils.showToast(context.getFeature().getContext(), R.string.error_msg_no_network);
				FeatureResponder.respond(context, new HybridResponse(200, "network is not available"));
				AppMethodBeat.B(50469);
				return;
			}

			final FormBody.Builder formBuilder = new FormBody.Builder()
					.add("partnerId", request.partnerId)
					.add("sign", request.sign)
					.add("data", request.data)
					.add("pass", request.pass);

			CertResponse responseObj = null;

			try {
				final Request httpRequest = new Request.Builder()
						.url(BankCardConstants.URL_GET_PROCESS_ID)
						.post(formBuilder.build())
						.build();
				final Response response = CertHttpManager.getInstance(FeatureResponder.getContext(context)).getClient().newCall(httpRequest).execute();
				responseObj = JsonResponseParser.parse(response, CertResponse.class);
				if (null != responseObj && responseObj.isSuccess()) {
					startScan(context, responseObj.getPartnerId(), responseObj.getProcessId());
					AppMethodBeat.B(50469);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached on an exception, a null parse result or a non-success reply. The message is
			// the server's errDesc when a reply was parsed, otherwise a fixed text; the status is
			// 200 in both cases.
			FeatureResponder.respond(context, new HybridResponse(200, responseObj != null ? responseObj.getErrDesc() : "getPermissionSDK fail"));
			AppMethodBeat.B(50469);
		});
		HybridResponse response = HybridResponse.EMPTY;
		AppMethodBeat.B(50412);
		return response;
	}

	private void startScan(HybridContext<BankCardRequest> context, String partnerId, String processId) {
		AppMethodBeat.x(50430);
		Fragment fragment = context.getFeature().getFragment();

		mBankcardCallback = new NativeInterface.NativeEvent() {
			@Override
			public void dispatch(Object... objects) {
				AppMethodBeat.x(50390);
				super.dispatch(objects);
				// Arguments arrive as the result code, then the Intent. The Intent is only read
				// when the code is RESULT_OK.
				int resultCode = (int) objects[0];
				Intent data = (Intent) objects[1];
				if (Activity.RESULT_OK == resultCode) {
					BankcardScanResponse response = data.getParcelableExtra("bankcard_scan_response");
					if (null != response) {
						FeatureResponder.respond(context, new HybridResponse(response));
						AppMethodBeat.B(50390);
						return;
					}
				}
				FeatureResponder.respond(context, new HybridResponse(200, "scan bank card fail"));
				AppMethodBeat.B(50390);
			}
		};
		NativeEventRegistry.register(mBankcardCallback);
		Intent intent = new Intent().setClassName(context.getFeature().getContext(), "com.xiaomi.jr.feature.bankcard.BankCardSelectSourceActivity");
		intent.putExtra("partnerId", partnerId);
		intent.putExtra("processId", processId);
		// The event's id is used as the request code, tying this activity result to
		// mBankcardCallback.
		fragment.startActivityForResult(intent, mBankcardCallback.getId());
		AppMethodBeat.B(50430);
	}
}
