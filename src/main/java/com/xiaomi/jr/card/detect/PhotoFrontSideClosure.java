package com.xiaomi.jr.card.detect;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoFrontSideClosure extends AroundClosure {
    public PhotoFrontSideClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(35072);

        Object[] obj = this.state;
        // State holds the activity twice, then the card side and the join point; objArr is
        // ignored.
        IDCardPhotoActivity.dispatchPickFrontPhoto((IDCardPhotoActivity) obj[0], (IDCardPhotoActivity) obj[1], (IDCardAttr.IDCardSide) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(35072);
        return null;
    }
}
