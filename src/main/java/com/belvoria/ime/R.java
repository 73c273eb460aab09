package com.belvoria.ime;

public final class R {
    public static final class array {
        public static final int prediction_modes = 2131427328;
        public static final int prediction_modes_values = 2131427329;
    }

    public static final class attr {
    }

    public static final class bool {
        public static final int enable_autocorrect = 2131099648;
        public static final int im_is_default = 2131099649;
    }

    public static final class color {
        public static final int candidate_normal = 2131165184;
        public static final int candidate_other = 2131165186;
        public static final int candidate_recommended = 2131165185;
    }

    public static final class dimen {
        public static final int bubble_pointer_offset = 2131230721;
        public static final int key_height = 2131230720;
    }

    public static final class drawable {
        public static final int candidate_background = 2130837504;
        public static final int candidate_down = 2130837505;
        public static final int candidate_feedback_background = 2130837506;
        public static final int candidate_return = 2130837507;
        public static final int candidate_un_down = 2130837508;
        public static final int candidate_un_up = 2130837509;
        public static final int candidate_up = 2130837510;
        public static final int dialog_bubble_step02 = 2130837511;
        public static final int dialog_bubble_step07 = 2130837512;
        public static final int firstyun_a = 2130837513;
        public static final int firstyun_a_null = 2130837514;
        public static final int firstyun_e = 2130837515;
        public static final int firstyun_e_null = 2130837516;
        public static final int firstyun_i = 2130837517;
        public static final int firstyun_i_null = 2130837518;
        public static final int firstyun_o = 2130837519;
        public static final int firstyun_o_null = 2130837520;
        public static final int firstyun_u = 2130837521;
        public static final int firstyun_u_null = 2130837522;
        public static final int firstyun_v = 2130837523;
        public static final int firstyun_v_null = 2130837524;
        public static final int highlight_pressed = 2130837525;
        public static final int hint_frame_bk = 2130837526;
        public static final int ic_dialog_keyboard = 2130837527;
        public static final int ic_suggest_scroll_background = 2130837528;
        public static final int ic_suggest_strip_scroll_left_arrow = 2130837529;
        public static final int ic_suggest_strip_scroll_right_arrow = 2130837530;
        public static final int keyboard_suggest_strip = 2130837531;
        public static final int keyboard_suggest_strip_divider = 2130837532;
        public static final int secondyunbk = 2130837533;
        public static final int sym_keyboard_delete = 2130837534;
        public static final int sym_keyboard_done = 2130837535;
        public static final int sym_keyboard_feedback_delete = 2130837536;
        public static final int sym_keyboard_feedback_done = 2130837537;
        public static final int sym_keyboard_feedback_numalt = 2130837538;
        public static final int sym_keyboard_feedback_return = 2130837539;
        public static final int sym_keyboard_feedback_search = 2130837540;
        public static final int sym_keyboard_feedback_shift = 2130837541;
        public static final int sym_keyboard_feedback_shift_locked = 2130837542;
        public static final int sym_keyboard_feedback_space = 2130837543;
        public static final int sym_keyboard_num0 = 2130837544;
        public static final int sym_keyboard_num1 = 2130837545;
        public static final int sym_keyboard_num2 = 2130837546;
        public static final int sym_keyboard_num3 = 2130837547;
        public static final int sym_keyboard_num4 = 2130837548;
        public static final int sym_keyboard_num5 = 2130837549;
        public static final int sym_keyboard_num6 = 2130837550;
        public static final int sym_keyboard_num7 = 2130837551;
        public static final int sym_keyboard_num8 = 2130837552;
        public static final int sym_keyboard_num9 = 2130837553;
        public static final int sym_keyboard_numalt = 2130837554;
        public static final int sym_keyboard_numpound = 2130837555;
        public static final int sym_keyboard_numstar = 2130837556;
        public static final int sym_keyboard_return = 2130837557;
        public static final int sym_keyboard_search = 2130837558;
        public static final int sym_keyboard_shift = 2130837559;
        public static final int sym_keyboard_shift_locked = 2130837560;
        public static final int sym_keyboard_space = 2130837561;
        public static final int sys_icon = 2130837562;
        public static final int yijiyunmu = 2130837563;
    }

    public static final class id {
        public static final int CandidateAllWords = 2131492864;
        public static final int CandidateDown = 2131492881;
        public static final int CandidateFunction = 2131492878;
        public static final int CandidateReturn = 2131492880;
        public static final int CandidateRow1 = 2131492866;
        public static final int CandidateRow2 = 2131492870;
        public static final int CandidateRow3 = 2131492874;
        public static final int CandidateUp = 2131492879;
        public static final int CandidateWords = 2131492865;
        public static final int CandidateWords1 = 2131492867;
        public static final int CandidateWords2 = 2131492868;
        public static final int CandidateWords3 = 2131492869;
        public static final int CandidateWords4 = 2131492871;
        public static final int CandidateWords5 = 2131492872;
        public static final int CandidateWords6 = 2131492873;
        public static final int CandidateWords7 = 2131492875;
        public static final int CandidateWords8 = 2131492876;
        public static final int CandidateWords9 = 2131492877;
        public static final int candidate_left = 2131492883;
        public static final int candidate_left_parent = 2131492882;
        public static final int candidate_right = 2131492886;
        public static final int candidate_right_parent = 2131492885;
        public static final int candidates = 2131492884;
        public static final int imageButton1 = 2131492895;
        public static final int imageButton10 = 2131492905;
        public static final int imageButton11 = 2131492906;
        public static final int imageButton12 = 2131492907;
        public static final int imageButton2 = 2131492896;
        public static final int imageButton3 = 2131492897;
        public static final int imageButton4 = 2131492898;
        public static final int imageButton5 = 2131492899;
        public static final int imageButton6 = 2131492900;
        public static final int imageButton7 = 2131492902;
        public static final int imageButton8 = 2131492903;
        public static final int imageButton9 = 2131492904;
        public static final int imageButtonA = 2131492887;
        public static final int imageButtonE = 2131492889;
        public static final int imageButtonI = 2131492890;
        public static final int imageButtonO = 2131492888;
        public static final int imageButtonU = 2131492891;
        public static final int imageButtonV = 2131492892;
        public static final int linearLayout_down = 2131492894;
        public static final int linearLayout_up = 2131492901;
        public static final int mode_email = 2131492910;
        public static final int mode_im = 2131492911;
        public static final int mode_normal = 2131492908;
        public static final int mode_url = 2131492909;
        public static final int textViewPinYin = 2131492893;
    }

    public static final class integer {
        public static final int vibrate_duration_ms = 2131361792;
    }

    public static final class layout {
        public static final int bubble_text = 2130903040;
        public static final int candidate_preview = 2130903041;
        public static final int candidate_push_down = 2130903042;
        public static final int candidates = 2130903043;
        public static final int firstyunmu = 2130903044;
        public static final int hint_frame = 2130903045;
        public static final int input = 2130903046;
        public static final int secondyunmu_down = 2130903047;
        public static final int secondyunmu_up = 2130903048;
    }

    public static final class raw {
        public static final int main = 2131034112;
        public static final int belvoria1 = 2131034113;
        public static final int belvoria2 = 2131034114;
        public static final int belvoria3 = 2131034115;
        public static final int belvoria4 = 2131034116;
        public static final int type3 = 2131034117;
    }

    public static final class string {
        public static final int added_word = 2131296293;
        public static final int alternates_for_a = 2131296294;
        public static final int alternates_for_c = 2131296301;
        public static final int alternates_for_d = 2131296258;
        public static final int alternates_for_e = 2131296295;
        public static final int alternates_for_g = 2131296263;
        public static final int alternates_for_i = 2131296296;
        public static final int alternates_for_l = 2131296262;
        public static final int alternates_for_n = 2131296300;
        public static final int alternates_for_o = 2131296297;
        public static final int alternates_for_r = 2131296259;
        public static final int alternates_for_s = 2131296299;
        public static final int alternates_for_t = 2131296260;
        public static final int alternates_for_u = 2131296298;
        public static final int alternates_for_y = 2131296302;
        public static final int alternates_for_z = 2131296261;
        public static final int auto_cap = 2131296280;
        public static final int auto_cap_summary = 2131296281;
        public static final int auto_complete = 2131296288;
        public static final int auto_complete_dialog_title = 2131296277;
        public static final int auto_complete_summary = 2131296289;
        public static final int auto_correction = 2131296272;
        public static final int auto_correction_summary = 2131296273;
        public static final int auto_punctuate = 2131296282;
        public static final int auto_punctuate_summary = 2131296283;
        public static final int english_ime_name = 2131296264;
        public static final int english_ime_settings = 2131296265;
        public static final int hit_correction = 2131296268;
        public static final int hit_correction_land = 2131296270;
        public static final int hit_correction_land_summary = 2131296271;
        public static final int hit_correction_summary = 2131296269;
        public static final int key_i = 2131296303;
        public static final int label_alpha_key = 2131296322;
        public static final int label_alt_key = 2131296323;
        public static final int label_ch_en_change_key = 2131296326;
        public static final int label_done_key = 2131296318;
        public static final int label_go_key = 2131296316;
        public static final int label_next_key = 2131296317;
        public static final int label_phone_key = 2131296321;
        public static final int label_send_key = 2131296319;
        public static final int label_symbol_key = 2131296320;
        public static final int label_yuanyin_key = 2131296325;
        public static final int prediction = 2131296274;
        public static final int prediction_basic = 2131296291;
        public static final int prediction_category = 2131296275;
        public static final int prediction_full = 2131296292;
        public static final int prediction_landscape = 2131296278;
        public static final int prediction_landscape_summary = 2131296279;
        public static final int prediction_none = 2131296290;
        public static final int prediction_summary = 2131296276;
        public static final int quick_fixes = 2131296284;
        public static final int quick_fixes_summary = 2131296285;
        public static final int sentence_separators = 2131296257;
        public static final int setting_about = 2131296336;
        public static final int setting_about_help = 2131296340;
        public static final int setting_about_idea = 2131296338;
        public static final int setting_about_belvoria = 2131296337;
        public static final int setting_about_belvoria_message = 2131296344;
        public static final int setting_about_tip = 2131296330;
        public static final int setting_about_using_guide = 2131296339;
        public static final int setting_about_version = 2131296342;
        public static final int setting_about_version_num = 2131296343;
        public static final int setting_account_manage_tip = 2131296329;
        public static final int setting_basic = 2131296324;
        public static final int setting_basic_set_tip = 2131296327;
        public static final int setting_bubble_tip = 2131296333;
        public static final int setting_dic_manage_tip = 2131296328;
        public static final int setting_interval = 2131296331;
        public static final int setting_interval_value = 2131296341;
        public static final int setting_lenovo = 2131296332;
        public static final int setting_press_sound = 2131296334;
        public static final int setting_press_vibrate = 2131296335;
        public static final int show_suggestions = 2131296286;
        public static final int show_suggestions_summary = 2131296287;
        public static final int sound_on_keypress = 2131296267;
        public static final int tip_access_symbols = 2131296306;
        public static final int tip_add_to_dictionary = 2131296307;
        public static final int tip_dismiss = 2131296305;
        public static final int tip_long_press = 2131296304;
        public static final int tip_to_close_symbols = 2131296313;
        public static final int tip_to_launch_settings = 2131296314;
        public static final int tip_to_open_keyboard = 2131296310;
        public static final int tip_to_open_symbols = 2131296312;
        public static final int tip_to_start_typing = 2131296315;
        public static final int tip_to_view_accents = 2131296311;
        public static final int touch_to_continue = 2131296308;
        public static final int touch_to_finish = 2131296309;
        public static final int vibrate_on_keypress = 2131296266;
        public static final int word_separators = 2131296256;
    }

    public static final class xml {
        public static final int azerty = 2130968576;
        public static final int kbd_alpha = 2130968577;
        public static final int kbd_english = 2130968578;
        public static final int kbd_phone = 2130968579;
        public static final int kbd_phone_symbols = 2130968580;
        public static final int kbd_popup_template = 2130968581;
        public static final int kbd_qwerty = 2130968582;
        public static final int kbd_symbols = 2130968583;
        public static final int kbd_symbols_shift = 2130968584;
        public static final int method = 2130968585;
        public static final int popup_domains = 2130968586;
        public static final int popup_punctuation = 2130968587;
        public static final int popup_smileys = 2130968588;
        public static final int prefs = 2130968589;
        public static final int setting = 2130968590;
    }
}
