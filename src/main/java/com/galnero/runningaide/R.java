package com.galnero.runningaide;

public final class R {
    public static final class anim {
        public static final int loading_anim=0x7f040000;
    }
    public static final class attr {
        public static final int childSize=0x7f010002;
        public static final int fromDegrees=0x7f010000;
        public static final int toDegrees=0x7f010001;
    }
    public static final class color {
        public static final int black=0x7f050005;
        public static final int blue=0x7f050004;
        public static final int cwhite=0x7f050000;
        public static final int gray=0x7f050003;
        public static final int miwhite=0x7f050002;
        public static final int tran=0x7f050007;
        public static final int tran_black=0x7f050006;
        public static final int white=0x7f050001;
    }
    public static final class dimen {
        public static final int menuChildSize=0x7f060002;
        public static final int menuFromDegrees=0x7f060000;
        public static final int menuToDegrees=0x7f060001;
    }
    public static final class drawable {
        public static final int back_btn_select=0x7f020000;
        public static final int bad=0x7f020001;
        public static final int btn_blue=0x7f020002;
        public static final int btn_music_manage_item=0x7f020003;
        public static final int btn_nomal_bg=0x7f020004;
        public static final int btn_press_bg=0x7f020005;
        public static final int btn_select=0x7f020006;
        public static final int diary=0x7f020007;
        public static final int discuss=0x7f020008;
        public static final int good=0x7f020009;
        public static final int group_fold_arrow=0x7f02000a;
        public static final int home_button=0x7f02000b;
        public static final int home_normal=0x7f02000c;
        public static final int home_pressed=0x7f02000d;
        public static final int ic_pulltorefresh_arrow=0x7f02000e;
        public static final int ic_pulltorefresh_arrow_up=0x7f02000f;
        public static final int input_bar=0x7f020010;
        public static final int input_shape=0x7f020011;
        public static final int loading_bg=0x7f020012;
        public static final int lock=0x7f020013;
        public static final int logoicon=0x7f020014;
        public static final int main_item_bg=0x7f020015;
        public static final int more=0x7f020016;
        public static final int more_share_bg=0x7f020017;
        public static final int play=0x7f020018;
        public static final int ra_back_normal=0x7f020019;
        public static final int ra_back_pressed=0x7f02001a;
        public static final int ra_icon=0x7f02001b;
        public static final int ra_main_logo=0x7f02001c;
        public static final int radio_btn=0x7f02001d;
        public static final int radio_btn_normal=0x7f02001e;
        public static final int radio_btn_pressed=0x7f02001f;
        public static final int radio_front_color=0x7f020020;
        public static final int reset=0x7f020021;
        public static final int resume=0x7f020022;
        public static final int share=0x7f020023;
        public static final int stop=0x7f020024;
        public static final int tabbar_prss_bg=0x7f020025;
        public static final int title_btn_bg=0x7f020026;
        public static final int title_btn_normal=0x7f020027;
        public static final int title_btn_pressed=0x7f020028;
        public static final int welcome_bg=0x7f020029;
        public static final int while_bg=0x7f02002a;
    }
    public static final class id {
        public static final int box_calories=0x7f090042;
        public static final int box_distance=0x7f090038;
        public static final int box_pace=0x7f09003c;
        public static final int box_speed=0x7f09003f;
        public static final int box_steps=0x7f090035;
        public static final int btn_about_back=0x7f090001;
        public static final int btn_about_download=0x7f090003;
        public static final int btn_delete=0x7f090070;
        public static final int btn_discuss_back=0x7f090005;
        public static final int btn_discuss_send=0x7f09000b;
        public static final int btn_login_back=0x7f090010;
        public static final int btn_login_loginbtn=0x7f090016;
        public static final int btn_login_register=0x7f090012;
        public static final int btn_more_about=0x7f09001e;
        public static final int btn_more_quit=0x7f090020;
        public static final int btn_music_back=0x7f090027;
        public static final int btn_music_done=0x7f090029;
        public static final int btn_music_item_selector=0x7f090078;
        public static final int btn_music_manage_add=0x7f090022;
        public static final int btn_music_manage_delete=0x7f090074;
        public static final int btn_music_manage_order=0x7f090025;
        public static final int btn_music_manage_round=0x7f090026;
        public static final int btn_register_back=0x7f09002c;
        public static final int btn_register_registerbtn=0x7f090032;
        public static final int btn_run_aide_music=0x7f090046;
        public static final int btn_run_aide_puase=0x7f090047;
        public static final int btn_run_aide_reset=0x7f090048;
        public static final int btn_run_aide_save=0x7f09004a;
        public static final int btn_run_aide_share=0x7f090049;
        public static final int btn_set_back=0x7f09004b;
        public static final int btn_set_done=0x7f09004d;
        public static final int btn_share_back=0x7f090050;
        public static final int btn_share_post=0x7f090052;
        public static final int btn_tall_item_bad=0x7f09007e;
        public static final int btn_tall_item_discuss=0x7f09007f;
        public static final int btn_tall_item_good=0x7f09007d;
        public static final int btn_zone_login=0x7f090057;
        public static final int calories_units=0x7f090044;
        public static final int calories_value=0x7f090043;
        public static final int control_hint=0x7f09005c;
        public static final int control_layout=0x7f09005b;
        public static final int dialog_body=0x7f09005e;
        public static final int dialog_button_ok=0x7f09005f;
        public static final int dialog_title=0x7f09005d;
        public static final int distance_units=0x7f09003a;
        public static final int distance_value=0x7f090039;
        public static final int et_discuss_msg=0x7f09000a;
        public static final int et_lgoin_accounts=0x7f090014;
        public static final int et_login_password=0x7f090015;
        public static final int et_register_email=0x7f09002f;
        public static final int et_register_password=0x7f090031;
        public static final int et_register_uname=0x7f090030;
        public static final int et_set_input=0x7f09004e;
        public static final int et_share_msg=0x7f090053;
        public static final int history_view_box_calories=0x7f090069;
        public static final int history_view_box_distance=0x7f090066;
        public static final int history_view_box_step=0x7f090063;
        public static final int history_view_box_time=0x7f09006c;
        public static final int history_view_calories_units=0x7f09006b;
        public static final int history_view_calories_value=0x7f09006a;
        public static final int history_view_date=0x7f090062;
        public static final int history_view_distance_units=0x7f090068;
        public static final int history_view_distance_value=0x7f090067;
        public static final int history_view_duration_units=0x7f09006e;
        public static final int history_view_duration_value=0x7f09006d;
        public static final int history_view_hide_item=0x7f09006f;
        public static final int history_view_item=0x7f090061;
        public static final int history_view_step_units=0x7f090065;
        public static final int history_view_step_value=0x7f090064;
        public static final int item_layout=0x7f09005a;
        public static final int item_music_selector=0x7f090075;
        public static final int iv_login_logoiv=0x7f090013;
        public static final int iv_main_logo=0x7f09000c;
        public static final int iv_more_height=0x7f09001a;
        public static final int iv_more_weight=0x7f09001d;
        public static final int iv_register_logoiv=0x7f09002e;
        public static final int lay_about_title=0x7f090000;
        public static final int lay_discuss_bottom=0x7f090006;
        public static final int lay_discuss_title=0x7f090004;
        public static final int lay_more_height=0x7f090018;
        public static final int lay_more_weight=0x7f09001b;
        public static final int lay_music_manage_btns=0x7f090024;
        public static final int lay_music_manage_title=0x7f090021;
        public static final int li_content_dblist=0x7f090079;
        public static final int login_layout=0x7f09000f;
        public static final int lv_discuss_discusses=0x7f090008;
        public static final int lv_music_list=0x7f09002a;
        public static final int main_layout=0x7f090055;
        public static final int music_manage_item=0x7f090071;
        public static final int notipro=0x7f090087;
        public static final int notitext=0x7f090086;
        public static final int pace_units=0x7f09003e;
        public static final int pace_value=0x7f09003d;
        public static final int pb_discuss_loading=0x7f090009;
        public static final int pb_login_loading=0x7f090017;
        public static final int pb_register_loading=0x7f090033;
        public static final int pb_share_loading=0x7f090054;
        public static final int pb_zone_loading=0x7f090059;
        public static final int pull_to_load_image=0x7f09008a;
        public static final int pull_to_load_progress=0x7f090089;
        public static final int pull_to_load_text=0x7f09008b;
        public static final int pull_to_refresh_header=0x7f090088;
        public static final int pull_to_refresh_image=0x7f09008d;
        public static final int pull_to_refresh_progress=0x7f09008c;
        public static final int pull_to_refresh_text=0x7f09008e;
        public static final int pull_to_refresh_updated_at=0x7f09008f;
        public static final int pv_zone_pullscroll=0x7f090058;
        public static final int register_layout=0x7f09002b;
        public static final int row_1=0x7f090034;
        public static final int row_2=0x7f09003b;
        public static final int row_3=0x7f090045;
        public static final int sListView=0x7f09000e;
        public static final int slv_music_manage=0x7f090023;
        public static final int speed_units=0x7f090041;
        public static final int speed_value=0x7f090040;
        public static final int step_units=0x7f090037;
        public static final int step_value=0x7f090036;
        public static final int tab_five=0x7f090085;
        public static final int tab_four=0x7f090084;
        public static final int tab_one=0x7f090081;
        public static final int tab_three=0x7f090083;
        public static final int tab_two=0x7f090082;
        public static final int tabbar=0x7f090080;
        public static final int title_city_name=0x7f09000d;
        public static final int tv_about_msg=0x7f090002;
        public static final int tv_discuss_item_msg=0x7f090060;
        public static final int tv_discuss_tall=0x7f090007;
        public static final int tv_login_title=0x7f090011;
        public static final int tv_more_height=0x7f090019;
        public static final int tv_more_pause_resume=0x7f09001f;
        public static final int tv_more_weight=0x7f09001c;
        public static final int tv_music_item_date=0x7f090077;
        public static final int tv_music_item_name=0x7f090076;
        public static final int tv_music_manage_item_date=0x7f090073;
        public static final int tv_music_manage_item_name=0x7f090072;
        public static final int tv_music_title=0x7f090028;
        public static final int tv_register_title=0x7f09002d;
        public static final int tv_set_tips=0x7f09004f;
        public static final int tv_set_title=0x7f09004c;
        public static final int tv_share_title=0x7f090051;
        public static final int tv_tall_item_msg=0x7f09007c;
        public static final int tv_tall_item_nick=0x7f09007a;
        public static final int tv_tall_item_time=0x7f09007b;
        public static final int tv_zone_nick=0x7f090056;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_discuss=0x7f030001;
        public static final int activity_history=0x7f030002;
        public static final int activity_login=0x7f030003;
        public static final int activity_more=0x7f030004;
        public static final int activity_music_manage=0x7f030005;
        public static final int activity_music_seletor=0x7f030006;
        public static final int activity_register=0x7f030007;
        public static final int activity_running_aide=0x7f030008;
        public static final int activity_setting=0x7f030009;
        public static final int activity_share=0x7f03000a;
        public static final int activity_welcome=0x7f03000b;
        public static final int activity_zone=0x7f03000c;
        public static final int arc_menu=0x7f03000d;
        public static final int dialog_exit=0x7f03000e;
        public static final int item_discuss_view=0x7f03000f;
        public static final int item_history_view=0x7f030010;
        public static final int item_music_manage=0x7f030011;
        public static final int item_music_selector=0x7f030012;
        public static final int layout_content=0x7f030013;
        public static final int layout_tall_item=0x7f030014;
        public static final int main=0x7f030015;
        public static final int notifi=0x7f030016;
        public static final int pull_footer=0x7f030017;
        public static final int pull_header=0x7f030018;
    }
    public static final class string {
        public static final int about=0x7f070019;
        public static final int about_ous=0x7f070020;
        public static final int add=0x7f070026;
        public static final int app_name=0x7f070000;
        public static final int calories_burned=0x7f07000b;
        public static final int cancle=0x7f070005;
        public static final int centimeters=0x7f070010;
        public static final int check=0x7f070015;
        public static final int cncl=0x7f070027;
        public static final int delete=0x7f070023;
        public static final int discuss=0x7f070038;
        public static final int discuss_hitn=0x7f070039;
        public static final int done=0x7f07000f;
        public static final int downandupdate=0x7f07002f;
        public static final int height=0x7f07000d;
        public static final int hint_email=0x7f070033;
        public static final int hint_nick=0x7f070034;
        public static final int hint_password=0x7f070032;
        public static final int history=0x7f07001d;
        public static final int kilograms=0x7f070011;
        public static final int kilometers=0x7f070008;
        public static final int kilometers_per_hour=0x7f07000a;
        public static final int little_knowledge=0x7f07000c;
        public static final int login=0x7f070031;
        public static final int love_spot=0x7f07003a;
        public static final int manage=0x7f070028;
        public static final int more=0x7f070014;
        public static final int music_open=0x7f07001c;
        public static final int musicselector=0x7f070029;
        public static final int notification_subtitle=0x7f070001;
        public static final int ok=0x7f070006;
        public static final int order=0x7f07002a;
        public static final int pause=0x7f070016;
        public static final int pause_aide=0x7f07001e;
        public static final int playmusic=0x7f07002c;
        public static final int post=0x7f070037;
        public static final int quit=0x7f07001a;
        public static final int quit_aide=0x7f070022;
        public static final int radio_music=0x7f07003d;
        public static final int radio_note=0x7f07003f;
        public static final int radio_run=0x7f07003e;
        public static final int radio_set=0x7f070040;
        public static final int radio_zone=0x7f07003c;
        public static final int register=0x7f070035;
        public static final int reset=0x7f070018;
        public static final int reset_aide=0x7f070021;
        public static final int resume=0x7f070017;
        public static final int resume_aide=0x7f07001f;
        public static final int round=0x7f07002b;
        public static final int runmusic=0x7f070025;
        public static final int runzone=0x7f07002e;
        public static final int save=0x7f070012;
        public static final int save_history=0x7f07001b;
        public static final int saveed=0x7f070013;
        public static final int share=0x7f070036;
        public static final int sharetofriend=0x7f070004;
        public static final int started=0x7f070002;
        public static final int steps=0x7f070007;
        public static final int steps_per_minute=0x7f070009;
        public static final int stopmusic=0x7f07002d;
        public static final int stopped=0x7f070003;
        public static final int time=0x7f070024;
        public static final int weight=0x7f07000e;
        public static final int welcomeword=0x7f070030;
        public static final int with_you=0x7f07003b;
    }
    public static final class style {
        public static final int LoadingBar=0x7f080001;
        public static final int loading_progressbar_style=0x7f080000;
        public static final int radio_button=0x7f080002;
    }
    public static final class styleable {
        /** Attributes that can be used with a ArcLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ArcLayout_childSize com.galnero.runningaide:childSize}</code></td><td></td></tr>
           <tr><td><code>{@link #ArcLayout_fromDegrees com.galnero.runningaide:fromDegrees}</code></td><td></td></tr>
           <tr><td><code>{@link #ArcLayout_toDegrees com.galnero.runningaide:toDegrees}</code></td><td></td></tr>
           </table>
           @see #ArcLayout_childSize
           @see #ArcLayout_fromDegrees
           @see #ArcLayout_toDegrees
         */
        public static final int[] ArcLayout = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.galnero.runningaide.R.attr#childSize}
          attribute's value can be found in the {@link #ArcLayout} array.
           @attr name com.galnero.runningaide:childSize
        */
        public static final int ArcLayout_childSize = 2;
        /**
          <p>This symbol is the offset where the {@link com.galnero.runningaide.R.attr#fromDegrees}
          attribute's value can be found in the {@link #ArcLayout} array.
           @attr name com.galnero.runningaide:fromDegrees
        */
        public static final int ArcLayout_fromDegrees = 0;
        /**
          <p>This symbol is the offset where the {@link com.galnero.runningaide.R.attr#toDegrees}
          attribute's value can be found in the {@link #ArcLayout} array.
           @attr name com.galnero.runningaide:toDegrees
        */
        public static final int ArcLayout_toDegrees = 1;
        /** Attributes that can be used with a ArcMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ArcMenu_childSize com.galnero.runningaide:childSize}</code></td><td></td></tr>
           <tr><td><code>{@link #ArcMenu_fromDegrees com.galnero.runningaide:fromDegrees}</code></td><td></td></tr>
           <tr><td><code>{@link #ArcMenu_toDegrees com.galnero.runningaide:toDegrees}</code></td><td></td></tr>
           </table>
           @see #ArcMenu_childSize
           @see #ArcMenu_fromDegrees
           @see #ArcMenu_toDegrees
         */
        public static final int[] ArcMenu = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.galnero.runningaide.R.attr#childSize}
          attribute's value can be found in the {@link #ArcMenu} array.
           @attr name com.galnero.runningaide:childSize
        */
        public static final int ArcMenu_childSize = 2;
        /**
          <p>This symbol is the offset where the {@link com.galnero.runningaide.R.attr#fromDegrees}
          attribute's value can be found in the {@link #ArcMenu} array.
           @attr name com.galnero.runningaide:fromDegrees
        */
        public static final int ArcMenu_fromDegrees = 0;
        /**
          <p>This symbol is the offset where the {@link com.galnero.runningaide.R.attr#toDegrees}
          attribute's value can be found in the {@link #ArcMenu} array.
           @attr name com.galnero.runningaide:toDegrees
        */
        public static final int ArcMenu_toDegrees = 1;
    };
}
