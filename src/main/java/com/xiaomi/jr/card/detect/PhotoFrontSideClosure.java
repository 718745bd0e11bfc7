package com.xiaomi.jr.card.detect;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFrontSideClosure extends AroundClosure {
    public PhotoFrontSideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(35072);

        Object[] state = this.state;
        // State holds the activity twice, then the card side and the join point; args is
        // ignored.
        IDCardPhotoActivity.dispatchPickFrontPhoto((IDCardPhotoActivity) state[0], (IDCardPhotoActivity) state[1], (IDCardAttr.IDCardSide) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(35072);
        return null;
    }
}
