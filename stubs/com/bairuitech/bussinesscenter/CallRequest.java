// Stand-in for AnyChat's business-centre CallRequest: the call this user placed (flags, callee,
// caller) and the room the call takes place in.
package com.bairuitech.bussinesscenter;

public class CallRequest {
    public final int flags;
    public final int targetUserId;
    public final int selfUserId;
    public int roomId;

    public CallRequest(int flags, int targetUserId, int selfUserId) {
        this.flags = flags;
        this.targetUserId = targetUserId;
        this.selfUserId = selfUserId;
    }
}
