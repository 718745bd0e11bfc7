/*
 * Closure handed to UncheckedExceptionAspect by the Bitmap overload of PhotoUtils.scalePicture.
 * Its run ignores its args parameter and unboxes the captured state (width, height, bitmap, join
 * point, in that order) into PhotoUtils.scaleBitmapInternal.
 */
package photo.scale;

import android.graphics.Bitmap;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ScaleBitmapClosure extends AroundClosure {
    public ScaleBitmapClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(36238);
        Object[] state = this.state;
        Bitmap bitmap = PhotoUtils.scaleBitmapInternal(Conversions.intValue(state[0]), Conversions.intValue(state[1]), (Bitmap) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(36238);
        return bitmap;
    }
}
