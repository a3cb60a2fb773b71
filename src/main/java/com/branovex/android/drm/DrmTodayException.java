/*
 * Represents a failed DRMtoday request as an exception carrying a numeric error code and an
 * optional server message. fromResponse maps an HTTP status and response body to a code and
 * readable message, parsing an XML body for unrecognized statuses, then attaches any
 * x-dt-error-message header values. toString appends that server message to the usual exception
 * text.
 */
package com.branovex.android.drm;

import com.branovex.utils.Logger;
import com.branovex.utils.StringUtils;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The custom exception type that gets throws upon issues with the
 * DRMtoday customer facing or onboarding server.
 */
public class DrmTodayException extends Exception {

    /**
     * Codes set by fromResponse: 0 unknown, 1 invalid request, 2 unauthorized, 3 not found, 6 too
     * many concurrent sessions.
     */
    private int errorCode;
    private String serverMessage;


    public DrmTodayException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Keeps the cause but leaves serverMessage null.
     */
    public DrmTodayException(String message, int errorCode, Exception cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public DrmTodayException(String message, int errorCode, String serverMessage) {
        super(message);
        this.errorCode = errorCode;
        this.serverMessage = serverMessage;
    }

    public static DrmTodayException fromResponse(int responseCode, String response, Map<String, List<String>> responseHeaders) {
        int errorCode;
        String errorMessage;
        switch (responseCode) {
            case 204: {
                errorCode = 3;
                errorMessage = "The requested content could not be found";
                break;
            }
            case 403: {
                errorCode = 2;
                // Example: a 403 whose body contains "Too many concurrent streams" yields code 6;
                // any other 403 body, or none, yields code 2.
                if (response != null && response.contains("Too many concurrent streams")) {
                    errorCode = 6;
                    errorMessage = "Too many concurrent sessions";
                } else {
                    errorMessage = "The license request could not be authorized";
                }
                break;
            }
            case 404: {
                errorCode = 3;
                errorMessage = "License Key not found";
                break;
            }
            case 412: {
                errorCode = 1;
                errorMessage = "The request was invalid";
                if (response != null) {
                    // Two wordings of the merchant error map to one message; the code stays 1
                    // either way.
                    if (response.contains("Merchant not found") || response.contains("Could not find merchant")) {
                        errorMessage = "Merchant not found";
                    }
                }
                break;
            }
            default: {
                if (response == null) {
                    errorCode = 0;
                    errorMessage = "Unknown error";
                } else {
                    errorMessage = "Unknown error";
                    try {
                        // Try to parse the error message
                        DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        // never resolve external entities referenced by the server response
                        documentBuilder.setEntityResolver(new EntityResolver() {
                            @Override
                            public InputSource resolveEntity(String publicId, String systemId) {
                                // Every external entity resolves to empty content instead of being
                                // fetched.
                                return new InputSource(new StringReader(""));
                            }
                        });
                        Document doc = documentBuilder.parse(new ByteArrayInputStream(response.getBytes(Charset.forName("UTF-8"))));
                        String message = doc.getDocumentElement().getAttribute("errorMessage");
                        errorMessage = message;
                        // Example: a root errorMessage starting with "Missing assetIds" gives code
                        // 3; any other value gives code 0, with the attribute text as the message.
                        if (errorMessage.startsWith("Missing assetIds")) {
                            errorCode = 3;
                        } else {
                            errorCode = 0;
                        }
                    } catch (Exception e) {
                        // On a parse failure errorMessage was never reassigned, so it stays
                        // "Unknown error" with code 0.
                        Logger.log("DrmToday", "Unable to parse error response: " + response, e);
                        errorCode = 0;
                    }
                }
                break;
            }
        }

        // Extract errors
        String serverMessage = null;
        if (responseHeaders != null) {
            // The lookup uses this exact lowercase key; several values are joined, for example [a,
            // b] becomes "a; b", and a missing or empty list leaves serverMessage null.
            List<String> strings = responseHeaders.get("x-dt-error-message");
            if (strings != null && strings.size() > 0) {
                serverMessage = StringUtils.join(strings , "; ");
            }
        }

        DrmTodayException mex = new DrmTodayException(errorMessage, errorCode);
        mex.serverMessage = serverMessage;
        return mex;
    }

    @Override
    public String toString() {
        String str = super.toString();
        // Example: with a server message the text ends in ": " followed by it; without one it is
        // the plain Throwable text of class name and message.
        if (this.serverMessage != null) {
            str += ": " + this.serverMessage;
        }
        return str;
    }
}
