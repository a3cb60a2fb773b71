package com.example.jesus.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int end_angle = 2130968895;
        public static final int init_position = 2130968986;
        public static final int max = 2130969055;
        public static final int pointer_color = 2130969103;
        public static final int pointer_halo_color = 2130969106;
        public static final int pointer_size = 2130969111;
        public static final int show_text = 2130969215;
        public static final int start_angle = 2130969233;
        public static final int text_color = 2130969310;
        public static final int text_size = 2130969311;
        public static final int wheel_active_color = 2130969386;
        public static final int wheel_size = 2130969387;
        public static final int wheel_unactive_color = 2130969388;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689568;

        private string() {
        }
    }

    public static final class styleable {
        public static final int HoloCircleSeekBar_end_angle = 0;
        public static final int HoloCircleSeekBar_init_position = 1;
        public static final int HoloCircleSeekBar_max = 2;
        public static final int HoloCircleSeekBar_pointer_color = 3;
        public static final int HoloCircleSeekBar_pointer_halo_color = 4;
        public static final int HoloCircleSeekBar_pointer_size = 5;
        public static final int HoloCircleSeekBar_show_text = 6;
        public static final int HoloCircleSeekBar_start_angle = 7;
        public static final int HoloCircleSeekBar_text_color = 8;
        public static final int HoloCircleSeekBar_text_size = 9;
        public static final int HoloCircleSeekBar_wheel_active_color = 10;
        public static final int HoloCircleSeekBar_wheel_size = 11;
        public static final int HoloCircleSeekBar_wheel_unactive_color = 12;
        public static final int[] HoloCircleSeekBar = {2130968895, 2130968986, 2130969055, 2130969103, 2130969106, 2130969111, 2130969215, 2130969233, 2130969310, 2130969311, 2130969386, 2130969387, 2130969388};

        private styleable() {
        }
    }
}
