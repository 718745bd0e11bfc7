/*
 * Starts an ID card verification flow by copying every field of a CheckIdentityModel.VerifyParam
 * onto a new IDCardVerifier.Starter, together with the fragment, request code and start listener
 * supplied by the caller, and then calling start. The class keeps no state of its own beyond the
 * session passed to its parent.
 */
package app.idcard2;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.Session;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.xiaomi.jr.idcardverifier.IDCardVerifier;

public class IdCardVerifyStarter extends SessionModel {
    public IdCardVerifyStarter(Session session) {
        super(session);
    }

    /**
     * verifyParam must be non-null, since each of its fields is read before start is called; the
     * fragment, requestCode and listener are handed to the starter unchanged.
     */
    public void startVerify(
            Fragment fragment,
            int requestCode,
            CheckIdentityModel.VerifyParam verifyParam,
            IDCardVerifier.OnStartListener listener
    ) {
        AppMethodBeat.i(38823);
        new IDCardVerifier.Starter().setFeePartnerId(verifyParam.feePartnerId)
                .setPartnerId(verifyParam.partnerId)
                .setLogId(verifyParam.logId)
                .setNeedBindPartnerId(verifyParam.needBindPartnerId)
                .setProcessId(verifyParam.processId)
                .setSkipDefaultSuccessPage(verifyParam.skipDefaultSuccessPage)
                .setSkipDefaultFailurePage(verifyParam.skipDefaultFailurePage)
                .setMinPhotoLength(verifyParam.photoMinLength)
                .setFrom(verifyParam.from)
                .setSign(verifyParam.sign)
                .setSignTimeStamp(verifyParam.signTimeStamp)
                .setFragment(fragment)
                .setRequestCode(requestCode)
                .setOnStartListener(listener)
                .start();
        AppMethodBeat.o(38823);
    }
}
