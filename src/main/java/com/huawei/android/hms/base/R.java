package com.huawei.android.hms.base;

public final class R {

    private R() {
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 0x7f070250;

        public static final int upsdk_margin_m = 0x7f070251;

        public static final int upsdk_margin_xs = 0x7f070252;

        public static final int upsdk_master_body_2 = 0x7f070253;

        public static final int upsdk_master_subtitle = 0x7f070254;

        private dimen() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f06007c;

        public static final int emui_color_gray_10 = 0x7f06007d;

        public static final int emui_color_gray_7 = 0x7f06007e;

        public static final int upsdk_color_gray_1 = 0x7f06016b;

        public static final int upsdk_color_gray_10 = 0x7f06016c;

        public static final int upsdk_color_gray_7 = 0x7f06016d;

        private color() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 0x7f080304;

        public static final int upsdk_cancel_normal = 0x7f080305;

        public static final int upsdk_cancel_pressed_bg = 0x7f080306;

        public static final int upsdk_third_download_bg = 0x7f080307;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 0x7f090046;

        public static final int allsize_textview = 0x7f090061;

        public static final int appsize_textview = 0x7f09006e;

        public static final int cancel_bg = 0x7f0900a6;

        public static final int cancel_imageview = 0x7f0900a8;

        public static final int content_layout = 0x7f0900ce;

        public static final int content_textview = 0x7f0900cf;

        public static final int divider = 0x7f0900f7;

        public static final int download_info_progress = 0x7f0900f8;

        public static final int enable_service_text = 0x7f09011d;

        public static final int hms_message_text = 0x7f09016b;

        public static final int hms_progress_bar = 0x7f09016c;

        public static final int hms_progress_text = 0x7f09016d;

        public static final int name_layout = 0x7f090286;

        public static final int name_textview = 0x7f090287;

        public static final int scroll_layout = 0x7f0903d3;

        public static final int size_layout = 0x7f0903ed;

        public static final int third_app_dl_progress_text = 0x7f090439;

        public static final int third_app_dl_progressbar = 0x7f09043a;

        public static final int third_app_warn_text = 0x7f09043b;

        public static final int version_layout = 0x7f09052c;

        public static final int version_textview = 0x7f09052d;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0c003d;

        public static final int hms_download_progress = 0x7f0c00aa;

        public static final int upsdk_app_dl_progress_dialog = 0x7f0c01ab;

        public static final int upsdk_ota_update_view = 0x7f0c01ac;

        private layout() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f1100e8;

        private style() {
        }
    }

    public static final class string {
        public static final int ag_sdk_cbg_root = 0x7f100021;

        public static final int hms_abort = 0x7f100086;

        public static final int hms_abort_message = 0x7f100087;

        public static final int hms_bindfaildlg_message = 0x7f100088;

        public static final int hms_bindfaildlg_title = 0x7f100089;

        public static final int hms_cancel = 0x7f10008a;

        public static final int hms_cancel_after_cancel = 0x7f10008b;

        public static final int hms_cancel_install_message = 0x7f10008c;

        public static final int hms_check_failure = 0x7f10008d;

        public static final int hms_checking = 0x7f10008e;

        public static final int hms_confirm = 0x7f10008f;

        public static final int hms_download_failure = 0x7f100090;

        public static final int hms_download_no_space = 0x7f100091;

        public static final int hms_download_retry = 0x7f100092;

        public static final int hms_downloading_loading = 0x7f100093;

        public static final int hms_install = 0x7f100094;

        public static final int hms_install_after_cancel = 0x7f100095;

        public static final int hms_install_message = 0x7f100096;

        public static final int hms_is_spoof = 0x7f100097;

        public static final int hms_retry = 0x7f10009b;

        public static final int hms_spoof_hints = 0x7f10009c;

        public static final int hms_update = 0x7f10009d;

        public static final int hms_update_continue = 0x7f10009e;

        public static final int hms_update_message = 0x7f10009f;

        public static final int hms_update_message_new = 0x7f1000a0;

        public static final int hms_update_nettype = 0x7f1000a1;

        public static final int hms_update_title = 0x7f1000a2;

        public static final int upsdk_app_download_info_new = 0x7f10030b;

        public static final int upsdk_app_download_installing = 0x7f10030c;

        public static final int upsdk_app_size = 0x7f10030d;

        public static final int upsdk_app_version = 0x7f10030e;

        public static final int upsdk_appstore_install = 0x7f10030f;

        public static final int upsdk_cancel = 0x7f100310;

        public static final int upsdk_checking_update_prompt = 0x7f100311;

        public static final int upsdk_choice_update = 0x7f100312;

        public static final int upsdk_detail = 0x7f100313;

        public static final int upsdk_getting_message_fail_prompt_toast = 0x7f100314;

        public static final int upsdk_mobile_dld_warn = 0x7f100315;

        public static final int upsdk_no_available_network_prompt_toast = 0x7f100316;

        public static final int upsdk_ota_app_name = 0x7f100317;

        public static final int upsdk_ota_cancel = 0x7f100318;

        public static final int upsdk_ota_force_cancel_new = 0x7f100319;

        public static final int upsdk_ota_notify_updatebtn = 0x7f10031a;

        public static final int upsdk_ota_title = 0x7f10031b;

        public static final int upsdk_storage_utils = 0x7f10031c;

        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f10031d;

        public static final int upsdk_third_app_dl_install_failed = 0x7f10031e;

        public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f10031f;

        public static final int upsdk_update_check_no_new_version = 0x7f100320;

        private string() {
        }
    }

}
