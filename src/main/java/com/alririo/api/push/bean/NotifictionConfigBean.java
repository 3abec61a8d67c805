/*
 * Holds the parsed notification config: a single body object whose getters expose the builder id,
 * a count and the sound, vibrate and lights flags.
 */
package com.alririo.api.push.bean;

/**
 * The notification config JSON given to AbstractUmengPush.init: {"body": {...}}.
 */
public class NotifictionConfigBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * When Gson parses the JSON, keys it leaves out keep the Java defaults 0 and false, and body
     * stays null if the JSON has no body key.
     */
    public static class BodyBean {
        private int builder_id;
        private int count;
        private boolean play_sound;
        private boolean play_vibrate;
        private boolean play_lights;

        public int getBuilder_id() {
            return builder_id;
        }

        public int getCount() {
            return count;
        }

        public boolean isPlay_sound() {
            return play_sound;
        }

        public boolean isPlay_vibrate() {
            return play_vibrate;
        }

        public boolean isPlay_lights() {
            return play_lights;
        }
    }
}
