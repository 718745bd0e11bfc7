package verify.liveness;

import org.aspectj.lang.JoinPoint;

/**
 * Closure handed to MifiLogAspect. Its state holds the message, the options and the join point,
 * which run forwards to LivenessManager.logError.
 */
public class LogErrorClosure extends org.aspectj.runtime.internal.AroundClosure {
  @Override
  public Object run(final Object[] argumentsArray){
    final Object[] state = this.state;
    LivenessManager.logError((java.lang.String) state[0], (java.lang.String[]) state[1], (JoinPoint)state[2]);
    return null;
  }

  public LogErrorClosure(final Object[] arguments) {
    super(arguments);
  }
}
