/*
 * Closure handed to UncheckedExceptionAspect by the file-path overload of PhotoUtils.scalePicture.
 * Its run ignores its args parameter and unboxes the captured state (width, height, path, join
 * point, in that order) into PhotoUtils.scaleFileInternal.
 */
package photo.scale;

import android.graphics.Bitmap;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScaleFileClosure extends AroundClosure {
    public ScaleFileClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(36224);
        Object[] state = this.state;
        Bitmap bitmap = PhotoUtils.scaleFileInternal(Conversions.intValue(state[0]), Conversions.intValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(36224);
        return bitmap;
    }
}
