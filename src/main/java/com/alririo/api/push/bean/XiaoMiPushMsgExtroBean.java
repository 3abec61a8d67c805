package com.alririo.api.push.bean;

/**
 * The JSON content of a clicked Mi Push message, as the observers get it.
 */
public class XiaoMiPushMsgExtroBean {
    private String tag;
    private String taskid;
    private PushMsgExtroBean extra;

    public String getTag() {
        return tag;
    }

    public String getTaskid() {
        return taskid;
    }

    public PushMsgExtroBean getExtra() {
        return extra;
    }
}
