// Stand-in for Umeng Push's message (UMessage).
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String activity;
    public String after_open;
    public String alias;
    public int builder_id;
    public String custom;
    public String display_type;
    public String icon;
    public String img;
    public String message_id;
    public String msg_id;
    public String pulled_package;
    public String pulled_service;
    public int random_min;
    public String sound;
    public String task_id;
    public String text;
    public String ticker;
    public String title;
    public String url;
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "UMessage{msg_id=" + msg_id + ", task_id=" + task_id + ", display_type=" + display_type
                + ", after_open=" + after_open + ", title=" + title + ", text=" + text + ", extra=" + extra + "}";
    }
}
