package vega.com.vn.vegagoogle;

public final class R {
    private R() {}

    public static final class attr {
        public static final int buttonSize = 2130968701;
        public static final int circleCrop = 2130968768;
        public static final int colorScheme = 2130968813;
        public static final int imageAspectRatio = 2130968982;
        public static final int imageAspectRatioAdjust = 2130968983;
        public static final int scopeUris = 2130969182;

        private attr() {}
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099816;
        public static final int common_google_signin_btn_text_dark_default = 2131099817;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099818;
        public static final int common_google_signin_btn_text_dark_focused = 2131099819;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099820;
        public static final int common_google_signin_btn_text_light = 2131099821;
        public static final int common_google_signin_btn_text_light_default = 2131099822;
        public static final int common_google_signin_btn_text_light_disabled = 2131099823;
        public static final int common_google_signin_btn_text_light_focused = 2131099824;
        public static final int common_google_signin_btn_text_light_pressed = 2131099825;

        private color() {}
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231063;
        public static final int common_google_signin_btn_icon_dark = 2131231064;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231065;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231066;
        public static final int common_google_signin_btn_icon_light = 2131231069;
        public static final int common_google_signin_btn_icon_light_focused = 2131231070;
        public static final int common_google_signin_btn_icon_light_normal = 2131231071;
        public static final int common_google_signin_btn_text_dark = 2131231073;
        public static final int common_google_signin_btn_text_dark_focused = 2131231074;
        public static final int common_google_signin_btn_text_dark_normal = 2131231075;
        public static final int common_google_signin_btn_text_light = 2131231078;
        public static final int common_google_signin_btn_text_light_focused = 2131231079;
        public static final int common_google_signin_btn_text_light_normal = 2131231080;

        private drawable() {}
    }

    public static final class id {
        public static final int adjust_height = 2131296295;
        public static final int adjust_width = 2131296296;
        public static final int auto = 2131296302;
        public static final int dark = 2131296604;
        public static final int icon_only = 2131296781;
        public static final int light = 2131296874;
        public static final int none = 2131297048;
        public static final int standard = 2131297258;
        public static final int wide = 2131297612;

        private id() {}
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361807;

        private integer() {}
    }

    public static final class string {
        public static final int app_name = 2131689568;
        public static final int common_google_play_services_enable_button = 2131689736;
        public static final int common_google_play_services_enable_text = 2131689737;
        public static final int common_google_play_services_enable_title = 2131689738;
        public static final int common_google_play_services_install_button = 2131689739;
        public static final int common_google_play_services_install_title = 2131689741;
        public static final int common_google_play_services_notification_ticker = 2131689742;
        public static final int common_google_play_services_unknown_issue = 2131689743;
        public static final int common_google_play_services_unsupported_text = 2131689744;
        public static final int common_google_play_services_update_button = 2131689745;
        public static final int common_google_play_services_update_text = 2131689746;
        public static final int common_google_play_services_update_title = 2131689747;
        public static final int common_google_play_services_updating_text = 2131689748;
        public static final int common_open_on_phone = 2131689751;
        public static final int common_signin_button_text = 2131689752;
        public static final int common_signin_button_text_long = 2131689753;

        private string() {}
    }

    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{2130968768, 2130968982, 2130968983};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = new int[]{2130968701, 2130968813, 2130969182};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {}
    }
}
