package vn.com.mimenix.cliptv.events;

/**
 * Event that carries no data.
 */
public class NoOpEvent {

}
