/*
 * Mutable holder pairing a clicked push's extra object with its tag and task id; each getter
 * returns what its setter last stored, or null until then.
 */
package com.alririo.api.push.bean;

/**
 * A clicked Umeng push as the observers get it.
 */
public class UmengPushMsgExtroBean {
    private PushMsgExtroBean extra;
    private String tag;
    private String taskid;

    public PushMsgExtroBean getExtra() {
        return extra;
    }

    public void setExtra(PushMsgExtroBean extra) {
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
