/*
 * Holds the four request values and turns them into the JSON body of a new-API ad request.
 */
package com.dalsalia.huyusdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a new-API ad request.
 */
public class NewApiRequest {
    private final String codeId;
    private final String appId;
    private final String appKey;
    private final String packageName;

    public NewApiRequest(String codeId, String appId, String appKey, String packageName) {
        this.codeId = codeId;
        this.appId = appId;
        this.appKey = appKey;
        this.packageName = packageName;
    }

    /**
     * Builds a fresh object on every call. org.json's put removes a key whose value is null, so an
     * unset value leaves its key out of the body.
     */
    public JSONObject generateRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("codeId", codeId);
            body.put("appId", appId);
            body.put("appKey", appKey);
            body.put("packageName", packageName);
        } catch (JSONException e) {
            // put fails only for non-finite numbers
        }
        return body;
    }
}
