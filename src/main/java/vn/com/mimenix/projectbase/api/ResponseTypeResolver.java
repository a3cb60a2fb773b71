package vn.com.mimenix.projectbase.api;

/**
 * The list resolver under the name the account requests import.
 */
public class ResponseTypeResolver extends vn.com.mimenix.projectbase.list.ResponseTypeResolver {
}
