package com.app.audio;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int app_color = 0x7f06001d;

    public static int black = 0x7f060023;

    public static int purple_200 = 0x7f0603a9;

    public static int purple_500 = 0x7f0603aa;

    public static int purple_700 = 0x7f0603ab;

    public static int teal_200 = 0x7f0603b8;

    public static int teal_700 = 0x7f0603b9;

    public static int white = 0x7f0603cc;
  }

  public static final class drawable {
    private drawable() {}

    public static int about = 0x7f0800b8;

    public static int add_wishlist = 0x7f0800bb;

    public static int arrow_down = 0x7f0800c5;

    public static int audio_file_icon = 0x7f0800c9;

    public static int audio_subtitle = 0x7f0800ca;

    public static int back = 0x7f0800d2;

    public static int back_arrow = 0x7f0800d3;

    public static int back_button = 0x7f0800d4;

    public static int backward = 0x7f0800d6;

    public static int backward_10_x = 0x7f0800d7;

    public static int brightness = 0x7f0800e9;

    public static int calender_icon = 0x7f0800f9;

    public static int camera = 0x7f0800fa;

    public static int clopse_arrow = 0x7f08018b;

    public static int close = 0x7f08018c;

    public static int delete = 0x7f0801ae;

    public static int download = 0x7f0801b8;

    public static int download_most_played = 0x7f0801b9;

    public static int dropdown_arrow = 0x7f0801ba;

    public static int episodes = 0x7f0801c3;

    public static int expand_arrow = 0x7f080219;

    public static int fast_forward_icon = 0x7f08021a;

    public static int favourites = 0x7f08021b;

    public static int feature_available = 0x7f08021c;

    public static int feature_unavailable = 0x7f08021d;

    public static int filter = 0x7f08021f;

    public static int forward = 0x7f080224;

    public static int forward_10_x = 0x7f080225;

    public static int genre = 0x7f080230;

    public static int grid_view = 0x7f08023d;

    public static int ic_launcher_background = 0x7f08028d;

    public static int ic_launcher_foreground = 0x7f08028e;

    public static int ic_plan_day = 0x7f080322;

    public static int ic_settings = 0x7f080326;

    public static int list_view = 0x7f08035a;

    public static int lock = 0x7f08035c;

    public static int logo_big = 0x7f08035d;

    public static int logo_big_black = 0x7f08035e;

    public static int logo_big_white = 0x7f08035f;

    public static int logo_horizontal = 0x7f080360;

    public static int logo_horizontal_small = 0x7f080361;

    public static int logo_white = 0x7f080363;

    public static int menu = 0x7f08038d;

    public static int mic = 0x7f080391;

    public static int most_played_songs = 0x7f080397;

    public static int my_favourites = 0x7f0803e3;

    public static int my_profile = 0x7f0803e4;

    public static int navigation_home = 0x7f0803e8;

    public static int navigation_library = 0x7f0803e9;

    public static int navigation_profile = 0x7f0803ea;

    public static int navigation_radio = 0x7f0803eb;

    public static int navigation_search = 0x7f0803ec;

    public static int navigation_show = 0x7f0803ed;

    public static int navigation_specials = 0x7f0803ee;

    public static int navigation_tv = 0x7f0803ef;

    public static int next = 0x7f0803f2;

    public static int notes = 0x7f0803fa;

    public static int pause = 0x7f08041d;

    public static int pause_icon = 0x7f08041e;

    public static int placeholder_horizontal = 0x7f08051a;

    public static int placeholder_vertical = 0x7f08051b;

    public static int play = 0x7f08051c;

    public static int play_orange = 0x7f08051d;

    public static int play_white = 0x7f08051e;

    public static int player_close = 0x7f08051f;

    public static int playlist = 0x7f080520;

    public static int premium_icon = 0x7f080525;

    public static int previous = 0x7f080526;

    public static int privacy_policy = 0x7f080527;

    public static int profile_placeholder = 0x7f080528;

    public static int rewind_icon = 0x7f08055e;

    public static int right_arrow = 0x7f08055f;

    public static int search = 0x7f080576;

    public static int settings = 0x7f080577;

    public static int share = 0x7f08057d;

    public static int share_movie = 0x7f08057e;

    public static int sleep = 0x7f080584;

    public static int star_selected = 0x7f08058e;

    public static int star_unselected = 0x7f08058f;

    public static int terms_and_conditions = 0x7f080598;

    public static int tick = 0x7f0805a4;

    public static int transaction_history = 0x7f0805af;

    public static int unfavourites = 0x7f0805ba;

    public static int volume = 0x7f0805c7;

    public static int watchlist = 0x7f0805c9;

    public static int watchlist_movie = 0x7f0805ca;

    public static int your_downloads = 0x7f0805d1;

    public static int your_playlists = 0x7f0805d2;
  }

  public static final class font {
    private font() {}

    public static int circular_std_bold = 0x7f090000;

    public static int circular_std_medium = 0x7f090001;

    public static int circular_std_regular = 0x7f090002;

    public static int plus_jakarta_sans_bold = 0x7f090003;

    public static int plus_jakarta_sans_medium = 0x7f090004;

    public static int plus_jakarta_sans_regular = 0x7f090005;

    public static int plus_jakarta_sans_semibold = 0x7f090006;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_background = 0x7f100001;

    public static int ic_launcher_foreground = 0x7f100002;

    public static int ic_launcher_monochrome = 0x7f100003;
  }

  public static final class raw {
    private raw() {}

    public static int motion_scene = 0x7f120004;
  }

  public static final class string {
    private string() {}

    public static int about = 0x7f13001c;

    public static int add_watchlist = 0x7f13001e;

    public static int add_your_review = 0x7f13001f;

    public static int added_to_wishlist = 0x7f1304db;

    public static int app_name = 0x7f130026;

    public static int artists = 0x7f130029;

    public static int back = 0x7f13002c;

    public static int base_url = 0x7f1304da;

    public static int best_of_rj = 0x7f13002e;

    public static int book_now = 0x7f130030;

    public static int by_signing_up = 0x7f13003b;

    public static int camera = 0x7f130043;

    public static int cancel = 0x7f130044;

    public static int cancelled = 0x7f130045;

    public static int cast = 0x7f130047;

    public static int cast_and_crew = 0x7f130049;

    public static int cdn_url = 0x7f1304de;

    public static int cgst_sgst = 0x7f130127;

    public static int choose = 0x7f13012e;

    public static int choose_your_plan = 0x7f13012f;

    public static int clear_all = 0x7f130130;

    public static int close = 0x7f130132;

    public static int comments = 0x7f130136;

    public static int complete_your_profile = 0x7f13014a;

    public static int contact_us = 0x7f13014d;

    public static int continue_text = 0x7f13014f;

    public static int continue_watching = 0x7f130150;

    public static int create_watchlist = 0x7f130153;

    public static int crew = 0x7f130157;

    public static int date_of_birth = 0x7f130161;

    public static int date_of_birth_invalid = 0x7f130162;

    public static int date_of_birth_required = 0x7f130163;

    public static int day_plan_desc = 0x7f13017b;

    public static int default_notification_channel_id = 0x7f130180;

    public static int default_web_client_id = 0x7f130183;

    public static int delete_account = 0x7f130184;

    public static int delete_account_confirmation = 0x7f130185;

    public static int delete_account_confirmation_message = 0x7f130186;

    public static int discount = 0x7f13018a;

    public static int discover = 0x7f13018b;

    public static int discover_search_placeholder = 0x7f13018c;

    public static int done = 0x7f13018e;

    public static int download = 0x7f13018f;

    public static int download_all = 0x7f130190;

    public static int downloads = 0x7f13019a;

    public static int duration = 0x7f13019c;

    public static int edit_profile = 0x7f13019d;

    public static int email = 0x7f13019f;

    public static int email_address = 0x7f1301a0;

    public static int email_required = 0x7f1301a1;

    public static int episodes = 0x7f1301a8;

    public static int eve_show = 0x7f1301ab;

    public static int event_shows = 0x7f1301ac;

    public static int explore_categories = 0x7f1301e3;

    public static int favourites = 0x7f1301eb;

    public static int female = 0x7f1301ed;

    public static int first_name = 0x7f1301ee;

    public static int first_name_required = 0x7f1301ef;

    public static int from = 0x7f1301f0;

    public static int gallery = 0x7f1301f1;

    public static int gcm_defaultSenderId = 0x7f1301f2;

    public static int gender = 0x7f1301f3;

    public static int gender_required = 0x7f1301f4;

    public static int get_notified_when_new_comments_added = 0x7f1301f5;

    public static int get_notified_when_new_videos_added = 0x7f1301f6;

    public static int get_now = 0x7f1304dd;

    public static int google_api_key = 0x7f1301f7;

    public static int google_app_id = 0x7f1301f8;

    public static int google_crash_reporting_api_key = 0x7f1301f9;

    public static int google_storage_bucket = 0x7f1301fa;

    public static int hello = 0x7f1301fb;

    public static int history = 0x7f130203;

    public static int home = 0x7f130204;

    public static int invalid_email = 0x7f13020e;

    public static int last_name = 0x7f130219;

    public static int last_name_required = 0x7f13021a;

    public static int library = 0x7f13021c;

    public static int like = 0x7f13021d;

    public static int listened = 0x7f13021f;

    public static int live_tv = 0x7f130220;

    public static int male = 0x7f130233;

    public static int mobile_number = 0x7f130253;

    public static int mobile_number_invalid = 0x7f130254;

    public static int mobile_number_required = 0x7f130255;

    public static int more = 0x7f130256;

    public static int more_like_this = 0x7f130257;

    public static int most_played = 0x7f130258;

    public static int my_profile = 0x7f1302b0;

    public static int my_watchlist = 0x7f1302b1;

    public static int no_notes = 0x7f1302b8;

    public static int no_notes_message = 0x7f1302b9;

    public static int notes = 0x7f1302bb;

    public static int notifications = 0x7f1302bc;

    public static int notifications_you_receive_on_your_home_screen = 0x7f1302bd;

    public static int okay = 0x7f1302c2;

    public static int other = 0x7f1302c8;

    public static int otp_screen_message_email = 0x7f1302cd;

    public static int otp_screen_message_number = 0x7f1302ce;

    public static int pay_per_view = 0x7f1302df;

    public static int payments = 0x7f1302eb;

    public static int pick_image_from = 0x7f130439;

    public static int play = 0x7f13043b;

    public static int play_now = 0x7f13043c;

    public static int player_timestamp_format = 0x7f13043d;

    public static int player_timestamp_hr_format = 0x7f13043e;

    public static int podcast = 0x7f130443;

    public static int popular_categories = 0x7f130444;

    public static int popular_search = 0x7f130445;

    public static int popular_searches = 0x7f130446;

    public static int price = 0x7f130447;

    public static int privacy = 0x7f130448;

    public static int privacy_policy = 0x7f130449;

    public static int privacy_required = 0x7f13044a;

    public static int private_text = 0x7f13044b;

    public static int proceed = 0x7f13044c;

    public static int profile = 0x7f130450;

    public static int project_id = 0x7f130451;

    public static int public_text = 0x7f130452;

    public static int push_notifications = 0x7f130453;

    public static int radio = 0x7f130454;

    public static int radio_list = 0x7f130455;

    public static int rated = 0x7f130458;

    public static int recommended_for_you = 0x7f13045a;

    public static int remove = 0x7f13045c;

    public static int removed_from_wishlist = 0x7f1304dc;

    public static int resend = 0x7f13045d;

    public static int resend_otp_in = 0x7f13045e;

    public static int reviews = 0x7f130460;

    public static int save_and_update = 0x7f130462;

    public static int search = 0x7f130467;

    public static int select_country = 0x7f13046d;

    public static int select_payment_method = 0x7f13046e;

    public static int select_your_plan = 0x7f130470;

    public static int send = 0x7f130472;

    public static int settings = 0x7f130473;

    public static int share = 0x7f130474;

    public static int sign_out = 0x7f130477;

    public static int sleep = 0x7f130478;

    public static int some_error_occurred = 0x7f13047a;

    public static int sort = 0x7f13047c;

    public static int specials = 0x7f13047f;

    public static int speed = 0x7f130480;

    public static int status = 0x7f130481;

    public static int submit = 0x7f130484;

    public static int subscribe = 0x7f130485;

    public static int subscribe_now = 0x7f130486;

    public static int subtotal = 0x7f130487;

    public static int successful = 0x7f130488;

    public static int summary = 0x7f13048a;

    public static int tax = 0x7f13048e;

    public static int terms_and_condition = 0x7f130490;

    public static int terms_and_conditions = 0x7f130491;

    public static int text_or = 0x7f130493;

    public static int time_out_check_internet_connection_or_change_piped_instance_in_settings = 0x7f13049b;

    public static int to = 0x7f1304a9;

    public static int today_top_hits = 0x7f1304aa;

    public static int top_10 = 0x7f1304ad;

    public static int top_searches = 0x7f1304ae;

    public static int total = 0x7f1304af;

    public static int trailer = 0x7f1304b2;

    public static int transaction_history = 0x7f1304b3;

    public static int trending = 0x7f1304b4;

    public static int tv = 0x7f1304b5;

    public static int unfavourite = 0x7f1304b6;

    public static int upgrade = 0x7f1304ba;

    public static int upgrade_your_plan = 0x7f1304bb;

    public static int verification = 0x7f1304c0;

    public static int verification_code_required = 0x7f1304c1;

    public static int verify_otp = 0x7f1304c2;

    public static int version = 0x7f1304c3;

    public static int view_all = 0x7f1304c4;

    public static int watchlist = 0x7f1304ca;

    public static int watchlist_name = 0x7f1304cb;

    public static int watchlist_name_required = 0x7f1304cc;

    public static int would_you_like_to_delete_your_account = 0x7f1304cf;

    public static int your_downloads = 0x7f1304d3;

    public static int your_favourites = 0x7f1304d4;

    public static int your_ratings = 0x7f1304d5;

    public static int your_ratings_required = 0x7f1304d6;

    public static int your_review = 0x7f1304d7;

    public static int your_review_required = 0x7f1304d8;

    public static int your_watchlist = 0x7f1304d9;
  }

  public static final class style {
    private style() {}

    public static int Theme_CholaOTTOriginal = 0x7f1402d0;
  }

  public static final class xml {
    private xml() {}

    public static int automotive_app_desc = 0x7f160000;

    public static int backup_rules = 0x7f160001;

    public static int data_extraction_rules = 0x7f160002;

    public static int provider_paths = 0x7f160009;
  }
}
