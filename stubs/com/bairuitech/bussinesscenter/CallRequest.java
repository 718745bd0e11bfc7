// Stand-in for AnyChat's business-centre CallRequest: the call this user placed (flags, callee,
// caller).
package com.bairuitech.bussinesscenter;

public class CallRequest {
    public final int flags;
    public final int targetUserId;
    public final int selfUserId;

    public CallRequest(int flags, int targetUserId, int selfUserId) {
        this.flags = flags;
        this.targetUserId = targetUserId;
        this.selfUserId = selfUserId;
    }
}
