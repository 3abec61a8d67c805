package com.dalsalia.huyusdk.xunfei;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int ifly_file_path = 2131886083;

        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689523;
        public static final int ifly_click_skip = 2131689627;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int hys_ad = 2131558400;
        public static final int hys_close = 2131558413;
        public static final int hys_divide = 2131558416;
        public static final int hys_jump_bg = 2131558422;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int hys_layout_splash = 2131427423;
        public static final int ifly_ad_download_notify = 2131427434;
        public static final int ifly_ad_jz_layout_standard = 2131427435;
        public static final int ifly_ad_splash_template = 2131427436;

        private layout() {
        }
    }

    public static final class id {
        public static final int hys_iv_ad = 2131230998;
        public static final int hys_iv_close = 2131230999;
        public static final int hys_iv_splash = 2131231000;
        public static final int hys_jump_layout = 2131231002;
        public static final int hys_tv_tick = 2131231042;
        public static final int ifly_ad_bottom_seek_bar = 2131231058;
        public static final int ifly_ad_cur_time = 2131231059;
        public static final int ifly_ad_fullscreen_btn = 2131231060;
        public static final int ifly_ad_layout_bottom = 2131231061;
        public static final int ifly_ad_layout_retry = 2131231062;
        public static final int ifly_ad_loading_progress = 2131231063;
        public static final int ifly_ad_play_state_btn = 2131231064;
        public static final int ifly_ad_retry_btn = 2131231065;
        public static final int ifly_ad_surface_container = 2131231066;
        public static final int ifly_ad_thumb = 2131231067;
        public static final int ifly_ad_total_time = 2131231068;
        public static final int ifly_ad_volume_btn = 2131231069;
        public static final int ifly_splash_skip = 2131231070;
        public static final int ifly_splash_web = 2131231071;
        public static final int notify_down_ctrl = 2131231474;
        public static final int notify_icon = 2131231475;
        public static final int notify_progress = 2131231476;
        public static final int notify_progress_status = 2131231477;
        public static final int notify_progress_title = 2131231478;
        public static final int notify_title = 2131231479;

        private id() {
        }
    }

    public static final class drawable {
        public static final int ifly_ad_background_circle = 2131165397;
        public static final int ifly_ad_btn_pause = 2131165398;
        public static final int ifly_ad_btn_start = 2131165399;
        public static final int ifly_ad_icon_download = 2131165400;
        public static final int ifly_ad_jz_bottom_progress = 2131165401;
        public static final int ifly_ad_jz_bottom_seek_progress = 2131165402;
        public static final int ifly_ad_jz_bottom_seek_thumb = 2131165403;
        public static final int ifly_ad_jz_click_pause_selector = 2131165404;
        public static final int ifly_ad_jz_click_play_selector = 2131165405;
        public static final int ifly_ad_jz_click_replay_selector = 2131165406;
        public static final int ifly_ad_jz_close_volume = 2131165407;
        public static final int ifly_ad_jz_enlarge = 2131165408;
        public static final int ifly_ad_jz_loading = 2131165409;
        public static final int ifly_ad_jz_loading_bg = 2131165410;
        public static final int ifly_ad_jz_open_volume = 2131165411;
        public static final int ifly_ad_jz_pause_normal = 2131165412;
        public static final int ifly_ad_jz_pause_pressed = 2131165413;
        public static final int ifly_ad_jz_play_normal = 2131165414;
        public static final int ifly_ad_jz_play_pressed = 2131165415;
        public static final int ifly_ad_jz_replay_normal = 2131165416;
        public static final int ifly_ad_jz_replay_pressed = 2131165417;
        public static final int ifly_ad_jz_seek_thumb_normal = 2131165418;
        public static final int ifly_ad_jz_seek_thumb_pressed = 2131165419;
        public static final int ifly_ad_jz_shrink = 2131165420;
        public static final int ifly_ad_jz_square_bg = 2131165421;

        private drawable() {
        }
    }
}
