package com.xiaomi.jr.card.detect;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoBackSideClosure extends AroundClosure {
    public PhotoBackSideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(35090);

        Object[] state = this.state;
        // Same layout as the front side closure: activity twice, card side, join point; args is
        // ignored.
        IDCardPhotoActivity.dispatchPickBackPhoto((IDCardPhotoActivity) state[0], (IDCardPhotoActivity) state[1], (IDCardAttr.IDCardSide) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(35090);
        return null;
    }
}
