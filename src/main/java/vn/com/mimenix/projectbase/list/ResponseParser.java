package vn.com.mimenix.projectbase.list;

/**
 * The custom list parser a request or list adapter may carry.
 */
public interface ResponseParser extends ListLoader {
}
