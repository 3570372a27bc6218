package com.renrito.cupping;

/**
 * Holds view ids as public static final int constants, one per name, with names in lexical order
 * and uppercase names first. Each constant with a literal value is a compile-time constant, so
 * javac copies the number into every class that reads it. Changing a value here has no effect on
 * those classes until they are recompiled too. The same property lets these names serve as case
 * labels in a switch statement.
 */
public final class CuppingViewIds {
  /**
   * The literal values rise by exactly one per declaration, in the same order as the names. ALT is
   * 2131296256 and BLOCK is 2131296257. The 31st field, ablSettings, is 2131296256 + 30 =
   * 2131296286. Every literal in the list is distinct, so one number never answers for two names.
   * A new literal that repeats an existing one would make the two names indistinguishable to any
   * code comparing ids.
   */
  public static final int ALT = 2131296256;
  public static final int BLOCK = 2131296257;
  public static final int BOTH = 2131296258;
  /**
   * Names are case-sensitive, so BOTTOM and the lowercase bottom further down are separate
   * constants with different values: 2131296259 against 2131296380. The same holds for the other
   * uppercase names that also appear in lowercase form, such as NONE and LEFT. Picking the wrong
   * case compiles cleanly and yields an unrelated id.
   */
  public static final int BOTTOM = 2131296259;
  public static final int BOTTOM_END = 2131296260;
  public static final int BOTTOM_START = 2131296261;
  public static final int CTRL = 2131296262;
  /**
   * ConstraintLayout here is an int field, not a type. Writing CuppingViewIds.ConstraintLayout
   * always gives the number 2131296263. The field name does not clash with a layout class of the
   * same simple name, because Java resolves the qualified form as a field access.
   */
  public static final int ConstraintLayout = 2131296263;
  public static final int FUNCTION = 2131296264;
  public static final int LEFT = 2131296265;
  public static final int META = 2131296266;
  public static final int NONE = 2131296267;
  public static final int NORMAL = 2131296268;
  public static final int NO_DEBUG = 2131296269;
  public static final int RIGHT = 2131296270;
  public static final int SELECT = 2131296271;
  public static final int SHIFT = 2131296272;
  public static final int SHOW_ALL = 2131296273;
  public static final int SHOW_PATH = 2131296274;
  public static final int SHOW_PROGRESS = 2131296275;
  public static final int SYM = 2131296276;
  public static final int TOP = 2131296277;
  public static final int TOP_END = 2131296278;
  public static final int TOP_START = 2131296279;
  public static final int TRIANGLE = 2131296280;
  /**
   * Like ConstraintLayout above, TextView is only an int constant holding 2131296281, whatever
   * classes share the name elsewhere.
   */
  public static final int TextView = 2131296281;
  public static final int ablFranchiseHome;
  public static final int ablMyInfo;
  public static final int ablMyPage;
  public static final int ablNoticeList;
  public static final int ablSettings = 2131296286;
  public static final int ablStoreDetailed;
  public static final int accelerate = 2131296288;
  public static final int accessibility_action_clickable_span = 2131296289;
  /**
   * The numbered accessibility actions run from 0 to 31 but are ordered as strings, not as
   * numbers. As a result, suffix 10 follows suffix 1 and suffix 2 only comes after suffix 19. The
   * value cannot be computed as a base plus the suffix. That formula works for 0 and 1 (2131296290
   * and 2131296291), but suffix 10 is 2131296292 and suffix 2 is 2131296302. Code that needs the
   * id for a given number has to name the field directly or map suffixes explicitly.
   */
  public static final int accessibility_custom_action_0 = 2131296290;
  public static final int accessibility_custom_action_1 = 2131296291;
  public static final int accessibility_custom_action_10 = 2131296292;
  public static final int accessibility_custom_action_11 = 2131296293;
  public static final int accessibility_custom_action_12 = 2131296294;
  public static final int accessibility_custom_action_13 = 2131296295;
  public static final int accessibility_custom_action_14 = 2131296296;
  public static final int accessibility_custom_action_15 = 2131296297;
  public static final int accessibility_custom_action_16 = 2131296298;
  public static final int accessibility_custom_action_17 = 2131296299;
  public static final int accessibility_custom_action_18 = 2131296300;
  public static final int accessibility_custom_action_19 = 2131296301;
  /**
   * Suffix 2 sits here, after 19, at 2131296302. That is twelve above suffix 0, not two.
   */
  public static final int accessibility_custom_action_2 = 2131296302;
  public static final int accessibility_custom_action_20 = 2131296303;
  public static final int accessibility_custom_action_21 = 2131296304;
  public static final int accessibility_custom_action_22 = 2131296305;
  public static final int accessibility_custom_action_23 = 2131296306;
  public static final int accessibility_custom_action_24 = 2131296307;
  public static final int accessibility_custom_action_25 = 2131296308;
  public static final int accessibility_custom_action_26 = 2131296309;
  public static final int accessibility_custom_action_27 = 2131296310;
  public static final int accessibility_custom_action_28 = 2131296311;
  public static final int accessibility_custom_action_29 = 2131296312;
  /**
   * Suffix 3 follows 29 in this ordering, so its value 2131296313 is 23 above suffix 0.
   */
  public static final int accessibility_custom_action_3 = 2131296313;
  public static final int accessibility_custom_action_30 = 2131296314;
  public static final int accessibility_custom_action_31 = 2131296315;
  /**
   * Suffixes 4 through 9 close the run at 2131296316 to 2131296321. Suffix 9 therefore holds the
   * highest value of the group, not suffix 31, which is 2131296315.
   */
  public static final int accessibility_custom_action_4 = 2131296316;
  public static final int accessibility_custom_action_5 = 2131296317;
  public static final int accessibility_custom_action_6 = 2131296318;
  public static final int accessibility_custom_action_7 = 2131296319;
  public static final int accessibility_custom_action_8 = 2131296320;
  public static final int accessibility_custom_action_9 = 2131296321;
  public static final int action0 = 2131296322;
  public static final int action_bar = 2131296323;
  public static final int action_bar_activity_content = 2131296324;
  public static final int action_bar_container = 2131296325;
  public static final int action_bar_root = 2131296326;
  public static final int action_bar_spinner = 2131296327;
  public static final int action_bar_subtitle = 2131296328;
  public static final int action_bar_title = 2131296329;
  public static final int action_container = 2131296330;
  public static final int action_context_bar = 2131296331;
  public static final int action_divider = 2131296332;
  public static final int action_image = 2131296333;
  public static final int action_menu_divider = 2131296334;
  public static final int action_menu_presenter = 2131296335;
  public static final int action_mode_bar = 2131296336;
  public static final int action_mode_bar_stub = 2131296337;
  public static final int action_mode_close_button = 2131296338;
  /**
   * These four ids share the prefix action_navigation_home_to_ and differ only in the destination
   * part of the name. They are consecutive, from 2131296339 to 2131296342, because of the shared
   * sort order, not because of any link between their values. Nothing in this class ties the
   * number to the destination.
   */
  public static final int action_navigation_home_to_navigation_delivery = 2131296339;
  public static final int action_navigation_home_to_navigation_my_page = 2131296340;
  public static final int action_navigation_home_to_navigation_notification_center = 2131296341;
  public static final int action_navigation_home_to_navigation_ticket = 2131296342;
  public static final int action_text = 2131296343;
  public static final int actions = 2131296344;
  public static final int activity_chooser_view_content = 2131296345;
  public static final int add = 2131296346;
  public static final int addressContainer;
  public static final int adjust_height = 2131296348;
  public static final int adjust_width = 2131296349;
  public static final int alarmContainer;
  public static final int alertTitle = 2131296351;
  public static final int align = 2131296352;
  public static final int aligned = 2131296353;
  public static final int all = 2131296354;
  public static final int always = 2131296355;
  public static final int anchored = 2131296356;
  public static final int animateToEnd = 2131296357;
  public static final int animateToStart = 2131296358;
  public static final int appBarContainer = 2131296359;
  public static final int appBarLayout;
  public static final int app_download_banner = 2131296361;
  public static final int appboy_content_cards_swipe_container = 2131296362;
  public static final int appboy_feed_swipe_container = 2131296363;
  public static final int asConfigured = 2131296364;
  public static final int async = 2131296365;
  public static final int auto = 2131296366;
  public static final int autoComplete = 2131296367;
  public static final int autoCompleteToEnd = 2131296368;
  public static final int autoCompleteToStart = 2131296369;
  public static final int automatic = 2131296370;
  public static final int aviDelivery;
  public static final int aviTicket;
  public static final int backSide = 2131296373;
  public static final int bannerContainer;
  public static final int barrier = 2131296375;
  public static final int baseline = 2131296376;
  public static final int beginning = 2131296377;
  public static final int blank = 2131296378;
  public static final int blocking = 2131296379;
  /**
   * This lowercase bottom is distinct from BOTTOM near the top, and bottomLine and
   * bottomNavigation follow it only because of string ordering. A value taken from one of these
   * names must not be reused for another, even where the names read alike.
   */
  public static final int bottom = 2131296380;
  public static final int bottomLine = 2131296381;
  public static final int bottomNavigation = 2131296382;
  public static final int bottom_category_panel = 2131296383;
  public static final int bottom_filter_panel = 2131296384;
  public static final int bottom_location_panel = 2131296385;
  public static final int bounce = 2131296386;
  public static final int box_count = 2131296387;
  public static final int browser_actions_header_text = 2131296388;
  public static final int browser_actions_menu_item_icon = 2131296389;
  public static final int browser_actions_menu_item_text = 2131296390;
  public static final int browser_actions_menu_items = 2131296391;
  public static final int browser_actions_menu_view = 2131296392;
  public static final int btnCardAdditionalAgreementAll;
  public static final int btnCardAdditionalCardKind1;
  public static final int btnCardAdditionalCardKind2;
  public static final int btnCouponListSelector;
  public static final int btnPurchasePayWayItem;
  public static final int btnPurchasePointCashReceiptCompany;
  public static final int btnPurchasePointCashReceiptPrivate;
  public static final int btnSettingsPush;
  public static final int btn_cancel = 2131296401;
  public static final int btn_card_remove;
  public static final int btn_check = 2131296403;
  public static final int btn_delivery_order = 2131296404;
  public static final int btn_header_like = 2131296405;
  public static final int btn_header_share = 2131296406;
  public static final int btn_left = 2131296407;
  public static final int btn_minus = 2131296408;
  public static final int btn_more = 2131296409;
  public static final int btn_navigation_home = 2131296410;
  public static final int btn_navigation_icon = 2131296411;
  public static final int btn_next = 2131296412;
  public static final int btn_ok = 2131296413;
  public static final int btn_pickup_order = 2131296414;
  public static final int btn_plus = 2131296415;
  public static final int btn_radio = 2131296416;
  public static final int btn_right = 2131296417;
  public static final int button = 2131296418;
  public static final int buttonContainer;
  public static final int buttonPanel = 2131296420;
  public static final int cancel_action = 2131296421;
  public static final int cancel_button = 2131296422;
  public static final int cardContainer;
  public static final int cardView;
  public static final int cdBadge;
  /**
   * center, center_horizontal and center_vertical are three separate ids, 2131296426 to
   * 2131296428. Nothing in this class combines them as bit flags. Adding or OR-ing two of them
   * produces a number that is either another constant's id or none at all.
   */
  public static final int center = 2131296426;
  public static final int center_horizontal = 2131296427;
  public static final int center_vertical = 2131296428;
  public static final int chain = 2131296429;
  public static final int chains = 2131296430;
  public static final int checkbox = 2131296431;
  public static final int checked = 2131296432;
  public static final int chip = 2131296433;
  public static final int chip_group = 2131296434;
  public static final int chronometer = 2131296435;
  public static final int clBadge = 2131296436;
  public static final int clBottomDeliveryContainer;
  public static final int clBottomDeliveryTitleContainer = 2131296438;
  public static final int clBottomTicketContainer;
  public static final int clBottomTicketTitleContainer = 2131296440;
  public static final int clCardAdditionalAddButton;
  public static final int clCardAdditionalAddButtonContainer = 2131296442;
  public static final int clCardAdditionalAddContainer = 2131296443;
  public static final int clCardAdditionalAgreementAllContainer;
  public static final int clCardAdditionalAgreementAllTitleContainer = 2131296445;
  public static final int clCardAdditionalAgreementContainer1;
  public static final int clCardAdditionalAgreementContainer2;
  public static final int clCardAdditionalAgreementTitleContainer1 = 2131296448;
  public static final int clCardAdditionalAgreementTitleContainer2 = 2131296449;
  public static final int clCardAdditionalBirthDateContainer = 2131296450;
  public static final int clCardAdditionalBirthDateInputContainer = 2131296451;
  public static final int clCardAdditionalCardDueDateContainer = 2131296452;
  public static final int clCardAdditionalCardInfoContainer = 2131296453;
  public static final int clCardAdditionalCardKindContainer1 = 2131296454;
  public static final int clCardAdditionalCardKindContainer2 = 2131296455;
  public static final int clCardAdditionalCardNumberContainer = 2131296456;
  public static final int clCardAdditionalCardPWContainer = 2131296457;
  public static final int clCardAdditionalCardPWInputContainer = 2131296458;
  public static final int clCardAdditionalDueDateMonthContainer = 2131296459;
  public static final int clCardAdditionalDueDateYearContainer = 2131296460;
  public static final int clCardAdditionalHeaderContainer = 2131296461;
  public static final int clCardAdditionalKindsContainer = 2131296462;
  public static final int clCardAdditionalKindsSelectionContainer = 2131296463;
  public static final int clCardAdditionalNumberInputContainer = 2131296464;
  /**
   * clCardContainer and the earlier cardContainer are separate names, and only clCardContainer
   * carries a literal here, 2131296465. Searches for one by the other's name will miss it.
   */
  public static final int clCardContainer = 2131296465;
  public static final int clCardItemContainer;
  public static final int clCardItemEmptyContainer;
  public static final int clCardItemEmptyTitleContainer = 2131296468;
  public static final int clCardLogoContainer = 2131296469;
  public static final int clCardNumberContainer = 2131296470;
  public static final int clCouponBoxBottomButtonContainer = 2131296471;
  public static final int clCouponBoxCouponListContainer;
  public static final int clCouponBoxEmptyContainer;
  public static final int clCouponBoxHeaderContainer = 2131296474;
  public static final int clCouponBoxUsageBtnContainer;
  public static final int clCouponItemInfo = 2131296476;
  public static final int clCouponListItemExplainContainer = 2131296477;
  public static final int clCouponListNormalContainer;
  public static final int clCouponPanelAllBtn;
  public static final int clCouponPanelAllContainer;
  public static final int clCouponPanelEmpty;
  public static final int clDealItemInfoContainer = 2131296482;
  public static final int clDealItemNameContainer;
  public static final int clDeliveryStoreReviewTitle = 2131296484;
  public static final int clDeliveryStoreReviewTopArea = 2131296485;
  public static final int clDeliveryStoreReviewUser = 2131296486;
  public static final int clDiscountPopupTitleContainer = 2131296487;
  public static final int clDlgContainer = 2131296488;
  public static final int clDlgContentContainer = 2131296489;
  public static final int clEventPopupButtonsContainer = 2131296490;
  public static final int clEventPopupContainer = 2131296491;
  public static final int clEventPopupRoot;
  public static final int clFranchiseHomeHeader;
  public static final int clFranchiseHomeHeaderRecommendedContentContainer;
  public static final int clFranchiseHomeLikeDialogContainer = 2131296495;
  public static final int clFranchiseHomeMainBanners = 2131296496;
  public static final int clFranchiseHomeMoreInfo;
  public static final int clFranchiseHomeNoticeItem = 2131296498;
  public static final int clFranchiseHomeRankContainer;
  public static final int clFranchiseHomeRecommendTitleContainer;
  public static final int clFranchiseHomeReviewAndCustomer;
  public static final int clFranchiseHomeStoreContainer = 2131296502;
  public static final int clFranchiseHomeStoreReviewAndFrequenterContainer;
  public static final int clFranchiseHomeStoreReviewContainer = 2131296504;
  public static final int clFranchiseHomeTabContainer;
  public static final int clFranchiseNoticeEmpty;
  public static final int clFranchiseNoticeTitleContainer = 2131296507;
  public static final int clFrequenterPopupRoot = 2131296508;
  public static final int clFrequenterStoreItemInfoContainer = 2131296509;
  public static final int clFrequenterStoreItemReviewCustomerContainer;
  public static final int clFrequenterStoresToolbar = 2131296511;
  /**
   * clHomeRoot's value, 2131296512, is 256 above ALT's 2131296256. Like every other literal, it
   * follows only from its place in the sorted list.
   */
  public static final int clHomeRoot = 2131296512;
  public static final int clInquiryBottomArrowContainer = 2131296513;
  public static final int clInquiryBottomContainer = 2131296514;
  public static final int clInquiryBottomTextCountContainer = 2131296515;
  public static final int clInquiryConfirmContainer = 2131296516;
  public static final int clItemStoreNoticeImageContainer = 2131296517;
  public static final int clItemTemplate12Container = 2131296518;
  public static final int clLoadingContainer;
  public static final int clMap;
  public static final int clMyInfoRoot;
  public static final int clMyInfoSaveContainer = 2131296522;
  public static final int clMyInfoTitleContainer = 2131296523;
  public static final int clMyPageCouponDataContainer;
  public static final int clMyPageCouponRoot = 2131296525;
  public static final int clMyPageDataContainer;
  public static final int clMyPageFavoriteRoot = 2131296527;
  public static final int clMyPageFrequenterRoot = 2131296528;
  public static final int clMyPageLoginContainer;
  public static final int clMyPageLoginoutContainer;
  public static final int clMyPageLogoutContainer;
  public static final int clMyPageNoticeTitleContainer;
  public static final int clMyPagePointRoot = 2131296533;
  public static final int clMyPagePurchaseHistoryRoot = 2131296534;
  public static final int clMyPageReviewRoot = 2131296535;
  public static final int clMyPageTicketDataContainer;
  public static final int clMyPageTicketRoot = 2131296537;
  public static final int clNetworkErrorRoot = 2131296538;
  public static final int clNoticeListTitleContainer = 2131296539;
  public static final int clNotificationCenterAdv = 2131296540;
  public static final int clNotificationCenterAdvRoot;
  public static final int clNotificationCenterCouponBox;
  public static final int clNotificationCenterReception = 2131296543;
  public static final int clNotificationCenterReceptionHeader;
  public static final int clNotificationCenterReceptionMore;
  public static final int clOrder = 2131296546;
  public static final int clParent;
  public static final int clPermissionDescription = 2131296548;
  public static final int clPermissionGuideRoot = 2131296549;
  public static final int clPermissionTitleContainer = 2131296550;
  public static final int clPointAdvantageAmountContainer = 2131296551;
  public static final int clPointBottomSheetHeaderContainer = 2131296552;
  public static final int clPointBottomSheetHeaderSpinnerContainer;
  public static final int clPointBottomSheetItemExplainContainer = 2131296554;
  public static final int clPointBottomSheetItemOrderNo;
  public static final int clPointBottomSheetItemPointContainer = 2131296556;
  public static final int clPointBottomSheetItemTimeContainer = 2131296557;
  public static final int clPointExpireAmountContainer = 2131296558;
  public static final int clPointExpireDataContainer = 2131296559;
  public static final int clPointExpireItemContentContainer = 2131296560;
  public static final int clPointListContainer = 2131296561;
  public static final int clPointRegister;
  public static final int clPointUsableAmountContainer;
  public static final int clPointUsableChargeContainer = 2131296564;
  public static final int clPointUsableChargeSaveContainer = 2131296565;
  public static final int clPointUsableSaveContainer = 2131296566;
  public static final int clPointWillExpireEmpty = 2131296567;
  public static final int clPointWillSaveAdvantageContainer = 2131296568;
  public static final int clPointWillSaveAmountContainer = 2131296569;
  public static final int clPrice = 2131296570;
  public static final int clPriceContainer = 2131296571;
  public static final int clPurchaseConfirmButton;
  public static final int clPurchaseConfirmButtonContainer = 2131296573;
  public static final int clPurchaseCouponCountContainer;
  public static final int clPurchaseHistoryDeliveryEmpty = 2131296575;
  public static final int clPurchaseHistoryDeliveryItemButtonsContainer = 2131296576;
  public static final int clPurchaseHistoryDeliveryItemContainer;
  public static final int clPurchaseHistoryDeliveryItemDetailedContainer;
  public static final int clPurchaseHistoryDeliveryItemMenuContainer = 2131296579;
  public static final int clPurchaseHistoryDeliveryItemOrderStatusContainer = 2131296580;
  public static final int clPurchaseHistoryDeliveryItemOrderTitleContainer = 2131296581;
  public static final int clPurchaseHistoryDeliveryItemReorderContainer;
  public static final int clPurchaseHistoryDeliveryItemReviewContainer;
  public static final int clPurchaseHistoryTicketEmpty = 2131296584;
  public static final int clPurchaseHistoryTicketItemButtonsContainer = 2131296585;
  public static final int clPurchaseHistoryTicketItemContainer;
  public static final int clPurchaseHistoryTicketItemDetailedContainer;
  public static final int clPurchaseHistoryTicketItemMenuContainer = 2131296588;
  public static final int clPurchaseHistoryTicketItemOrderTitleContainer = 2131296589;
  public static final int clPurchaseHistoryTicketItemReviewContainer;
  public static final int clPurchasePayTools;
  public static final int clPurchasePayToolsEvent;
  public static final int clPurchasePayToolsItemContainer;
  public static final int clPurchasePayToolsSelectedTitleContainer;
  public static final int clPurchasePayToolsTitleContainer = 2131296595;
  public static final int clPurchasePayWaySelectedTitleContainer;
  public static final int clPurchasePayWayTitleContainer = 2131296597;
  public static final int clPurchasePointInputContainer = 2131296598;
  public static final int clPurchasePointUsageContainer = 2131296599;
  public static final int clPurchasePriceCalculatedTitleContainer;
  public static final int clPurchasePriceTitleContainer = 2131296601;
  public static final int clPurchaseTicketProductContainer = 2131296602;
  public static final int clPurchaseTicketProductCountContainer;
  public static final int clPurchaseTicketProductTitleContainer = 2131296604;
  public static final int clReply;
  public static final int clReviewContainer = 2131296606;
  public static final int clReviewContentContainer = 2131296607;
  public static final int clReviewPopupContainer = 2131296608;
  public static final int clReviewPopupRegister;
  public static final int clReviewPopupReviewContainer = 2131296610;
  public static final int clReviewPopupReviewEditContainer = 2131296611;
  public static final int clReviewPopupReviewPhotoContainer = 2131296612;
  public static final int clReviewPopupStarContainer = 2131296613;
  public static final int clSettingsTitleContainer = 2131296614;
  public static final int clStoreContainer = 2131296615;
  public static final int clStoreDetailedBottomBtnContainer;
  public static final int clStoreDetailedCallOrderBtn;
  public static final int clStoreDetailedCartBtn;
  public static final int clStoreDetailedHeader;
  public static final int clStoreDetailedHeaderCoupon;
  public static final int clStoreDetailedHeaderMore;
  public static final int clStoreDetailedHeaderPoint;
  public static final int clStoreDetailedHeaderPointAndType;
  public static final int clStoreDetailedHeaderReview;
  public static final int clStoreDetailedHeaderType;
  public static final int clStoreDetailedMainImgContainer = 2131296626;
  public static final int clStoreDiscountGuideContainer = 2131296627;
  public static final int clStoreFeeGuideContainer = 2131296628;
  public static final int clStoreImageClose;
  public static final int clSummaryContent = 2131296630;
  public static final int clTemplate11Container = 2131296631;
  public static final int clTemplate12Container = 2131296632;
  public static final int clTemplate12CountPlusContainer = 2131296633;
  public static final int clTemplate12CountTextContainer = 2131296634;
  public static final int clTemplate12CounterContainer;
  public static final int clTemplate16Container = 2131296636;
  public static final int clTemplate16FullViewContainer;
  public static final int clTemplate16ItemContainer;
  public static final int clTemplate17Container = 2131296639;
  public static final int clTemplate17CouponContainer;
  public static final int clTemplate17PointContainer;
  public static final int clTemplate17ReorderContainer;
  public static final int clTemplate17TicketContainer;
  public static final int clTemplate18Container = 2131296644;
  public static final int clTemplate18TitleContainer;
  public static final int clTemplate33ItemContainer = 2131296646;
  public static final int clTemplate33ItemMenuContainer;
  public static final int clTemplate33ItemStoreInfoContainer = 2131296648;
  public static final int clTemplate34ItemCouponContainer;
  public static final int clTemplate34ItemReviewContainer;
  /**
   * The ticket-terms ids run without a break from clTicketTermsClose at 2131296651 to
   * clTicketTermsMsgContainer at 2131296656. The message containers 1 to 4 are 2131296652 to
   * 2131296655, so each one is 2131296651 plus its digit. That holds only because no other name
   * sorts between them. It is not a rule a caller can rely on.
   */
  public static final int clTicketTermsClose = 2131296651;
  public static final int clTicketTermsMsg1Container = 2131296652;
  public static final int clTicketTermsMsg2Container = 2131296653;
  public static final int clTicketTermsMsg3Container = 2131296654;
  public static final int clTicketTermsMsg4Container = 2131296655;
  public static final int clTicketTermsMsgContainer = 2131296656;
  /**
   * The four user-agreement containers likewise sit at 2131296657 to 2131296660, in digit order,
   * because the single-digit suffixes sort the same as numbers. The class ends with
   * clUserAgreementAgree4Container, so 2131296660 is the highest literal here.
   */
  public static final int clUserAgreementAgree1Container = 2131296657;
  public static final int clUserAgreementAgree2Container = 2131296658;
  public static final int clUserAgreementAgree3Container = 2131296659;
  public static final int clUserAgreementAgree4Container = 2131296660;
}
