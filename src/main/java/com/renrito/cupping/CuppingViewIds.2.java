package com.renrito.cupping;

// View ID constants, from clUserAgreementAgree5Container through ivCouponBoxEmpty.
public final class CuppingViewIds {
    /**
     * Each value assigned here is a compile-time constant, so the compiler copies the number into
     * every class that reads it. After changing a value, recompile every class that uses it, or
     * that class keeps the old number. The values go up by exactly one per declaration, in the
     * order written, from 2131296661 here to 2131297081 on ivCouponBoxEmpty. That is 2131297081 −
     * 2131296661 = 420 steps, so the last field is 420 declarations after this one and no two
     * fields share a number. A new entry must not reuse a number already present.
     */
    public static final int clUserAgreementAgree5Container = 2131296661;
    public static final int clUserAgreementAgreeAllButtonContainer = 2131296662;
    public static final int clUserAgreementConfirmButton = 2131296663;
    public static final int clUserAgreementConfirmButtonContainer = 2131296664;
    public static final int clWriteReview;
    public static final int clZeropayGiftcart = 2131296666;
    /**
     * Names are ordered by plain character code, not alphabetically ignoring case. cl_bottom comes
     * after clZeropayGiftcart because 'Z' is 90 and '_' is 95. Each step in that order is one step
     * in the number, so 2131296666 is followed by 2131296667.
     */
    public static final int cl_bottom = 2131296667;
    public static final int cl_cart_product_bottom_container = 2131296668;
    public static final int cl_cart_product_container = 2131296669;
    public static final int cl_cart_product_count_container = 2131296670;
    public static final int cl_cart_product_title_container = 2131296671;
    public static final int cl_custom_dlg_buttons_container = 2131296672;
    public static final int cl_custom_dlg_cancel_container = 2131296673;
    public static final int cl_custom_dlg_contents_container = 2131296674;
    public static final int cl_custom_dlg_ok_container = 2131296675;
    public static final int cl_heade_root = 2131296676;
    public static final int cl_header_options = 2131296677;
    public static final int cl_reviewPopup_toast_title_container = 2131296678;
    public static final int cl_review_popup_toast_root = 2131296679;
    public static final int clear_text = 2131296680;
    public static final int clip_horizontal = 2131296681;
    public static final int clip_vertical = 2131296682;
    public static final int collapseActionView = 2131296683;
    public static final int collapsed = 2131296684;
    public static final int collapsingToolbarLayout = 2131296685;
    /**
     * The com_ prefixed names sit ahead of combinedShape, companyInfo and the rest of the co names
     * because '_' (95) sorts before 'b' (98). The numbers follow that order without a break across
     * this whole block.
     */
    public static final int com_appboy_banner_image_card_imageview_stub = 2131296686;
    public static final int com_appboy_captioned_image_card_domain = 2131296687;
    public static final int com_appboy_captioned_image_card_image = 2131296688;
    public static final int com_appboy_captioned_image_card_imageview_stub = 2131296689;
    public static final int com_appboy_captioned_image_card_title_container = 2131296690;
    public static final int com_appboy_captioned_image_description = 2131296691;
    public static final int com_appboy_captioned_image_title = 2131296692;
    public static final int com_appboy_content_cards = 2131296693;
    public static final int com_appboy_content_cards_action_hint = 2131296694;
    public static final int com_appboy_content_cards_banner_image_card_image_container = 2131296695;
    public static final int com_appboy_content_cards_captioned_image_card_image_container = 2131296696;
    public static final int com_appboy_content_cards_captioned_image_description = 2131296697;
    public static final int com_appboy_content_cards_captioned_image_title = 2131296698;
    public static final int com_appboy_content_cards_network_unavailable = 2131296699;
    public static final int com_appboy_content_cards_pinned_icon = 2131296700;
    public static final int com_appboy_content_cards_recycler = 2131296701;
    public static final int com_appboy_content_cards_short_news_card_description = 2131296702;
    public static final int com_appboy_content_cards_short_news_card_image_container = 2131296703;
    public static final int com_appboy_content_cards_short_news_card_title = 2131296704;
    public static final int com_appboy_content_cards_text_announcement_card_description = 2131296705;
    public static final int com_appboy_content_cards_text_announcement_card_title = 2131296706;
    public static final int com_appboy_content_cards_unread_bar = 2131296707;
    public static final int com_appboy_feed = 2131296708;
    public static final int com_appboy_feed_empty_feed = 2131296709;
    public static final int com_appboy_feed_loading_spinner = 2131296710;
    public static final int com_appboy_feed_network_error = 2131296711;
    public static final int com_appboy_feed_root = 2131296712;
    public static final int com_appboy_feed_transparent_full_bounds_container_view = 2131296713;
    public static final int com_appboy_inappmessage_button_background_ripple_internal_gradient = 2131296714;
    public static final int com_appboy_inappmessage_full = 2131296715;
    public static final int com_appboy_inappmessage_full_all_content_parent = 2131296716;
    public static final int com_appboy_inappmessage_full_button_dual_one = 2131296717;
    public static final int com_appboy_inappmessage_full_button_dual_two = 2131296718;
    public static final int com_appboy_inappmessage_full_button_layout_dual = 2131296719;
    public static final int com_appboy_inappmessage_full_button_layout_single = 2131296720;
    public static final int com_appboy_inappmessage_full_button_single_one = 2131296721;
    public static final int com_appboy_inappmessage_full_close_button = 2131296722;
    public static final int com_appboy_inappmessage_full_frame = 2131296723;
    public static final int com_appboy_inappmessage_full_header_text = 2131296724;
    public static final int com_appboy_inappmessage_full_imageview = 2131296725;
    public static final int com_appboy_inappmessage_full_message = 2131296726;
    public static final int com_appboy_inappmessage_full_scrollview = 2131296727;
    public static final int com_appboy_inappmessage_full_text_and_button_content_parent = 2131296728;
    public static final int com_appboy_inappmessage_full_text_layout = 2131296729;
    public static final int com_appboy_inappmessage_html_full = 2131296730;
    public static final int com_appboy_inappmessage_html_full_webview = 2131296731;
    public static final int com_appboy_inappmessage_modal = 2131296732;
    public static final int com_appboy_inappmessage_modal_button_dual_one = 2131296733;
    public static final int com_appboy_inappmessage_modal_button_dual_two = 2131296734;
    public static final int com_appboy_inappmessage_modal_button_layout_dual = 2131296735;
    public static final int com_appboy_inappmessage_modal_button_layout_single = 2131296736;
    public static final int com_appboy_inappmessage_modal_button_single_one = 2131296737;
    public static final int com_appboy_inappmessage_modal_close_button = 2131296738;
    public static final int com_appboy_inappmessage_modal_container = 2131296739;
    public static final int com_appboy_inappmessage_modal_frame = 2131296740;
    public static final int com_appboy_inappmessage_modal_graphic_bound = 2131296741;
    public static final int com_appboy_inappmessage_modal_header_text = 2131296742;
    public static final int com_appboy_inappmessage_modal_icon = 2131296743;
    public static final int com_appboy_inappmessage_modal_image_layout = 2131296744;
    public static final int com_appboy_inappmessage_modal_imageview = 2131296745;
    public static final int com_appboy_inappmessage_modal_message = 2131296746;
    public static final int com_appboy_inappmessage_modal_scrollview = 2131296747;
    public static final int com_appboy_inappmessage_modal_text_and_button_layout = 2131296748;
    public static final int com_appboy_inappmessage_modal_text_layout = 2131296749;
    public static final int com_appboy_inappmessage_slideup = 2131296750;
    public static final int com_appboy_inappmessage_slideup_chevron = 2131296751;
    public static final int com_appboy_inappmessage_slideup_container = 2131296752;
    public static final int com_appboy_inappmessage_slideup_icon = 2131296753;
    public static final int com_appboy_inappmessage_slideup_image_layout = 2131296754;
    public static final int com_appboy_inappmessage_slideup_imageview = 2131296755;
    public static final int com_appboy_inappmessage_slideup_message = 2131296756;
    public static final int com_appboy_newsfeed_item_read_indicator_image_switcher = 2131296757;
    public static final int com_appboy_short_news_card_description = 2131296758;
    public static final int com_appboy_short_news_card_domain = 2131296759;
    public static final int com_appboy_short_news_card_image = 2131296760;
    public static final int com_appboy_short_news_card_imageview_stub = 2131296761;
    public static final int com_appboy_short_news_card_title = 2131296762;
    public static final int com_appboy_story_button_next = 2131296763;
    public static final int com_appboy_story_button_previous = 2131296764;
    public static final int com_appboy_story_full_layout = 2131296765;
    public static final int com_appboy_story_image_view = 2131296766;
    public static final int com_appboy_story_relative_layout = 2131296767;
    public static final int com_appboy_story_text_view = 2131296768;
    public static final int com_appboy_story_text_view_container = 2131296769;
    public static final int com_appboy_story_text_view_small = 2131296770;
    public static final int com_appboy_story_text_view_small_container = 2131296771;
    public static final int com_appboy_stubbed_feed_image_view = 2131296772;
    public static final int com_appboy_stubbed_feed_image_view_parent = 2131296773;
    public static final int com_appboy_text_announcement_card_description = 2131296774;
    public static final int com_appboy_text_announcement_card_domain = 2131296775;
    public static final int com_appboy_text_announcement_card_title = 2131296776;
    public static final int com_appboy_webview_activity_webview = 2131296777;
    /**
     * This second prefixed group continues straight on from the previous one. The last value above
     * is 2131296777 and this one is 2131296778, so the two groups share one numbering run rather
     * than starting their own.
     */
    public static final int com_facebook_body_frame = 2131296778;
    public static final int com_facebook_button_xout = 2131296779;
    public static final int com_facebook_device_auth_instructions = 2131296780;
    public static final int com_facebook_fragment_container = 2131296781;
    public static final int com_facebook_login_fragment_progress_bar = 2131296782;
    public static final int com_facebook_smart_instructions_0 = 2131296783;
    public static final int com_facebook_smart_instructions_or = 2131296784;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296785;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296786;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296787;
    public static final int combinedShape;
    public static final int companyInfo;
    public static final int confirm_button = 2131296790;
    public static final int confirmation_code = 2131296791;
    public static final int constrainLayout;
    /**
     * constrainLayout and constraintLayout differ by a single letter at the end of the shared
     * part. 'L' (76) sorts before 't' (116), so constrainLayout comes first. Look-alike names like
     * these are easy to swap, so check the exact spelling when picking one.
     */
    public static final int constraintLayout = 2131296793;
    public static final int container = 2131296794;
    public static final int content = 2131296795;
    public static final int contentPanel = 2131296796;
    public static final int coordinator = 2131296797;
    public static final int cos = 2131296798;
    public static final int csPointBottomSheet;
    public static final int ctlFranchiseHome = 2131296800;
    public static final int ctlMyInfo;
    public static final int ctlMyPage;
    public static final int ctlNoticeList;
    public static final int ctlSettings = 2131296804;
    public static final int ctlStoreDetailed = 2131296805;
    public static final int custom = 2131296806;
    public static final int customPanel = 2131296807;
    public static final int cut = 2131296808;
    public static final int cvBanner = 2131296809;
    public static final int cvContainer = 2131296810;
    public static final int cvCouponItem;
    public static final int cvCouponItemFrequenterBadge;
    public static final int cvCouponListItemBadge;
    public static final int cvDealItemProfile = 2131296814;
    public static final int cvEventPopupItem;
    public static final int cvFranchiseHomeBanners;
    public static final int cvFranchiseHomeCoupon;
    public static final int cvFranchiseHomeFavoriteBtn;
    public static final int cvFranchiseHomeHeaderRecommended;
    public static final int cvFranchiseHomeOrderButton;
    public static final int cvFranchiseHomeShareBtn;
    public static final int cvFrequenterStoreItemProfile = 2131296822;
    public static final int cvFullEventItem = 2131296823;
    public static final int cvImage = 2131296824;
    public static final int cvNotice;
    public static final int cvNotificationCenterAdvIcon = 2131296826;
    public static final int cvNotificationCenterReceptionIcon = 2131296827;
    public static final int cvPurchaseHistoryDeliveryItem = 2131296828;
    public static final int cvPurchaseHistoryTicketItem = 2131296829;
    public static final int cvPurchaseTicketProductExpandable = 2131296830;
    public static final int cvReviewPopupReviewPhotoContainer = 2131296831;
    public static final int cvReviewPopupStarContainer = 2131296832;
    public static final int cvStoreDetailedFavoriteBtn;
    public static final int cvStoreDetailedShareBtn;
    public static final int cvTemplate17 = 2131296835;
    public static final int cvTemplate18Item = 2131296836;
    public static final int cvTemplate33Item = 2131296837;
    public static final int cvTemplate34ItemBG = 2131296838;
    public static final int cvTemplate34ItemBI;
    public static final int cvTemplate35BI = 2131296840;
    public static final int cvTemplate35ItemRankLooser;
    public static final int dark = 2131296842;
    public static final int date_picker_actions = 2131296843;
    public static final int decelerate = 2131296844;
    public static final int decelerateAndComplete = 2131296845;
    public static final int decor_content_parent = 2131296846;
    public static final int default_activity_button = 2131296847;
    public static final int deliveryFee;
    public static final int deltaRelative = 2131296849;
    public static final int design_bottom_sheet = 2131296850;
    public static final int design_menu_item_action_area = 2131296851;
    public static final int design_menu_item_action_area_stub = 2131296852;
    public static final int design_menu_item_text = 2131296853;
    public static final int design_navigation_view = 2131296854;
    public static final int dialog_button = 2131296855;
    public static final int dim = 2131296856;
    public static final int dimensions = 2131296857;
    public static final int direct = 2131296858;
    public static final int disableHome = 2131296859;
    public static final int disablePostScroll = 2131296860;
    public static final int disableScroll = 2131296861;
    public static final int display_always = 2131296862;
    public static final int divider;
    /**
     * A name that is a prefix of another sorts first, so divider comes before divider1, divider2
     * and dividerBack. The numbered ones take consecutive values: 2131296864 and 2131296865.
     */
    public static final int divider1 = 2131296864;
    public static final int divider2 = 2131296865;
    public static final int dividerBack = 2131296866;
    public static final int dot;
    public static final int dragDown = 2131296868;
    public static final int dragEnd = 2131296869;
    public static final int dragLeft = 2131296870;
    public static final int dragRight = 2131296871;
    public static final int dragStart = 2131296872;
    public static final int dragUp = 2131296873;
    public static final int dropdown_menu = 2131296874;
    public static final int easeIn = 2131296875;
    public static final int easeInOut = 2131296876;
    public static final int easeOut = 2131296877;
    public static final int edit_query = 2131296878;
    public static final int elCardAdditionalAgreement1;
    public static final int elCardAdditionalAgreement2;
    public static final int elCategory;
    public static final int elChild;
    public static final int elNotificationCenterReceptionMore;
    public static final int elPurchasePayTools;
    public static final int elPurchasePayWay;
    public static final int elPurchasePoint;
    public static final int elPurchasePrice;
    public static final int elPurchaseProductList;
    /**
     * el_children and el_recent follow all the camel-case el names because '_' (95) sorts after
     * every uppercase letter. The numbering carries on from 2131296889 without a gap.
     */
    public static final int el_children = 2131296889;
    public static final int el_recent = 2131296890;
    public static final int emptyContainer;
    public static final int end = 2131296892;
    public static final int end_padder = 2131296893;
    public static final int enterAlways = 2131296894;
    public static final int enterAlwaysCollapsed = 2131296895;
    public static final int errorLayout;
    public static final int etCardAdditionalBirthDateInput;
    public static final int etCardAdditionalCardDueDateMonthInput;
    public static final int etCardAdditionalCardDueDateYearInput;
    public static final int etCardAdditionalCardPWInput;
    public static final int etCardAdditionalNumberInput1;
    public static final int etCardAdditionalNumberInput2;
    public static final int etCardAdditionalNumberInput3;
    public static final int etCardAdditionalNumberInput4;
    public static final int etCoupon;
    public static final int etDetailAddress;
    public static final int etInquiryContents;
    public static final int etInquirySubject;
    /**
     * The three password fields have adjacent values, 2131296909, 2131296910 and 2131296911. Code
     * must still refer to each one by name, since the language does not require constants to stay
     * adjacent once other entries are added.
     */
    public static final int etPassword1 = 2131296909;
    public static final int etPassword2 = 2131296910;
    public static final int etPassword3 = 2131296911;
    public static final int etPhone;
    public static final int etPurchaseDeliveryDetailedAddress;
    public static final int etPurchaseDeliveryPhoneNumber;
    public static final int etPurchaseDeliveryRequirement;
    public static final int etPurchasePickupPhoneNumber;
    public static final int etPurchasePointCashReceiptInput;
    public static final int etPurchasePointInput;
    public static final int etPurchaseTicketRequirement;
    public static final int etPurchaseTicketUserInfoName;
    public static final int etPurchaseTicketUserInfoPhoneNumber;
    public static final int etReviewPopupReviewEdit;
    public static final int etSearch;
    public static final int et_current;
    /**
     * The underscore-style et_ names come after every camel-case et name, for the same
     * character-code reason. et_email is 2131296925 and et_name is 2131296927, two steps apart
     * because one name sits between them.
     */
    public static final int et_email = 2131296925;
    public static final int et_mobile;
    public static final int et_name = 2131296927;
    public static final int et_password;
    public static final int et_password2;
    public static final int et_prevent = 2131296930;
    public static final int exitUntilCollapsed = 2131296931;
    public static final int expand_activities_button = 2131296932;
    public static final int expanded = 2131296933;
    public static final int expanded_menu = 2131296934;
    public static final int extraTitle = 2131296935;
    public static final int extraValue = 2131296936;
    public static final int fabCart;
    public static final int fade = 2131296938;
    public static final int fill = 2131296939;
    public static final int fill_horizontal = 2131296940;
    public static final int fill_vertical = 2131296941;
    public static final int filled = 2131296942;
    public static final int filterContainer = 2131296943;
    public static final int filterValueContainer;
    /**
     * filter_chip sorts after filterContainer and filterValueContainer because 'C' (67) and 'V'
     * (86) both come before '_' (95). Its value, 2131296945, is two above filterContainer's
     * 2131296943.
     */
    public static final int filter_chip = 2131296945;
    public static final int fitToContents = 2131296946;
    public static final int fixed = 2131296947;
    public static final int flContainer = 2131296948;
    public static final int flFranchiseHome = 2131296949;
    public static final int flHomeFooter;
    public static final int flip = 2131296951;
    public static final int flipView;
    public static final int flowLayout;
    public static final int forever = 2131296954;
    public static final int fragmentContainer = 2131296955;
    public static final int fragment_container_view_tag = 2131296956;
    public static final int frameLayout = 2131296957;
    public static final int frontSide = 2131296958;
    public static final int gap = 2131296959;
    public static final int ghost_view = 2131296960;
    public static final int ghost_view_holder = 2131296961;
    public static final int glCouponPanel = 2131296962;
    public static final int glide_custom_view_target_tag = 2131296963;
    public static final int gone = 2131296964;
    public static final int graph = 2131296965;
    public static final int graph_wrap = 2131296966;
    public static final int group_divider = 2131296967;
    public static final int groups = 2131296968;
    public static final int guideContainer = 2131296969;
    public static final int guideline = 2131296970;
    public static final int hardware = 2131296971;
    public static final int header;
    public static final int headerUserAgreement = 2131296973;
    public static final int hidden = 2131296974;
    public static final int hideable = 2131296975;
    public static final int home = 2131296976;
    public static final int homeAsUp = 2131296977;
    public static final int honorRequest = 2131296978;
    public static final int horizontal = 2131296979;
    public static final int hybrid = 2131296980;
    public static final int icon = 2131296981;
    public static final int icon_group = 2131296982;
    public static final int icon_only = 2131296983;
    public static final int ifRoom = 2131296984;
    public static final int ignore = 2131296985;
    public static final int ignoreRequest = 2131296986;
    public static final int image = 2131296987;
    public static final int imageView = 2131296988;
    public static final int incAroundFab;
    public static final int incCard = 2131296990;
    public static final int incCashreceipt = 2131296991;
    public static final int incDeliveryPay;
    public static final int incFavoriteDealsEmpty;
    public static final int incFranchiseHomeCouponPanel = 2131296994;
    public static final int incFranchiseHomeNetworkError;
    public static final int incFrequenterStoresEmpty;
    public static final int incHomeCart;
    public static final int incHomeReviewToast;
    public static final int incMobile = 2131296999;
    public static final int incMyPageCoupon;
    public static final int incMyPageFavorite;
    public static final int incMyPageFrequenter;
    public static final int incMyPagePoint;
    public static final int incMyPagePurchaseHistory;
    public static final int incMyPageQuestions = 2131297005;
    public static final int incMyPageReview;
    public static final int incMyPageTicket;
    public static final int incPassword;
    public static final int incPointUsable = 2131297009;
    public static final int incPointWillExpireEmpty;
    public static final int incPointWillSave = 2131297011;
    public static final int incPurchaseAgreement;
    public static final int incPurchaseCoupon;
    public static final int incPurchaseHeaderDelivery;
    public static final int incPurchaseHeaderTicket;
    public static final int incPurchaseHistoryDeliveryEmpty;
    public static final int incPurchaseHistoryTicketEmpty;
    public static final int incPurchasePayTools;
    public static final int incPurchasePayWay;
    public static final int incPurchasePayWayAlert;
    public static final int incPurchasePoint;
    public static final int incPurchasePriceList = 2131297022;
    public static final int incPurchaseZeropay;
    public static final int incSms;
    public static final int incStoreDetailedCouponPanel = 2131297025;
    public static final int incStoreDetailedMenuException;
    public static final int incStoreDetailedNetworkError;
    public static final int incStoreDetailedReviewException;
    public static final int incStoreFeeContents = 2131297029;
    public static final int incTicketCategoryAroundFab = 2131297030;
    public static final int inc_storedetail_option_bottom = 2131297031;
    public static final int includeSearchHeader = 2131297032;
    public static final int indicator;
    public static final int info = 2131297034;
    public static final int inline = 2131297035;
    public static final int invisible = 2131297036;
    public static final int invisibleCenter = 2131297037;
    public static final int invisibleContainer = 2131297038;
    public static final int italic = 2131297039;
    public static final int item;
    public static final int item_touch_helper_previous_elevation = 2131297041;
    public static final int itemgroup_card;
    public static final int itemgroup_card_add = 2131297043;
    public static final int ivAround = 2131297044;
    public static final int ivAroundFabBG = 2131297045;
    public static final int ivArrow;
    public static final int ivBack;
    public static final int ivBackground = 2131297048;
    public static final int ivBanner;
    public static final int ivBannerImage;
    public static final int ivBottomDeliveryLeftArrow = 2131297051;
    public static final int ivBottomDeliveryTitle = 2131297052;
    public static final int ivBottomTicketRightArrow = 2131297053;
    public static final int ivBottomTicketTitle = 2131297054;
    public static final int ivBrand;
    public static final int ivCardAdditionalAddButtonDivider = 2131297056;
    public static final int ivCardAdditionalAgreementDivider1 = 2131297057;
    public static final int ivCardAdditionalAgreementDivider2 = 2131297058;
    public static final int ivCardAdditionalAgreementDownArrow1 = 2131297059;
    public static final int ivCardAdditionalAgreementDownArrow2 = 2131297060;
    public static final int ivCardAdditionalClose;
    public static final int ivCardAdditionalHeaderDivider = 2131297062;
    public static final int ivCardItemEmptyPlus = 2131297063;
    public static final int ivCardSelected;
    public static final int ivCardTitle;
    public static final int ivCart = 2131297066;
    public static final int ivCartFabBG = 2131297067;
    public static final int ivCategory;
    public static final int ivCeoIcon;
    public static final int ivCheck;
    public static final int ivCheckAge;
    public static final int ivCheckBox;
    public static final int ivCheckGPS;
    public static final int ivCheckPrivate;
    public static final int ivCheckService;
    public static final int ivCheckTransaction;
    public static final int ivClose;
    public static final int ivCoupon;
    public static final int ivCouponBoxBottomDivider = 2131297079;
    public static final int ivCouponBoxClose;
    /**
     * This is the highest value in the class. Any value above 2131297081 does not name a field
     * declared here.
     */
    public static final int ivCouponBoxEmpty = 2131297081;
}
