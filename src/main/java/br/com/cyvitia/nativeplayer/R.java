package br.com.cyvitia.nativeplayer;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int dash = 0x7f040194;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f060023;
        public static final int gray_400 = 0x7f0600b8;
        public static final int gray_600 = 0x7f0600b9;
        public static final int light_blue_400 = 0x7f0600be;
        public static final int light_blue_600 = 0x7f0600bf;
        public static final int purple_200 = 0x7f06034c;
        public static final int purple_500 = 0x7f06034d;
        public static final int purple_700 = 0x7f06034e;
        public static final int red = 0x7f06034f;
        public static final int scrubber = 0x7f060352;
        public static final int teal_200 = 0x7f06035e;
        public static final int teal_700 = 0x7f06035f;
        public static final int white = 0x7f060362;
    }

    public static final class dimen {
        private dimen() {}

        public static final int dimen_button = 0x7f0700c6;
        public static final int label_text_sizes = 0x7f0700fa;
        public static final int spacing_10x = 0x7f070382;
        public static final int spacing_1x = 0x7f070383;
        public static final int spacing_2x = 0x7f070384;
        public static final int spacing_3x = 0x7f070385;
        public static final int spacing_4x = 0x7f070386;
        public static final int spacing_5x = 0x7f070387;
        public static final int spacing_6x = 0x7f070388;
        public static final int spacing_7x = 0x7f070389;
        public static final int spacing_8x = 0x7f07038a;
        public static final int spacing_9x = 0x7f07038b;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ffw = 0x7f08016c;
        public static final int ic_launcher_background = 0x7f0801cd;
        public static final int ic_launcher_foreground = 0x7f0801ce;
        public static final int pause = 0x7f0802f1;
        public static final int pip = 0x7f0802f2;
        public static final int play = 0x7f0802f9;
        public static final int rev = 0x7f0802ff;
        public static final int sbt = 0x7f080315;
    }

    public static final class id {
        private id() {}

        public static final int bottom_control = 0x7f0a006f;
        public static final int custom_layout = 0x7f0a00fd;
        public static final int exo_pause = 0x7f0a016a;
        public static final int exo_play = 0x7f0a016b;
        public static final int exo_position = 0x7f0a016e;
        public static final int exo_progress = 0x7f0a0170;
        public static final int up_control = 0x7f0a0430;
        public static final int video_view = 0x7f0a0439;
    }

    public static final class layout {
        private layout() {}

        public static final int sample_player_view = 0x7f0d00f9;
        public static final int vod_player_control = 0x7f0d010e;
        public static final int vod_player_view = 0x7f0d010f;
    }

    public static final class raw {
        private raw() {}

        public static final int vmap = 0x7f120004;
    }

    public static final class string {
        private string() {}

        public static final int ad_tag_url = 0x7f13001e;
        public static final int app_name = 0x7f130021;
        public static final int content_url = 0x7f13005d;
        public static final int media_url_dash = 0x7f1300f2;
    }

    public static final class style {
        private style() {}

        public static final int Theme_SbtPlayer = 0x7f1402da;
        public static final int Widget_Theme_SbtPlayer_MyView = 0x7f1404d8;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] PlayerView = {
                0x7f04002a, 0x7f04002b, 0x7f040050, 0x7f04006d, 0x7f040094,
                0x7f040170, 0x7f040194, 0x7f0401a2, 0x7f040260, 0x7f040261,
                0x7f0402ae, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5, 0x7f040418,
                0x7f040419, 0x7f040427, 0x7f040428, 0x7f040429, 0x7f04042a,
                0x7f04042b, 0x7f04048b, 0x7f040490, 0x7f040492, 0x7f040495,
                0x7f0404de, 0x7f040561, 0x7f040581, 0x7f040598, 0x7f0405a0,
                0x7f0405a1
        };
        public static final int PlayerView_ad_marker_color = 0x00000000;
        public static final int PlayerView_ad_marker_width = 0x00000001;
        public static final int PlayerView_auto_show = 0x00000002;
        public static final int PlayerView_bar_height = 0x00000003;
        public static final int PlayerView_buffered_color = 0x00000004;
        public static final int PlayerView_controller_layout_id = 0x00000005;
        public static final int PlayerView_dash = 0x00000006;
        public static final int PlayerView_default_artwork = 0x00000007;
        public static final int PlayerView_hide_during_ads = 0x00000008;
        public static final int PlayerView_hide_on_touch = 0x00000009;
        public static final int PlayerView_keep_content_on_player_reset = 0x0000000a;
        public static final int PlayerView_played_ad_marker_color = 0x0000000b;
        public static final int PlayerView_played_color = 0x0000000c;
        public static final int PlayerView_player_layout_id = 0x0000000d;
        public static final int PlayerView_repeat_toggle_modes = 0x0000000e;
        public static final int PlayerView_resize_mode = 0x0000000f;
        public static final int PlayerView_scrubber_color = 0x00000010;
        public static final int PlayerView_scrubber_disabled_size = 0x00000011;
        public static final int PlayerView_scrubber_dragged_size = 0x00000012;
        public static final int PlayerView_scrubber_drawable = 0x00000013;
        public static final int PlayerView_scrubber_enabled_size = 0x00000014;
        public static final int PlayerView_show_buffering = 0x00000015;
        public static final int PlayerView_show_shuffle_button = 0x00000016;
        public static final int PlayerView_show_timeout = 0x00000017;
        public static final int PlayerView_shutter_background_color = 0x00000018;
        public static final int PlayerView_surface_type = 0x00000019;
        public static final int PlayerView_time_bar_min_update_interval = 0x0000001a;
        public static final int PlayerView_touch_target_height = 0x0000001b;
        public static final int PlayerView_unplayed_color = 0x0000001c;
        public static final int PlayerView_use_artwork = 0x0000001d;
        public static final int PlayerView_use_controller = 0x0000001e;
    }
}
