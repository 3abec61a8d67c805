package com.dalsalia.huyusdk.bean;

/**
 * The new-API answer: the ad in data, or the server's reason in errDesc when there is none.
 */
public class NewApiOutResult {
    public NewApiResult data;
    public String errDesc;
}
