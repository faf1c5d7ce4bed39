package com.ixsavel.activity;

public final class R {
            public static final class styleable
    {
        public static final int AdsAttrs_adSize = 0;

        public static final int AdsAttrs_adSizes = 1;

        public static final int AdsAttrs_adUnitId = 2;

        public static final int LoadingImageView_circleCrop = 2;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

        public static final int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };

        public static final int[] LoadingImageView = { 2130771971, 2130771972, 2130771973 };
    }

    public static final class attr
    {
        public static final int adSize = 2130771968;

        public static final int adSizes = 2130771969;

        public static final int adUnitId = 2130771970;

        public static final int circleCrop = 2130771973;

        public static final int imageAspectRatio = 2130771972;

        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class drawable
    {
        public static final int ic_launcher = 2130837504;
    }

    public static final class integer
    {
        public static final int google_play_services_version = 2131034112;
    }

    public static final class string
    {
        public static final int accept = 2130903042;
        public static final int app_name = 2130903041;
        public static final int auth_google_play_services_client_facebook_display_name = 2130903043;
        public static final int auth_google_play_services_client_google_display_name = 2130903044;
        public static final int common_google_play_services_unknown_issue = 2130903040;
        public static final int create_calendar_message = 2130903045;
        public static final int create_calendar_title = 2130903046;
        public static final int decline = 2130903047;
        public static final int store_picture_message = 2130903048;
        public static final int store_picture_title = 2130903049;
    }

    public static final class style
    {
        public static final int AppTheme = 2130968576;
        public static final int Theme_IAPTheme = 2130968577;
        public static final int Theme_NoBackground = 2130968578;
    }

    public static final class id
    {
        public static final int adjust_height = 2131099648;
        public static final int adjust_width = 2131099649;
        public static final int none = 2131099650;
    }
}
