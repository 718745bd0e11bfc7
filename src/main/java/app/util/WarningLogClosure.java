/*
 * AspectJ around-closure that calls WarningLogCaller.logWarning with state slots 0, 1 and 2 as
 * message, options and join point, then returns null.
 */
package app.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarningLogClosure extends AroundClosure {

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WarningLogCaller.logWarning((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
    return null;
  }

  public WarningLogClosure(Object[] state) {
    super(state);
  }
}
