/*
 * JSONObject built from a reply body that also holds fields ApiRequest fills in: status, error
 * message, total, the raw text of the data field, and the original JSON in source. parseList turns
 * data, which must be a JSON array, into a typed list either through a JsonParser set with
 * setListParser or by Gson per element.
 */
package vn.com.mimenix.projectbase.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse extends JSONObject {
    /**
     * Stays unsetCode until ApiRequest reads a status, and parseList puts it back to unsetCode
     * when conversion fails, so isSuccess then returns false.
     */
    public int status = ResponseCodes.unsetCode;
    public String data;
    public String errorMessage;
    public String source;
    public int total = 0;

    private JsonParser<?> listParser;

    public ApiResponse() {
        super();
    }
    public Boolean isSuccess() {
        return status == ResponseCodes.successCode;
    }
    public void setListParser(JsonParser<?> listParser) {
        this.listParser = listParser;
    }
    public <T>List<T> parseList(Class<T> cls)
    {
        List<T> list = new ArrayList<>();
        JSONArray jList = null;
        try {
              // If data is not a JSON array, only errorMessage is set and an empty list is
              // returned; status is left as it was.
              jList = new JSONArray(data);
        }
        catch(JSONException e) {
            this.errorMessage = e.getMessage();
            return list;
        }
        try {
            if (listParser != null)
                list = (List<T>)listParser.parse(jList);
            else {
                Gson gson = new Gson();
                for (int i = 0; i < jList.length(); i++) {
                    try {
                        // Each element is converted on its own, so a bad one is skipped, recording
                        // its error and an unset status, while the others still reach the list.
                        T obj = gson.fromJson(jList.getString(i), cls);
                        list.add(obj);
                    } catch (JSONException jse) {
                        this.status = ResponseCodes.unsetCode;
                        this.errorMessage = jse.getMessage();
                    } catch (JsonSyntaxException je) {
                        this.status = ResponseCodes.unsetCode;
                        this.errorMessage = je.getMessage();
                        je.printStackTrace();
                    } catch (Exception e) {
                        this.status = ResponseCodes.unsetCode;
                        this.errorMessage = e.getMessage();
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (JSONException jse) {
            this.status = ResponseCodes.unsetCode;
            this.errorMessage = jse.getMessage();
        } catch (JsonSyntaxException je) {
            this.status = ResponseCodes.unsetCode;
            this.errorMessage = je.getMessage();
            je.printStackTrace();
        } catch (Exception e) {
            this.status = ResponseCodes.unsetCode;
            this.errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return list;
    }


    public ApiResponse(String json) throws JSONException {
        super(json);
        this.source = json;
    }
}
