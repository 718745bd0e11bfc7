package com.xiaomi.jr.card.detect;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoBackSideClosure extends AroundClosure {
    public PhotoBackSideClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(35090);

        Object[] obj = this.state;
        // Same layout as the front side closure: activity twice, card side, join point; objArr is
        // ignored.
        IDCardPhotoActivity.dispatchPickBackPhoto((IDCardPhotoActivity) obj[0], (IDCardPhotoActivity) obj[1], (IDCardAttr.IDCardSide) obj[2], (JoinPoint) obj[3]);
        AppMethodBeat.B(35090);
        return null;
    }
}
