package com.drarelin.lib;

public final class R {
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int info=0x7f020002;
        public static final int infoicon=0x7f020003;
        public static final int line=0x7f020004;
        public static final int line3=0x7f020005;
        public static final int loading_logo=0x7f020006;
        public static final int punchbox_btn_close=0x7f02006f;
        public static final int punchbox_btn_close_l=0x7f020070;
        public static final int punchbox_btn_close_lpad=0x7f020071;
        public static final int punchbox_btn_close_pad=0x7f020072;
        public static final int title_bg=0x7f020073;
        public static final int title_logo=0x7f020074;
    }
    public static final class id {
        public static final int download_icon=0x7f08000e;
        public static final int download_name=0x7f08000f;
        public static final int fileName=0x7f080014;
        public static final int imageView=0x7f080013;
        public static final int notification_background=0x7f08008d;
        public static final int notification_icon=0x7f08008f;
        public static final int notification_layout=0x7f08008e;
        public static final int notification_name=0x7f080091;
        public static final int notification_title=0x7f080090;
        public static final int progress=0x7f080015;
        public static final int rate=0x7f080016;
        public static final int update_notification_progressbar=0x7f080012;
        public static final int update_notification_progressblock=0x7f080011;
        public static final int update_notification_progresstext=0x7f080010;
    }
    public static final class layout {
        public static final int app_download_notification=0x7f030000;
        public static final int dz_loading_page=0x7f030002;
        public static final int download_notification_layout=0x7f030001;
        public static final int notification=0x7f030028;
    }
    public static final class string {
        public static final int Cancel=0x7f05000f;
        public static final int Ensure=0x7f05000e;
        public static final int activity_remote_service_binding=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int billing=0x7f050011;
        public static final int billingNext=0x7f05001c;
        public static final int billingNextText=0x7f05001b;
        public static final int billingNextintro=0x7f05001d;
        public static final int billingText=0x7f050014;
        public static final int billingintro=0x7f050017;
        public static final int bodyHint=0x7f050007;
        public static final int charsetHint=0x7f05000a;
        public static final int check_sign_failed=0x7f050010;
        public static final int clean=0x7f05001a;
        public static final int confirm_install=0x7f05000d;
        public static final int confirm_install_hint=0x7f05000c;
        public static final int notify_urlHint=0x7f050009;
        public static final int out_trade_noHint=0x7f050005;
        public static final int partnerHint=0x7f050003;
        public static final int query=0x7f050012;
        public static final int queryText=0x7f050016;
        public static final int queryintro=0x7f050019;
        public static final int remote_call_failed=0x7f050002;
        public static final int sellerHint=0x7f050004;
        public static final int signTypeHint=0x7f05000b;
        public static final int subjectHint=0x7f050006;
        public static final int total_feeHint=0x7f050008;
        public static final int unsub=0x7f050013;
        public static final int unsubText=0x7f050015;
        public static final int unsubintro=0x7f050018;
        public static final int weiboAuthFailed=0x7f05001e;
        public static final int weibosdk_demo_code_text_hint=0x7f050024;
        public static final int weibosdk_demo_obtain_token_via_code=0x7f050021;
        public static final int weibosdk_demo_obtain_token_via_signature=0x7f05001f;
        public static final int weibosdk_demo_obtain_token_via_sso=0x7f050020;
        public static final int weibosdk_demo_toast_auth_canceled=0x7f05002a;
        public static final int weibosdk_demo_toast_auth_failed=0x7f050029;
        public static final int weibosdk_demo_toast_auth_success=0x7f050028;
        public static final int weibosdk_demo_toast_obtain_token_failed=0x7f05002c;
        public static final int weibosdk_demo_toast_obtain_token_success=0x7f05002b;
        public static final int weibosdk_demo_token_has_existed=0x7f050023;
        public static final int weibosdk_demo_token_info=0x7f050022;
        public static final int weibosdk_demo_token_text_hint=0x7f050025;
        public static final int weibosdk_demo_token_to_string_format=0x7f050026;
        public static final int weibosdk_demo_token_to_string_format_1=0x7f050027;
    }
}
