package event;

/**
 * EventBus event of a country picked for a phone number, which the risk-check SMS page subscribes to.
 */
public class CountrySelectedEvent {
}
