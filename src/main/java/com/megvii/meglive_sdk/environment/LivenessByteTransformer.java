/*
 * Implements ByteTransformer by handing the JSON string and byte array to DeltaUtils.decodeJson
 * and returning the array it produces, between matching AppMethodBeat x and B calls.
 */
package com.megvii.meglive_sdk.environment;

import com.megvii.action.fmp.liveness.lib.flash.DeltaUtils;
import com.megvii.meglive_sdk.b.ByteTransformer;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class LivenessByteTransformer implements ByteTransformer {

    @Override
    public final byte[] transform(String json, byte[] byteArray) {
        AppMethodBeat.x(64917);
        byteArray = DeltaUtils.decodeJson(json, byteArray);
        AppMethodBeat.B(64917);
        return byteArray;
    }
}
