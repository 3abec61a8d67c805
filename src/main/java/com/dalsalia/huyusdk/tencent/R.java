package com.dalsalia.huyusdk.tencent;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int gdt_banner_background = 0x7f070084;
        public static final int gdt_banner_default_icon = 0x7f070085;
        public static final int gdt_ic_back = 0x7f070086;
        public static final int gdt_ic_browse = 0x7f070087;
        public static final int gdt_ic_download = 0x7f070088;
        public static final int gdt_ic_enter_fullscreen = 0x7f070089;
        public static final int gdt_ic_exit_fullscreen = 0x7f07008a;
        public static final int gdt_ic_express_back_to_port = 0x7f07008b;
        public static final int gdt_ic_express_close = 0x7f07008c;
        public static final int gdt_ic_express_enter_fullscreen = 0x7f07008d;
        public static final int gdt_ic_express_pause = 0x7f07008e;
        public static final int gdt_ic_express_play = 0x7f07008f;
        public static final int gdt_ic_express_volume_off = 0x7f070090;
        public static final int gdt_ic_express_volume_on = 0x7f070091;
        public static final int gdt_ic_native_back = 0x7f070092;
        public static final int gdt_ic_native_download = 0x7f070093;
        public static final int gdt_ic_native_volume_off = 0x7f070094;
        public static final int gdt_ic_native_volume_on = 0x7f070095;
        public static final int gdt_ic_pause = 0x7f070096;
        public static final int gdt_ic_play = 0x7f070097;
        public static final int gdt_ic_progress_thumb_normal = 0x7f070098;
        public static final int gdt_ic_replay = 0x7f070099;
        public static final int gdt_ic_seekbar_background = 0x7f07009a;
        public static final int gdt_ic_seekbar_progress = 0x7f07009b;
        public static final int gdt_ic_volume_off = 0x7f07009c;
        public static final int gdt_ic_volume_on = 0x7f07009d;
        public static final int hys_ad_banner = 0x7f07009e;
        public static final int hys_tencent_ad = 0x7f0700bd;
        public static final int hys_tencent_ad_type_bg = 0x7f0700be;
        public static final int hys_tencent_close = 0x7f0700bf;
        public static final int hys_tencent_close_inter = 0x7f0700c0;
        public static final int hys_tencent_default_image = 0x7f0700c1;
        public static final int hys_tencent_divide = 0x7f0700c2;
        public static final int hys_tencent_jump_bg = 0x7f0700c3;
        public static final int hys_tencent_no_voice_btn = 0x7f0700c4;
        public static final int hys_tencent_oral = 0x7f0700c5;
        public static final int hys_tencent_voice_btn = 0x7f0700c6;
        public static final int hys_view_shape = 0x7f0700c8;

        private drawable() {
        }
    }

    public static final class id {
        public static final int hys_ad_icon = 0x7f0800f9;
        public static final int hys_banner_close = 0x7f0800ff;
        public static final int hys_banner_iv = 0x7f080100;
        public static final int hys_banner_layout = 0x7f080101;
        public static final int hys_close = 0x7f080107;
        public static final int hys_custom_container = 0x7f08010b;
        public static final int hys_des = 0x7f08010c;
        public static final int hys_desc_detail = 0x7f08010e;
        public static final int hys_gdt_media_view = 0x7f08010f;
        public static final int hys_image = 0x7f080111;
        public static final int hys_img_1 = 0x7f080112;
        public static final int hys_img_2 = 0x7f080113;
        public static final int hys_img_3 = 0x7f080114;
        public static final int hys_img_poster = 0x7f080115;
        public static final int hys_iv_ad = 0x7f080116;
        public static final int hys_iv_close = 0x7f080117;
        public static final int hys_iv_splash = 0x7f080118;
        public static final int hys_iv_splash_img = 0x7f080119;
        public static final int hys_jump_layout = 0x7f08011a;
        public static final int hys_landing_page_close = 0x7f08011b;
        public static final int hys_landing_page_layout = 0x7f08011c;
        public static final int hys_media_layout = 0x7f08011d;
        public static final int hys_native_3img = 0x7f08011f;
        public static final int hys_native_3img_ad_container = 0x7f080120;
        public static final int hys_native_3img_desc = 0x7f080121;
        public static final int hys_native_3img_title = 0x7f080122;
        public static final int hys_root = 0x7f08012c;
        public static final int hys_tencent_ad_container = 0x7f08012e;
        public static final int hys_tencent_ad_type = 0x7f08012f;
        public static final int hys_tencent_ad_type2 = 0x7f080130;
        public static final int hys_tencent_big_icon = 0x7f080131;
        public static final int hys_tencent_countDown = 0x7f080132;
        public static final int hys_tencent_countDown_layout = 0x7f080133;
        public static final int hys_tencent_desc = 0x7f080134;
        public static final int hys_tencent_mediaView = 0x7f080135;
        public static final int hys_tencent_video_desc = 0x7f080136;
        public static final int hys_tencent_video_desc2 = 0x7f080137;
        public static final int hys_tencent_voice_control = 0x7f080138;
        public static final int hys_tencent_voice_control_button = 0x7f080139;
        public static final int hys_tencnet_video_title = 0x7f08013a;
        public static final int hys_tencnet_video_title2 = 0x7f08013b;
        public static final int hys_tentcent_iv_close = 0x7f08013c;
        public static final int hys_tentcent_iv_splash = 0x7f08013d;
        public static final int hys_tentcent_jump_layout = 0x7f08013e;
        public static final int hys_tentcent_tv_tick = 0x7f08013f;
        public static final int hys_text_layout = 0x7f080140;
        public static final int hys_title = 0x7f080141;
        public static final int hys_tv_tick = 0x7f080142;
        public static final int hys_video_icon = 0x7f080146;
        public static final int hys_video_icon2 = 0x7f080147;
        public static final int hys_view_detail = 0x7f08014c;
        public static final int native_container = 0x7f0802de;

        private id() {
        }
    }

    public static final class layout {
        public static final int hys_tencent_banner = 0x7f0b0061;
        public static final int hys_tencent_dialog = 0x7f0b0062;//腾讯弹层广告
        public static final int hys_tencent_layout_splash = 0x7f0b0063;//腾讯开屏广告
        public static final int hys_tencent_native_splash2 = 0x7f0b0064;
        public static final int hys_tencent_video = 0x7f0b0065;
        public static final int hys_tentcent_news = 0x7f0b0066;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0f0033;

        private string() {
        }
    }

    public static final class xml {
        public static final int gdt_file_path = 0x7f120002;

        private xml() {
        }
    }
}
