package com.alririo.api.push.bean;

/**
 * The "extra" JSON of a clicked push; tag is set from the message.
 */
public class PushMsgExtroBean {
    public String tag;
}
