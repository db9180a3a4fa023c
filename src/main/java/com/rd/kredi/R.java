package com.rd.kredi;

public final class R {
    private R() {}

    public static final class color {
        public static int accent_gold = 2131034137;
        public static int accent_teal = 2131034140;
        public static int background_dark = 2131034143;
        public static int blue = 2131034148;
        public static int card_dark = 2131034159;
        public static int day_background = 2131034175;
        public static int day_card_background = 2131034176;
        public static int day_divider = 2131034177;
        public static int day_drawer_background = 2131034178;
        public static int day_drawer_header_background = 2131034179;
        public static int day_edittext_background = 2131034180;
        public static int day_switch = 2131034181;
        public static int day_text_primary = 2131034182;
        public static int day_text_secondary = 2131034183;
        public static int deep_orange = 2131034184;
        public static int drawer_item_selected = 2131034227;
        public static int gold_gradient_end = 2131034232;
        public static int gold_gradient_start = 2131034233;
        public static int green = 2131034234;
        public static int green_dark = 2131034235;
        public static int orange = 2131034891;
        public static int primary_dark = 2131034893;
        public static int purple = 2131034902;
        public static int red = 2131034903;
        public static int white = 2131034918;
        public static int white_33 = 2131034919;
        public static int white_50 = 2131034920;
        public static int white_66 = 2131034921;

        private color() {}
    }

    public static final class drawable {
        public static int bg_badge_free = 2131165305;
        public static int bg_badge_pro = 2131165306;
        public static int bg_btn_circle = 2131165307;
        public static int bg_btn_pro = 2131165308;
        public static int bg_btn_save = 2131165309;
        public static int bg_btn_send_sms = 2131165310;
        public static int bg_btn_share = 2131165311;
        public static int bg_btn_support = 2131165312;
        public static int bg_btn_theme = 2131165313;
        public static int bg_contact_item = 2131165314;
        public static int bg_dial_halo = 2131165315;
        public static int bg_dialog = 2131165316;
        public static int bg_drawer = 2131165317;
        public static int bg_drawer_header = 2131165318;
        public static int bg_drawer_item = 2131165319;
        public static int bg_edittext = 2131165320;
        public static int bg_scan_line_glow = 2131165321;
        public static int bg_switch_thumb = 2131165322;
        public static int bg_viewfinder_rounded = 2131165323;
        public static int copy_btn = 2131165351;
        public static int ic_back = 2131165361;
        public static int ic_call = 2131165362;
        public static int ic_contact = 2131165371;
        public static int ic_dial = 2131165372;
        public static int ic_flash = 2131165373;
        public static int ic_galery = 2131165374;
        public static int ic_history = 2131165375;
        public static int ic_launcher_background = 2131165377;
        public static int ic_menu = 2131165381;
        public static int ic_refresh = 2131165386;
        public static int ic_scan = 2131165387;
        public static int ic_send = 2131165389;
        public static int neon_rect = 2131165449;
        public static int round_rectangle = 2131165464;
        public static int share_btn = 2131165465;
        public static int theme_1 = 2131165467;
        public static int theme_2 = 2131165468;
        public static int theme_3 = 2131165469;
        public static int theme_4 = 2131165470;

        private drawable() {}
    }

    public static final class id {
        public static int bottomToolbar = 2131230817;
        public static int btnCallUssd = 2131230822;
        public static int btnCancelRequest = 2131230823;
        public static int btnChangeTheme = 2131230824;
        public static int btnClearAll = 2131230825;
        public static int btnContactSupport = 2131230826;
        public static int btnCopy = 2131230827;
        public static int btnExecuteUssd = 2131230828;
        public static int btnFlash = 2131230829;
        public static int btnGallery = 2131230830;
        public static int btnHistory = 2131230831;
        public static int btnHistoryCopy = 2131230832;
        public static int btnHistoryDial = 2131230833;
        public static int btnHistorySend = 2131230834;
        public static int btnMainAction = 2131230835;
        public static int btnMenu = 2131230836;
        public static int btnPickContact = 2131230837;
        public static int btnReload = 2131230838;
        public static int btnSaveSettings = 2131230839;
        public static int btnSend = 2131230840;
        public static int btnSendRequest = 2131230841;
        public static int btnSendSms = 2131230842;
        public static int btnShare = 2131230843;
        public static int btnToggleCustom = 2131230844;
        public static int btnUssd = 2131230845;
        public static int cardActivation = 2131230850;
        public static int cardMobileMoney = 2131230851;
        public static int cardProActive = 2131230852;
        public static int codeResultBar = 2131230871;
        public static int dialButtonContainer = 2131230903;
        public static int dialHalo = 2131230904;
        public static int drawerLayout = 2131230921;
        public static int editAirtelPurchaseUssd = 2131230928;
        public static int editAirtelUssd = 2131230929;
        public static int editCustomUssd = 2131230930;
        public static int editOrangePurchaseUssd = 2131230931;
        public static int editOrangeUssd = 2131230932;
        public static int editSendContact = 2131230933;
        public static int editSendPhone = 2131230934;
        public static int editUssdAmount = 2131230935;
        public static int editUssdNumber = 2131230936;
        public static int editYasPurchaseUssd = 2131230937;
        public static int editYasUssd = 2131230938;
        public static int emptyView = 2131230943;
        public static int etPhoneNumber = 2131230948;
        public static int imgGalleryPreview = 2131230995;
        public static int layoutCall = 2131231009;
        public static int layoutCustomUssd = 2131231010;
        public static int layoutMail = 2131231011;
        public static int layoutPresetUssd = 2131231012;
        public static int layoutTelegram = 2131231013;
        public static int layoutWaiting = 2131231014;
        public static int mainBackground = 2131231027;
        public static int nav_about = 2131231087;
        public static int nav_activate_pro = 2131231088;
        public static int nav_change_theme = 2131231089;
        public static int nav_contact = 2131231090;
        public static int nav_day_night = 2131231091;
        public static int nav_history = 2131231092;
        public static int nav_separator = 2131231093;
        public static int nav_ussd = 2131231094;
        public static int nav_version = 2131231095;
        public static int navigationView = 2131231096;
        public static int overlay = 2131231134;
        public static int recyclerViewHistory = 2131231161;
        public static int scanBorder = 2131231176;
        public static int scanFrame = 2131231177;
        public static int scanLine = 2131231178;
        public static int spinnerOperator = 2131231218;
        public static int spinnerService = 2131231219;
        public static int switchCamera = 2131231241;
        public static int switchContinuous = 2131231242;
        public static int switchSound = 2131231243;
        public static int switchVibrate = 2131231244;
        public static int toolbarHistory = 2131231281;
        public static int toolbarUssd = 2131231282;
        public static int topBarBg = 2131231284;
        public static int tvDaysRemaining = 2131231295;
        public static int tvProPhone = 2131231296;
        public static int txtAppTitle = 2131231297;
        public static int txtGalleryLabel = 2131231298;
        public static int txtHistoryCode = 2131231299;
        public static int txtHistoryDate = 2131231300;
        public static int txtHistoryLabel = 2131231301;
        public static int txtHistoryOperator = 2131231302;
        public static int txtOperator = 2131231303;
        public static int txtPackage = 2131231304;
        public static int txtProBadge = 2131231305;
        public static int txtReloadLabel = 2131231306;
        public static int txtResult = 2131231307;
        public static int txtScanContinLabel = 2131231308;
        public static int txtScanCount = 2131231309;
        public static int txtScanLabel = 2131231310;
        public static int txtUssdLabel = 2131231311;
        public static int txtUssdPreview = 2131231312;
        public static int viewFinder = 2131231319;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_promo_code = 2131427357;
        public static int activity_scan_history = 2131427358;
        public static int activity_ussd_purchase = 2131427359;
        public static int dialog_contact = 2131427376;
        public static int dialog_send_code = 2131427377;
        public static int dialog_settings = 2131427378;
        public static int drawer_header = 2131427379;
        public static int item_scan_history = 2131427384;

        private layout() {}
    }

    public static final class menu {
        public static int drawer_menu = 2131558400;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {}
    }

    public static final class raw {
        public static int camera = 2131755008;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int camera_permission = 2131820587;
        public static int clear_all = 2131820591;
        public static int clear_confirm = 2131820592;
        public static int code_copied = 2131820594;
        public static int code_invalid = 2131820595;
        public static int code_saved = 2131820596;
        public static int config_saved = 2131820615;
        public static int continuous_off = 2131820616;
        public static int continuous_on = 2131820617;
        public static int delete_scan = 2131820619;
        public static int deleted = 2131820620;
        public static int enter_phone = 2131820621;
        public static int gcm_defaultSenderId = 2131820628;
        public static int google_api_key = 2131820629;
        public static int google_app_id = 2131820630;
        public static int google_crash_reporting_api_key = 2131820631;
        public static int google_storage_bucket = 2131820632;
        public static int history_cleared = 2131820634;
        public static int history_empty = 2131820635;
        public static int history_subtitle = 2131820636;
        public static int nav_about = 2131820739;
        public static int nav_activate_pro = 2131820740;
        public static int nav_change_theme = 2131820741;
        public static int nav_contact = 2131820742;
        public static int nav_history = 2131820743;
        public static int nav_scan = 2131820744;
        public static int nav_settings = 2131820745;
        public static int nav_ussd = 2131820746;
        public static int no_code = 2131820747;
        public static int pro_activate = 2131820755;
        public static int pro_activated = 2131820756;
        public static int pro_bad_code = 2131820757;
        public static int pro_empty_code = 2131820758;
        public static int pro_required = 2131820759;
        public static int project_id = 2131820760;
        public static int scan_count = 2131820761;
        public static int scan_placeholder = 2131820762;
        public static int scan_waiting = 2131820763;
        public static int select_service = 2131820768;
        public static int send_code = 2131820769;
        public static int sim_error = 2131820772;
        public static int telegram_handle = 2131820775;
        public static int ussd_confirm = 2131820776;
        public static int ussd_warning = 2131820777;

        private string() {}
    }

    public static final class style {
        public static int CardTitle = 2131886368;
        public static int CodeDisplay = 2131886372;
        public static int SubtitleText = 2131886517;
        public static int SwitchTheme = 2131886518;
        public static int Theme_ScannerRecharge = 2131886741;
        public static int Theme_ScannerRecharge_Dialog = 2131886742;
        public static int ToolbarTitle = 2131886857;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 2132017152;

        private xml() {}
    }
}
