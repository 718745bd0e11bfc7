/*
 * Pairs the view and presenter of the partner identity check. The presenter can rerun the status
 * query and exposes the process id and verify parameters. The view gets a match, a mismatch, a
 * review-needed or a not-verified outcome, or a generic error.
 */
package com.norlatix.identity.presenter;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IView;
import com.norlatix.wallet.model.CheckIdentityModel;

public interface PartnerCheckIdentityStatusContract {

    public interface Presenter {
        void checkIdentityStatus();

        String getProcessId();

        CheckIdentityModel.VerifyParam getVerifyParam();
    }

    public interface View extends IView, IHandleError {
        void OnIdentityNeedReview(String responseData);

        void OnIdentityNotVerified(boolean isSkipSuccess, String processId);

        void OnIdentityVerifiedMatch(String responseData);

        void OnIdentityVerifiedNotMatch();
    }
}
