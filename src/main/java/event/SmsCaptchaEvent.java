package event;

/**
 * EventBus event about an SMS captcha, which the risk-check SMS page subscribes to.
 */
public class SmsCaptchaEvent {
}
