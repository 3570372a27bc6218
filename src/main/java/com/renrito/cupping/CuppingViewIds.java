/*
 * Gives each of 2195 names a fixed int, held in static final fields of one final class with no
 * methods, so reading a field is the only use and nothing changes at run time. The values start at
 * 2131296256 for ALT and rise by exactly one per field, in declaration order, up to 2131298450 for
 * wrap_content. That order follows the character codes of the names: digits first, then uppercase
 * letters, then the underscore, then lowercase letters. Names that share words, or differ only by
 * case, an underscore or a digit, still hold unrelated numbers, so callers must use the exact
 * field.
 */
package com.renrito.cupping;

/**
 * Because the class is final it cannot be extended, so no subclass can declare a field of the same
 * name that hides one of these. Every field is a constant variable with a literal value. Under the
 * Java language rules, a read such as CuppingViewIds.ALT from another class therefore does not
 * trigger initialization of this class, and there is no static block here that would need to run.
 */
public final class CuppingViewIds {
  /**
   * ALT holds the lowest value, 2131296256. Subtracting it from any field gives that field's
   * position in declaration order, from 0 for ALT up to 2194 for wrap_content. So an array of 2195
   * slots indexed by id - ALT has exactly one slot per field. Such an index shifts for every field
   * that sorts after a newly inserted name, so it must not be stored across builds.
   */
  public static final int ALT = 2131296256;
  /**
   * Adding two of these values overflows int. ALT + BLOCK is 4262592513 in exact arithmetic, and
   * Java wraps that to -32374783. Subtraction stays small, since BLOCK - ALT is just 1, and ==
   * comparison is exact. Any sum or average of ids has to be done in long to stay meaningful.
   */
  public static final int BLOCK = 2131296257;
  /**
   * All values here are distinct, so a reverse lookup from number to name through reflection finds
   * at most one field. Class.getDeclaredFields does not promise declaration order, though, so such
   * a lookup has to compare each field's value rather than use its position in the returned array.
   */
  public static final int BOTH = 2131296258;
  /**
   * BOTTOM (2131296259) and the lowercase bottom (2131296380) are two different fields 121 apart.
   * Java names are case-sensitive, so one cannot stand in for the other, either in a lookup or as
   * a switch case label.
   */
  public static final int BOTTOM = 2131296259;
  /**
   * BOTTOM_END and BOTTOM_START follow BOTTOM because BOTTOM is a prefix of both, and END comes
   * before START because 'E' is below 'S'. The same prefix rule puts TOP, TOP_END and TOP_START at
   * 2131296277, 2131296278 and 2131296279.
   */
  public static final int BOTTOM_END = 2131296260;
  public static final int BOTTOM_START = 2131296261;
  /**
   * CTRL comes before ConstraintLayout because at the second character 'T' (84) is below 'o'
   * (111). Capitalised names are compared by raw character code here, not alphabetically with case
   * ignored.
   */
  public static final int CTRL = 2131296262;
  /**
   * ConstraintLayout is one of three near-identical names: this one at 2131296263, constrainLayout
   * at 2131296792 and constraintLayout at 2131296793. Only the leading capital separates this
   * field from the last of them, so a case-insensitive search for the name returns two fields with
   * numbers 530 apart.
   */
  public static final int ConstraintLayout = 2131296263;
  public static final int FUNCTION = 2131296264;
  /**
   * LEFT (2131296265) and left (2131297310) are 1045 apart. Each is a field of its own, and
   * neither value can be derived from the other.
   */
  public static final int LEFT = 2131296265;
  /**
   * ALT, CTRL, FUNCTION, META, SHIFT and SYM lie at 2131296256, 2131296262, 2131296264,
   * 2131296266, 2131296272 and 2131296276. Other capitalised names such as LEFT and NONE sort
   * between them, so these six do not form a block that a single range check could test.
   */
  public static final int META = 2131296266;
  /**
   * NONE and NORMAL are 2131296267 and 2131296268, and their lowercase twins none and normal are
   * 2131297464 and 2131297465. Both pairs are 1197 apart only because each pair is adjacent in its
   * own run. That gap is not a rule: a name inserted between the runs would change it.
   */
  public static final int NONE = 2131296267;
  public static final int NORMAL = 2131296268;
  /**
   * NO_DEBUG sorts after NORMAL because at the third character '_' (95) is above 'R' (82). An
   * underscore therefore pushes an all-caps name past neighbours that use letters only.
   */
  public static final int NO_DEBUG = 2131296269;
  /**
   * RIGHT is 2131296270 and right is 2131297536, 1266 apart. Like LEFT and left, they are two
   * independent fields.
   */
  public static final int RIGHT = 2131296270;
  public static final int SELECT = 2131296271;
  public static final int SHIFT = 2131296272;
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are 2131296273 to 2131296275. PATH comes before PROGRESS
   * because 'A' is below 'R' at their second letter.
   */
  public static final int SHOW_ALL = 2131296273;
  public static final int SHOW_PATH = 2131296274;
  public static final int SHOW_PROGRESS = 2131296275;
  public static final int SYM = 2131296276;
  /**
   * TOP (2131296277) and the lowercase top (2131297790) are 1513 apart. Each has to be referred to
   * by its own field.
   */
  public static final int TOP = 2131296277;
  public static final int TOP_END = 2131296278;
  public static final int TOP_START = 2131296279;
  /**
   * TRIANGLE (2131296280) and triangle (2131297801) differ by 1521. They are unrelated ids despite
   * sharing one word.
   */
  public static final int TRIANGLE = 2131296280;
  /**
   * TextView comes after every all-caps name because its second letter, 'e', is lowercase and so
   * outranks the 'R' of TRIANGLE. It is 2131296281, while textView, which starts in lowercase, is
   * 2131297761, 1480 higher. They are two separate ids.
   */
  public static final int TextView = 2131296281;
  /**
   * ablFranchiseHome, at 2131296282, is the first name that starts with a lowercase letter, one
   * above TextView. The same screen words turn up under several prefixes with unrelated numbers:
   * ctlFranchiseHome is 2131296800, flFranchiseHome 2131296949, tbFranchiseHome 2131297734 and
   * tlFranchiseHome 2131297783. Knowing one of them gives no way to compute another.
   */
  public static final int ablFranchiseHome = 2131296282;
  public static final int ablMyInfo = 2131296283;
  public static final int ablMyPage = 2131296284;
  public static final int ablNoticeList = 2131296285;
  public static final int ablSettings = 2131296286;
  /**
   * ablStoreDetailed is the last of six abl fields, so ablFranchiseHome and ablMyInfo are just one
   * apart. The tb fields with the same words keep no such spacing. tbFranchiseHome is 2131297734
   * and tbMyInfo 2131297740, six apart, because tbFranchiseNotice, tbFullCategory, tbFullEvent,
   * tbHome and tbInquiry sort between them.
   */
  public static final int ablStoreDetailed = 2131296287;
  /**
   * accelerate (2131296288) and decelerate (2131296844) read as opposites but are 556 apart.
   * decelerateAndComplete follows decelerate at 2131296845 because the shorter name is its prefix.
   */
  public static final int accelerate = 2131296288;
  public static final int accessibility_action_clickable_span = 2131296289;
  /**
   * These numbered suffixes sort as text, not as numbers. After _0 (2131296290) and _1
   * (2131296291) comes _10 (2131296292), then _11 to _19, and only then _2, at 2131296302. So _0 +
   * 2 gives the value of _10, not of _2, and _9 comes last at 2131296321, 31 above _0.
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
   * _2 is twelve places after _0 because _10 to _19 sort between _1 and _2. In the same way, _3
   * follows _29, and _30 and _31 follow _3. Code that maps an action index n to one of these ids
   * needs an explicit table in index order rather than _0 + n.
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
  public static final int accessibility_custom_action_3 = 2131296313;
  public static final int accessibility_custom_action_30 = 2131296314;
  public static final int accessibility_custom_action_31 = 2131296315;
  public static final int accessibility_custom_action_4 = 2131296316;
  public static final int accessibility_custom_action_5 = 2131296317;
  public static final int accessibility_custom_action_6 = 2131296318;
  public static final int accessibility_custom_action_7 = 2131296319;
  public static final int accessibility_custom_action_8 = 2131296320;
  public static final int accessibility_custom_action_9 = 2131296321;
  /**
   * action0 (2131296322) comes before action_bar (2131296323) because '0' (48) is below '_' (95).
   * The digit is part of the name and does not index anything.
   */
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
   * The four action_navigation_home_to_navigation_ fields take 2131296339 to 2131296342. The
   * navigation_ fields that share their endings are far away: navigation_delivery is 2131297453,
   * navigation_my_page 2131297456, navigation_notification_center 2131297457 and navigation_ticket
   * 2131297458. The shared words do not link the numbers.
   */
  public static final int action_navigation_home_to_navigation_delivery = 2131296339;
  public static final int action_navigation_home_to_navigation_my_page = 2131296340;
  public static final int action_navigation_home_to_navigation_notification_center = 2131296341;
  public static final int action_navigation_home_to_navigation_ticket = 2131296342;
  public static final int action_text = 2131296343;
  public static final int actions = 2131296344;
  public static final int activity_chooser_view_content = 2131296345;
  public static final int add = 2131296346;
  public static final int addressContainer = 2131296347;
  public static final int adjust_height = 2131296348;
  public static final int adjust_width = 2131296349;
  public static final int alarmContainer = 2131296350;
  public static final int alertTitle = 2131296351;
  public static final int align = 2131296352;
  public static final int aligned = 2131296353;
  public static final int all = 2131296354;
  public static final int always = 2131296355;
  public static final int anchored = 2131296356;
  /**
   * animateToEnd and animateToStart are 2131296357 and 2131296358, and autoCompleteToEnd and
   * autoCompleteToStart are 2131296368 and 2131296369. jumpToEnd and jumpToStart (2131297292,
   * 2131297293) and transitionToEnd and transitionToStart (2131297794, 2131297795) follow the same
   * pattern. In each pair, Start is End + 1 only because 'E' is below 'S' and nothing else sorts
   * between them.
   */
  public static final int animateToEnd = 2131296357;
  public static final int animateToStart = 2131296358;
  public static final int appBarContainer = 2131296359;
  public static final int appBarLayout = 2131296360;
  public static final int app_download_banner = 2131296361;
  /**
   * appboy_content_cards_swipe_container and appboy_feed_swipe_container (2131296362, 2131296363)
   * start with appboy_. They therefore sort far from the com_appboy_ fields, which begin at
   * 2131296686, and share no numeric relation with them.
   */
  public static final int appboy_content_cards_swipe_container = 2131296362;
  public static final int appboy_feed_swipe_container = 2131296363;
  public static final int asConfigured = 2131296364;
  public static final int async = 2131296365;
  public static final int auto = 2131296366;
  public static final int autoComplete = 2131296367;
  public static final int autoCompleteToEnd = 2131296368;
  public static final int autoCompleteToStart = 2131296369;
  public static final int automatic = 2131296370;
  /**
   * aviDelivery and aviTicket, at 2131296371 and 2131296372, are adjacent only because nothing
   * sorts between their names. navigation_delivery and navigation_ticket share their last words
   * but are 1082 and 1086 higher.
   */
  public static final int aviDelivery = 2131296371;
  public static final int aviTicket = 2131296372;
  public static final int backSide = 2131296373;
  public static final int bannerContainer = 2131296374;
  public static final int barrier = 2131296375;
  public static final int baseline = 2131296376;
  public static final int beginning = 2131296377;
  public static final int blank = 2131296378;
  public static final int blocking = 2131296379;
  /**
   * bottom, bottomLine and bottomNavigation come first, followed by the underscore names
   * bottom_category_panel, bottom_filter_panel and bottom_location_panel, filling 2131296380 to
   * 2131296385. The camel-case names come first because 'L' and 'N' are below '_'.
   */
  public static final int bottom = 2131296380;
  public static final int bottomLine = 2131296381;
  public static final int bottomNavigation = 2131296382;
  public static final int bottom_category_panel = 2131296383;
  public static final int bottom_filter_panel = 2131296384;
  public static final int bottom_location_panel = 2131296385;
  public static final int bounce = 2131296386;
  public static final int box_count = 2131296387;
  /**
   * The browser_actions_ fields run 2131296388 to 2131296392. menu_item_icon and menu_item_text
   * precede menu_items because, after menu_item, '_' is below 's'.
   */
  public static final int browser_actions_header_text = 2131296388;
  public static final int browser_actions_menu_item_icon = 2131296389;
  public static final int browser_actions_menu_item_text = 2131296390;
  public static final int browser_actions_menu_items = 2131296391;
  public static final int browser_actions_menu_view = 2131296392;
  /**
   * btnCardAdditionalAgreementAll is 2131296393, while clCardAdditionalAgreementAllContainer is
   * 2131296444 and tvCardAdditionalAgreementAllTitle is 2131297814. Code that works with the whole
   * agreement-all row needs all three fields, since no offset connects them.
   */
  public static final int btnCardAdditionalAgreementAll = 2131296393;
  /**
   * The Kind1 and Kind2 values differ by exactly 1 (2131296394 and 2131296395), but nothing in
   * this class ties one to the other. Refer to each by name rather than adding an offset.
   */
  public static final int btnCardAdditionalCardKind1 = 2131296394;
  public static final int btnCardAdditionalCardKind2 = 2131296395;
  public static final int btnCouponListSelector = 2131296396;
  public static final int btnPurchasePayWayItem = 2131296397;
  public static final int btnPurchasePointCashReceiptCompany = 2131296398;
  public static final int btnPurchasePointCashReceiptPrivate = 2131296399;
  public static final int btnSettingsPush = 2131296400;
  /**
   * btn_cancel (2131296401), cancel_action (2131296421), cancel_button (2131296422), tvCancel
   * (2131297812), tvDlgCancelBtn (2131297898) and tv_custom_dlg_cancel (2131298321) all carry the
   * word cancel, yet they are six distinct ids. A switch on an id value has to list each one it
   * means to handle.
   */
  public static final int btn_cancel = 2131296401;
  public static final int btn_card_remove = 2131296402;
  public static final int btn_check = 2131296403;
  public static final int btn_delivery_order = 2131296404;
  public static final int btn_header_like = 2131296405;
  public static final int btn_header_share = 2131296406;
  public static final int btn_left = 2131296407;
  /**
   * btn_minus is 2131296408 and btn_plus 2131296415, seven apart, with btn_more,
   * btn_navigation_home, btn_navigation_icon, btn_next, btn_ok and btn_pickup_order between them.
   * ivMinus (2131297143) and ivPlus (2131297177) are further ids with the same words.
   */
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
  public static final int buttonContainer = 2131296419;
  public static final int buttonPanel = 2131296420;
  public static final int cancel_action = 2131296421;
  public static final int cancel_button = 2131296422;
  public static final int cardContainer = 2131296423;
  public static final int cardView = 2131296424;
  public static final int cdBadge = 2131296425;
  /**
   * center, center_horizontal and center_vertical are 2131296426 to 2131296428. center_vertical
   * follows center_horizontal only because 'h' is below 'v'.
   */
  public static final int center = 2131296426;
  public static final int center_horizontal = 2131296427;
  public static final int center_vertical = 2131296428;
  public static final int chain = 2131296429;
  public static final int chains = 2131296430;
  public static final int checkbox = 2131296431;
  /**
   * checked (2131296432) and unchecked (2131298372) are 1940 apart. The names are opposites, but
   * nothing in the numbers expresses that, so code that switches between the two states needs both
   * fields.
   */
  public static final int checked = 2131296432;
  /**
   * chip and chip_group are 2131296433 and 2131296434, adjacent because chip prefixes the other
   * name. filter_chip, at 2131296945, shares the word but sorts under f.
   */
  public static final int chip = 2131296433;
  public static final int chip_group = 2131296434;
  public static final int chronometer = 2131296435;
  /**
   * clBadge (2131296436) is one of several badge ids, along with cdBadge at 2131296425, tvBadge at
   * 2131297805 and tvBadgeBack at 2131297806. cdBadge sorts earlier because 'd' is below 'l'.
   */
  public static final int clBadge = 2131296436;
  public static final int clBottomDeliveryContainer = 2131296437;
  public static final int clBottomDeliveryTitleContainer = 2131296438;
  public static final int clBottomTicketContainer = 2131296439;
  public static final int clBottomTicketTitleContainer = 2131296440;
  public static final int clCardAdditionalAddButton = 2131296441;
  public static final int clCardAdditionalAddButtonContainer = 2131296442;
  public static final int clCardAdditionalAddContainer = 2131296443;
  public static final int clCardAdditionalAgreementAllContainer = 2131296444;
  public static final int clCardAdditionalAgreementAllTitleContainer = 2131296445;
  /**
   * Container1 and Container2 are 2131296446 and 2131296447, and TitleContainer1 and
   * TitleContainer2 follow at 2131296448 and 2131296449, because 'C' is below 'T'. So Container1 +
   * 1 lands on Container2, not on the title container for row 1. Within each row the two fields
   * differ by 2 only because of this order.
   */
  public static final int clCardAdditionalAgreementContainer1 = 2131296446;
  public static final int clCardAdditionalAgreementContainer2 = 2131296447;
  public static final int clCardAdditionalAgreementTitleContainer1 = 2131296448;
  public static final int clCardAdditionalAgreementTitleContainer2 = 2131296449;
  public static final int clCardAdditionalBirthDateContainer = 2131296450;
  public static final int clCardAdditionalBirthDateInputContainer = 2131296451;
  public static final int clCardAdditionalCardDueDateContainer = 2131296452;
  public static final int clCardAdditionalCardInfoContainer = 2131296453;
  /**
   * clCardAdditionalCardKindContainer1 and 2 are 2131296454 and 2131296455, which is 60 above
   * btnCardAdditionalCardKind1 and 2. That distance is just the number of names sorting between
   * them, and it moves if any card-additional name is added.
   */
  public static final int clCardAdditionalCardKindContainer1 = 2131296454;
  public static final int clCardAdditionalCardKindContainer2 = 2131296455;
  public static final int clCardAdditionalCardNumberContainer = 2131296456;
  public static final int clCardAdditionalCardPWContainer = 2131296457;
  public static final int clCardAdditionalCardPWInputContainer = 2131296458;
  /**
   * The month container (2131296459) comes before the year container (2131296460) only because 'M'
   * is below 'Y'. The matching inputs, etCardAdditionalCardDueDateMonthInput and
   * etCardAdditionalCardDueDateYearInput, are 2131296898 and 2131296899: the same relative order,
   * but 439 higher.
   */
  public static final int clCardAdditionalDueDateMonthContainer = 2131296459;
  public static final int clCardAdditionalDueDateYearContainer = 2131296460;
  public static final int clCardAdditionalHeaderContainer = 2131296461;
  public static final int clCardAdditionalKindsContainer = 2131296462;
  public static final int clCardAdditionalKindsSelectionContainer = 2131296463;
  public static final int clCardAdditionalNumberInputContainer = 2131296464;
  /**
   * clCardContainer and the earlier cardContainer are separate names with separate values,
   * 2131296465 and 2131296423. Searches for one by the other's name will miss it.
   */
  public static final int clCardContainer = 2131296465;
  public static final int clCardItemContainer = 2131296466;
  public static final int clCardItemEmptyContainer = 2131296467;
  public static final int clCardItemEmptyTitleContainer = 2131296468;
  public static final int clCardLogoContainer = 2131296469;
  public static final int clCardNumberContainer = 2131296470;
  public static final int clCouponBoxBottomButtonContainer = 2131296471;
  public static final int clCouponBoxCouponListContainer = 2131296472;
  public static final int clCouponBoxEmptyContainer = 2131296473;
  public static final int clCouponBoxHeaderContainer = 2131296474;
  public static final int clCouponBoxUsageBtnContainer = 2131296475;
  public static final int clCouponItemInfo = 2131296476;
  public static final int clCouponListItemExplainContainer = 2131296477;
  public static final int clCouponListNormalContainer = 2131296478;
  public static final int clCouponPanelAllBtn = 2131296479;
  public static final int clCouponPanelAllContainer = 2131296480;
  public static final int clCouponPanelEmpty = 2131296481;
  public static final int clDealItemInfoContainer = 2131296482;
  public static final int clDealItemNameContainer = 2131296483;
  public static final int clDeliveryStoreReviewTitle = 2131296484;
  public static final int clDeliveryStoreReviewTopArea = 2131296485;
  public static final int clDeliveryStoreReviewUser = 2131296486;
  /**
   * clDiscountPopupTitleContainer (2131296487) and tvDiscountPopupTitle (2131297897) share the
   * DiscountPopupTitle words. rvDeliveryStoreDetailedDiscountPopupContents, at 2131297558, is
   * another discount-popup id, and none of the three is computed from another.
   */
  public static final int clDiscountPopupTitleContainer = 2131296487;
  /**
   * clDlgContainer and clDlgContentContainer (2131296488, 2131296489) are separate from the
   * cl_custom_dlg_ group at 2131296672 to 2131296675. They are also separate from tvDlgTitle,
   * tvDlgContent and the tvDlg button fields near 2131297900. The shared Dlg word links none of
   * these numbers.
   */
  public static final int clDlgContainer = 2131296488;
  public static final int clDlgContentContainer = 2131296489;
  public static final int clEventPopupButtonsContainer = 2131296490;
  public static final int clEventPopupContainer = 2131296491;
  public static final int clEventPopupRoot = 2131296492;
  public static final int clFranchiseHomeHeader = 2131296493;
  public static final int clFranchiseHomeHeaderRecommendedContentContainer = 2131296494;
  public static final int clFranchiseHomeLikeDialogContainer = 2131296495;
  public static final int clFranchiseHomeMainBanners = 2131296496;
  public static final int clFranchiseHomeMoreInfo = 2131296497;
  public static final int clFranchiseHomeNoticeItem = 2131296498;
  public static final int clFranchiseHomeRankContainer = 2131296499;
  public static final int clFranchiseHomeRecommendTitleContainer = 2131296500;
  public static final int clFranchiseHomeReviewAndCustomer = 2131296501;
  public static final int clFranchiseHomeStoreContainer = 2131296502;
  public static final int clFranchiseHomeStoreReviewAndFrequenterContainer = 2131296503;
  public static final int clFranchiseHomeStoreReviewContainer = 2131296504;
  public static final int clFranchiseHomeTabContainer = 2131296505;
  public static final int clFranchiseNoticeEmpty = 2131296506;
  public static final int clFranchiseNoticeTitleContainer = 2131296507;
  public static final int clFrequenterPopupRoot = 2131296508;
  public static final int clFrequenterStoreItemInfoContainer = 2131296509;
  public static final int clFrequenterStoreItemReviewCustomerContainer = 2131296510;
  public static final int clFrequenterStoresToolbar = 2131296511;
  public static final int clHomeRoot = 2131296512;
  public static final int clInquiryBottomArrowContainer = 2131296513;
  public static final int clInquiryBottomContainer = 2131296514;
  public static final int clInquiryBottomTextCountContainer = 2131296515;
  public static final int clInquiryConfirmContainer = 2131296516;
  public static final int clItemStoreNoticeImageContainer = 2131296517;
  public static final int clItemTemplate12Container = 2131296518;
  /**
   * clLoadingContainer (2131296519), loadingContainer (2131297392), ivLoading (2131297139) and
   * ivCouponLoading (2131297083) all name loading. They are four independent values.
   */
  public static final int clLoadingContainer = 2131296519;
  public static final int clMap = 2131296520;
  public static final int clMyInfoRoot = 2131296521;
  public static final int clMyInfoSaveContainer = 2131296522;
  public static final int clMyInfoTitleContainer = 2131296523;
  public static final int clMyPageCouponDataContainer = 2131296524;
  public static final int clMyPageCouponRoot = 2131296525;
  public static final int clMyPageDataContainer = 2131296526;
  public static final int clMyPageFavoriteRoot = 2131296527;
  public static final int clMyPageFrequenterRoot = 2131296528;
  public static final int clMyPageLoginContainer = 2131296529;
  /**
   * clMyPageLoginoutContainer (2131296530) sits between clMyPageLoginContainer (2131296529) and
   * clMyPageLogoutContainer (2131296531). Login is a prefix of Loginout, and at the fourth letter
   * of the suffix 'i' is below 'o'. The three are independent ids, whatever their names suggest.
   */
  public static final int clMyPageLoginoutContainer = 2131296530;
  public static final int clMyPageLogoutContainer = 2131296531;
  public static final int clMyPageNoticeTitleContainer = 2131296532;
  public static final int clMyPagePointRoot = 2131296533;
  public static final int clMyPagePurchaseHistoryRoot = 2131296534;
  public static final int clMyPageReviewRoot = 2131296535;
  public static final int clMyPageTicketDataContainer = 2131296536;
  public static final int clMyPageTicketRoot = 2131296537;
  /**
   * clNetworkErrorRoot (2131296538), ivNetworkError (2131297166), tvNetworkErrorTitle
   * (2131298033), incFranchiseHomeNetworkError (2131296995) and incStoreDetailedNetworkError
   * (2131297027) spread the network-error words over five unrelated values.
   */
  public static final int clNetworkErrorRoot = 2131296538;
  public static final int clNoticeListTitleContainer = 2131296539;
  public static final int clNotificationCenterAdv = 2131296540;
  public static final int clNotificationCenterAdvRoot = 2131296541;
  public static final int clNotificationCenterCouponBox = 2131296542;
  public static final int clNotificationCenterReception = 2131296543;
  public static final int clNotificationCenterReceptionHeader = 2131296544;
  public static final int clNotificationCenterReceptionMore = 2131296545;
  public static final int clOrder = 2131296546;
  public static final int clParent = 2131296547;
  public static final int clPermissionDescription = 2131296548;
  public static final int clPermissionGuideRoot = 2131296549;
  public static final int clPermissionTitleContainer = 2131296550;
  public static final int clPointAdvantageAmountContainer = 2131296551;
  public static final int clPointBottomSheetHeaderContainer = 2131296552;
  public static final int clPointBottomSheetHeaderSpinnerContainer = 2131296553;
  public static final int clPointBottomSheetItemExplainContainer = 2131296554;
  /**
   * clPointBottomSheetItemOrderNo is 2131296555, tvPointBottomSheetItemOrderNo 2131298073,
   * tvPointBottomSheetItemOrderNoTitle 2131298074 and viewPointBottomSheetItemOrderNoDivider
   * 2131298407. The cl, tv and view forms of the same words are unrelated numbers.
   */
  public static final int clPointBottomSheetItemOrderNo = 2131296555;
  public static final int clPointBottomSheetItemPointContainer = 2131296556;
  public static final int clPointBottomSheetItemTimeContainer = 2131296557;
  public static final int clPointExpireAmountContainer = 2131296558;
  public static final int clPointExpireDataContainer = 2131296559;
  public static final int clPointExpireItemContentContainer = 2131296560;
  public static final int clPointListContainer = 2131296561;
  public static final int clPointRegister = 2131296562;
  public static final int clPointUsableAmountContainer = 2131296563;
  public static final int clPointUsableChargeContainer = 2131296564;
  public static final int clPointUsableChargeSaveContainer = 2131296565;
  public static final int clPointUsableSaveContainer = 2131296566;
  public static final int clPointWillExpireEmpty = 2131296567;
  public static final int clPointWillSaveAdvantageContainer = 2131296568;
  public static final int clPointWillSaveAmountContainer = 2131296569;
  public static final int clPrice = 2131296570;
  public static final int clPriceContainer = 2131296571;
  /**
   * clPurchaseConfirmButton (2131296572) prefixes clPurchaseConfirmButtonContainer (2131296573),
   * which is why they are adjacent. tvPurchaseConfirmButtonTitle, with the same stem, is at
   * 2131298106.
   */
  public static final int clPurchaseConfirmButton = 2131296572;
  public static final int clPurchaseConfirmButtonContainer = 2131296573;
  public static final int clPurchaseCouponCountContainer = 2131296574;
  /**
   * The delivery-empty words are spread over four ids: clPurchaseHistoryDeliveryEmpty 2131296575,
   * incPurchaseHistoryDeliveryEmpty 2131297016, ivPurchaseHistoryDeliveryEmpty 2131297185 and
   * tvPurchaseHistoryDeliveryEmpty 2131298113. Code that shows or hides that state must name
   * whichever of them it means.
   */
  public static final int clPurchaseHistoryDeliveryEmpty = 2131296575;
  public static final int clPurchaseHistoryDeliveryItemButtonsContainer = 2131296576;
  public static final int clPurchaseHistoryDeliveryItemContainer = 2131296577;
  public static final int clPurchaseHistoryDeliveryItemDetailedContainer = 2131296578;
  public static final int clPurchaseHistoryDeliveryItemMenuContainer = 2131296579;
  public static final int clPurchaseHistoryDeliveryItemOrderStatusContainer = 2131296580;
  public static final int clPurchaseHistoryDeliveryItemOrderTitleContainer = 2131296581;
  public static final int clPurchaseHistoryDeliveryItemReorderContainer = 2131296582;
  public static final int clPurchaseHistoryDeliveryItemReviewContainer = 2131296583;
  /**
   * clPurchaseHistoryTicketEmpty is 2131296584, nine above clPurchaseHistoryDeliveryEmpty, because
   * the eight clPurchaseHistoryDeliveryItem names sort between them. A delivery-to-ticket offset
   * would change with any change in that run.
   */
  public static final int clPurchaseHistoryTicketEmpty = 2131296584;
  public static final int clPurchaseHistoryTicketItemButtonsContainer = 2131296585;
  public static final int clPurchaseHistoryTicketItemContainer = 2131296586;
  public static final int clPurchaseHistoryTicketItemDetailedContainer = 2131296587;
  public static final int clPurchaseHistoryTicketItemMenuContainer = 2131296588;
  public static final int clPurchaseHistoryTicketItemOrderTitleContainer = 2131296589;
  public static final int clPurchaseHistoryTicketItemReviewContainer = 2131296590;
  public static final int clPurchasePayTools = 2131296591;
  public static final int clPurchasePayToolsEvent = 2131296592;
  public static final int clPurchasePayToolsItemContainer = 2131296593;
  public static final int clPurchasePayToolsSelectedTitleContainer = 2131296594;
  public static final int clPurchasePayToolsTitleContainer = 2131296595;
  public static final int clPurchasePayWaySelectedTitleContainer = 2131296596;
  public static final int clPurchasePayWayTitleContainer = 2131296597;
  public static final int clPurchasePointInputContainer = 2131296598;
  public static final int clPurchasePointUsageContainer = 2131296599;
  public static final int clPurchasePriceCalculatedTitleContainer = 2131296600;
  public static final int clPurchasePriceTitleContainer = 2131296601;
  public static final int clPurchaseTicketProductContainer = 2131296602;
  public static final int clPurchaseTicketProductCountContainer = 2131296603;
  public static final int clPurchaseTicketProductTitleContainer = 2131296604;
  public static final int clReply = 2131296605;
  public static final int clReviewContainer = 2131296606;
  public static final int clReviewContentContainer = 2131296607;
  public static final int clReviewPopupContainer = 2131296608;
  /**
   * clReviewPopupRegister (2131296609) and tvReviewPopupRegister (2131298178) share their words
   * but are 1569 apart. clReviewPopupContainer, at 2131296608, sits just below the first only
   * because Container sorts before Register.
   */
  public static final int clReviewPopupRegister = 2131296609;
  public static final int clReviewPopupReviewContainer = 2131296610;
  public static final int clReviewPopupReviewEditContainer = 2131296611;
  public static final int clReviewPopupReviewPhotoContainer = 2131296612;
  public static final int clReviewPopupStarContainer = 2131296613;
  public static final int clSettingsTitleContainer = 2131296614;
  /**
   * clStoreContainer (2131296615), storeContainer (2131297700) and storeContainerBack (2131297701)
   * are three ids. The last two are adjacent because storeContainer is a prefix of
   * storeContainerBack.
   */
  public static final int clStoreContainer = 2131296615;
  public static final int clStoreDetailedBottomBtnContainer = 2131296616;
  public static final int clStoreDetailedCallOrderBtn = 2131296617;
  public static final int clStoreDetailedCartBtn = 2131296618;
  public static final int clStoreDetailedHeader = 2131296619;
  public static final int clStoreDetailedHeaderCoupon = 2131296620;
  public static final int clStoreDetailedHeaderMore = 2131296621;
  public static final int clStoreDetailedHeaderPoint = 2131296622;
  public static final int clStoreDetailedHeaderPointAndType = 2131296623;
  public static final int clStoreDetailedHeaderReview = 2131296624;
  public static final int clStoreDetailedHeaderType = 2131296625;
  public static final int clStoreDetailedMainImgContainer = 2131296626;
  public static final int clStoreDiscountGuideContainer = 2131296627;
  public static final int clStoreFeeGuideContainer = 2131296628;
  /**
   * clStoreImageClose (2131296629), ivStoreImageClose (2131297229) and tvStoreImageClose
   * (2131298226) are the cl, iv and tv forms of the same words, each with its own value.
   */
  public static final int clStoreImageClose = 2131296629;
  public static final int clSummaryContent = 2131296630;
  /**
   * The numbers in these template names are text, so clTemplate11Container (2131296631) precedes
   * clTemplate12Container (2131296632). The clTemplate12 count and counter containers follow, and
   * clTemplate16Container does not come until 2131296636. The number in the name cannot be used to
   * compute a value.
   */
  public static final int clTemplate11Container = 2131296631;
  public static final int clTemplate12Container = 2131296632;
  public static final int clTemplate12CountPlusContainer = 2131296633;
  public static final int clTemplate12CountTextContainer = 2131296634;
  public static final int clTemplate12CounterContainer = 2131296635;
  public static final int clTemplate16Container = 2131296636;
  public static final int clTemplate16FullViewContainer = 2131296637;
  public static final int clTemplate16ItemContainer = 2131296638;
  public static final int clTemplate17Container = 2131296639;
  public static final int clTemplate17CouponContainer = 2131296640;
  public static final int clTemplate17PointContainer = 2131296641;
  public static final int clTemplate17ReorderContainer = 2131296642;
  public static final int clTemplate17TicketContainer = 2131296643;
  public static final int clTemplate18Container = 2131296644;
  public static final int clTemplate18TitleContainer = 2131296645;
  public static final int clTemplate33ItemContainer = 2131296646;
  public static final int clTemplate33ItemMenuContainer = 2131296647;
  public static final int clTemplate33ItemStoreInfoContainer = 2131296648;
  public static final int clTemplate34ItemCouponContainer = 2131296649;
  public static final int clTemplate34ItemReviewContainer = 2131296650;
  public static final int clTicketTermsClose = 2131296651;
  /**
   * clTicketTermsMsg1Container to clTicketTermsMsg4Container are 2131296652 to 2131296655.
   * clTicketTermsMsgContainer, with no digit, comes after them at 2131296656 because the digits
   * '1' to '4' are below 'C'.
   */
  public static final int clTicketTermsMsg1Container = 2131296652;
  public static final int clTicketTermsMsg2Container = 2131296653;
  public static final int clTicketTermsMsg3Container = 2131296654;
  public static final int clTicketTermsMsg4Container = 2131296655;
  public static final int clTicketTermsMsgContainer = 2131296656;
  /**
   * The four user-agreement containers likewise sit at 2131296657 to 2131296660, in digit order,
   * because the single-digit suffixes sort the same as numbers. clUserAgreementAgree5Container
   * follows at 2131296661.
   */
  public static final int clUserAgreementAgree1Container = 2131296657;
  public static final int clUserAgreementAgree2Container = 2131296658;
  public static final int clUserAgreementAgree3Container = 2131296659;
  public static final int clUserAgreementAgree4Container = 2131296660;

    // View ID constants, from clUserAgreementAgree5Container through ivCouponBoxEmpty.
    public static final int clUserAgreementAgree5Container = 2131296661;
    /**
     * clUserAgreementAgreeAllButtonContainer (2131296662) follows Agree5Container because 'A' (65)
     * is above '5' (53). clUserAgreementConfirmButton and its container come next at 2131296663
     * and 2131296664, the container after the button because the shorter name is its prefix.
     */
    public static final int clUserAgreementAgreeAllButtonContainer = 2131296662;
    public static final int clUserAgreementConfirmButton = 2131296663;
    public static final int clUserAgreementConfirmButtonContainer = 2131296664;
    public static final int clWriteReview = 2131296665;
    public static final int clZeropayGiftcart = 2131296666;
    /**
     * cl_bottom (2131296667) is the first cl_ name. It follows clZeropayGiftcart (2131296666)
     * because '_' (95) is above every uppercase letter.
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
    /**
     * cl_heade_root (2131296676) sorts before cl_header_options (2131296677) because at the ninth
     * character '_' is below 'r'. Both are separate from clFranchiseHomeHeader and the other
     * camel-case header fields.
     */
    public static final int cl_heade_root = 2131296676;
    public static final int cl_header_options = 2131296677;
    /**
     * cl_reviewPopup_toast_title_container (2131296678) and cl_review_popup_toast_root
     * (2131296679) mix camel case and underscores. The first comes first because 'P' is below '_'.
     * They are distinct fields that any code for that toast must name separately.
     */
    public static final int cl_reviewPopup_toast_title_container = 2131296678;
    public static final int cl_review_popup_toast_root = 2131296679;
    /**
     * clear_text (2131296680) comes after the whole cl_ run because '_' is below 'e'. The same
     * rule makes every cl_ name precede every cle, cli and clo name.
     */
    public static final int clear_text = 2131296680;
    public static final int clip_horizontal = 2131296681;
    public static final int clip_vertical = 2131296682;
    public static final int collapseActionView = 2131296683;
    public static final int collapsed = 2131296684;
    public static final int collapsingToolbarLayout = 2131296685;
    /**
     * The com_appboy_ names run from 2131296686 to 2131296777 as one block of 92 consecutive
     * fields. Their shared prefix only groups them in this listing; each is still read by its own
     * name.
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
    /**
     * Among the full buttons the order is dual_one 2131296717, dual_two 2131296718, layout_dual
     * 2131296719, layout_single 2131296720 and single_one 2131296721. The modal set repeats that
     * order at 2131296733 to 2131296737, 16 higher. But full_frame (2131296723) and modal_frame
     * (2131296740) differ by 17, so no fixed offset turns a full id into its modal counterpart.
     */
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
    /**
     * The slideup group takes 2131296750 to 2131296756. It shares words such as icon, imageview
     * and message with the modal group, yet slideup_icon is 2131296753 while modal_icon is
     * 2131296743, for example.
     */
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
     * The com_facebook_ fields take 2131296778 to 2131296787. com_facebook_smart_instructions_0
     * (2131296783) precedes com_facebook_smart_instructions_or (2131296784) because '0' is below
     * 'o'.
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
    /**
     * combinedShape (2131296788) comes after every com_ name, since after com the character '_'
     * (95) is below 'b' (98). companyInfo follows it at 2131296789.
     */
    public static final int combinedShape = 2131296788;
    public static final int companyInfo = 2131296789;
    public static final int confirm_button = 2131296790;
    public static final int confirmation_code = 2131296791;
    /**
     * constrainLayout (2131296792) is one t shorter than constraintLayout (2131296793). The
     * shorter spelling sorts first because 'L' is below 't', and both are over 500 above
     * ConstraintLayout at 2131296263.
     */
    public static final int constrainLayout = 2131296792;
    public static final int constraintLayout = 2131296793;
    public static final int container = 2131296794;
    public static final int content = 2131296795;
    public static final int contentPanel = 2131296796;
    public static final int coordinator = 2131296797;
    /**
     * cos (2131296798) and sin (2131297648) are separate fields 850 apart. Nothing in this class
     * pairs them.
     */
    public static final int cos = 2131296798;
    public static final int csPointBottomSheet = 2131296799;
    /**
     * The six ctl fields, ctlFranchiseHome to ctlStoreDetailed at 2131296800 to 2131296805, use
     * the same screen words, in the same order, as the six abl fields at 2131296282 to 2131296287.
     * So each ctl value is currently its abl value plus 518. That offset holds only while nothing
     * new sorts into either run.
     */
    public static final int ctlFranchiseHome = 2131296800;
    public static final int ctlMyInfo = 2131296801;
    public static final int ctlMyPage = 2131296802;
    public static final int ctlNoticeList = 2131296803;
    public static final int ctlSettings = 2131296804;
    public static final int ctlStoreDetailed = 2131296805;
    public static final int custom = 2131296806;
    public static final int customPanel = 2131296807;
    public static final int cut = 2131296808;
    public static final int cvBanner = 2131296809;
    public static final int cvContainer = 2131296810;
    public static final int cvCouponItem = 2131296811;
    public static final int cvCouponItemFrequenterBadge = 2131296812;
    public static final int cvCouponListItemBadge = 2131296813;
    public static final int cvDealItemProfile = 2131296814;
    public static final int cvEventPopupItem = 2131296815;
    public static final int cvFranchiseHomeBanners = 2131296816;
    public static final int cvFranchiseHomeCoupon = 2131296817;
    public static final int cvFranchiseHomeFavoriteBtn = 2131296818;
    public static final int cvFranchiseHomeHeaderRecommended = 2131296819;
    public static final int cvFranchiseHomeOrderButton = 2131296820;
    public static final int cvFranchiseHomeShareBtn = 2131296821;
    public static final int cvFrequenterStoreItemProfile = 2131296822;
    public static final int cvFullEventItem = 2131296823;
    public static final int cvImage = 2131296824;
    public static final int cvNotice = 2131296825;
    public static final int cvNotificationCenterAdvIcon = 2131296826;
    public static final int cvNotificationCenterReceptionIcon = 2131296827;
    public static final int cvPurchaseHistoryDeliveryItem = 2131296828;
    public static final int cvPurchaseHistoryTicketItem = 2131296829;
    public static final int cvPurchaseTicketProductExpandable = 2131296830;
    public static final int cvReviewPopupReviewPhotoContainer = 2131296831;
    public static final int cvReviewPopupStarContainer = 2131296832;
    /**
     * cvStoreDetailedFavoriteBtn and cvStoreDetailedShareBtn are adjacent at 2131296833 and
     * 2131296834. The FranchiseHome pair, cvFranchiseHomeFavoriteBtn (2131296818) and
     * cvFranchiseHomeShareBtn (2131296821), is three apart because HeaderRecommended and
     * OrderButton sort between them.
     */
    public static final int cvStoreDetailedFavoriteBtn = 2131296833;
    public static final int cvStoreDetailedShareBtn = 2131296834;
    public static final int cvTemplate17 = 2131296835;
    public static final int cvTemplate18Item = 2131296836;
    public static final int cvTemplate33Item = 2131296837;
    public static final int cvTemplate34ItemBG = 2131296838;
    public static final int cvTemplate34ItemBI = 2131296839;
    public static final int cvTemplate35BI = 2131296840;
    /**
     * cvTemplate35ItemRankLooser (2131296841) and tvTemplate35ItemRankLooser (2131298269) share a
     * name apart from the prefix. ivTemplate35ItemRankWinner is 2131297252 and
     * tvTemplate35ItemRankWinner 2131298270. Only the tv pair happens to be adjacent, so the rank
     * fields cannot be derived from one another.
     */
    public static final int cvTemplate35ItemRankLooser = 2131296841;
    public static final int dark = 2131296842;
    public static final int date_picker_actions = 2131296843;
    public static final int decelerate = 2131296844;
    public static final int decelerateAndComplete = 2131296845;
    public static final int decor_content_parent = 2131296846;
    public static final int default_activity_button = 2131296847;
    /**
     * deliveryFee (2131296848), rvDeliveryFee (2131297557) and tvDeliveryFee (2131297887) are
     * three fields with the same words. The bare lowercase one sorts earliest because 'd' is below
     * 'r' and 't'.
     */
    public static final int deliveryFee = 2131296848;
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
    /**
     * divider, divider1, divider2 and dividerBack fill 2131296863 to 2131296866. The bare name
     * comes first as a prefix of the others, and the digits sort before 'B'. viewDivider
     * (2131298383) and view_divider (2131298427) are further, separate ids.
     */
    public static final int divider = 2131296863;
    public static final int divider1 = 2131296864;
    public static final int divider2 = 2131296865;
    public static final int dividerBack = 2131296866;
    public static final int dot = 2131296867;
    /**
     * The six drag fields run dragDown, dragEnd, dragLeft, dragRight, dragStart, dragUp at
     * 2131296868 to 2131296873, in letter order of the second word. So End and Start, or Down and
     * Up, are not neighbours, and opposite directions cannot be reached by adding or subtracting
     * one.
     */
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
    /**
     * elCardAdditionalAgreement1 and 2 are 2131296879 and 2131296880. The other fields for the
     * same rows, such as clCardAdditionalAgreementContainer1 and
     * ivCardAdditionalAgreementDownArrow1, lie elsewhere, so each row's el, cl and iv fields must
     * be named one by one.
     */
    public static final int elCardAdditionalAgreement1 = 2131296879;
    public static final int elCardAdditionalAgreement2 = 2131296880;
    public static final int elCategory = 2131296881;
    public static final int elChild = 2131296882;
    public static final int elNotificationCenterReceptionMore = 2131296883;
    public static final int elPurchasePayTools = 2131296884;
    public static final int elPurchasePayWay = 2131296885;
    public static final int elPurchasePoint = 2131296886;
    public static final int elPurchasePrice = 2131296887;
    public static final int elPurchaseProductList = 2131296888;
    /**
     * el_children (2131296889) and el_recent (2131296890) follow every camel-case el name, because
     * '_' is above 'P', the highest initial after el in that run. elChild at 2131296882 is a
     * different id from el_children.
     */
    public static final int el_children = 2131296889;
    public static final int el_recent = 2131296890;
    public static final int emptyContainer = 2131296891;
    public static final int end = 2131296892;
    public static final int end_padder = 2131296893;
    public static final int enterAlways = 2131296894;
    public static final int enterAlwaysCollapsed = 2131296895;
    public static final int errorLayout = 2131296896;
    public static final int etCardAdditionalBirthDateInput = 2131296897;
    public static final int etCardAdditionalCardDueDateMonthInput = 2131296898;
    public static final int etCardAdditionalCardDueDateYearInput = 2131296899;
    public static final int etCardAdditionalCardPWInput = 2131296900;
    /**
     * Input1 to Input4 are 2131296901 to 2131296904. Single digits sort the same as numbers, so
     * here Input1 + 3 equals Input4. A two-digit suffix would sort directly after Input1 and shift
     * the values of the rest.
     */
    public static final int etCardAdditionalNumberInput1 = 2131296901;
    public static final int etCardAdditionalNumberInput2 = 2131296902;
    public static final int etCardAdditionalNumberInput3 = 2131296903;
    public static final int etCardAdditionalNumberInput4 = 2131296904;
    public static final int etCoupon = 2131296905;
    /**
     * etDetailAddress (2131296906) and etPurchaseDeliveryDetailedAddress (2131296913) are two
     * input ids with similar words. They are seven apart, with etInquiry, etPassword and etPhone
     * fields between them.
     */
    public static final int etDetailAddress = 2131296906;
    public static final int etInquiryContents = 2131296907;
    public static final int etInquirySubject = 2131296908;
    /**
     * etPassword1 to etPassword3 are 2131296909 to 2131296911, while et_password and et_password2
     * are 2131296928 and 2131296929. The camel-case and underscore forms are five different ids.
     */
    public static final int etPassword1 = 2131296909;
    public static final int etPassword2 = 2131296910;
    public static final int etPassword3 = 2131296911;
    public static final int etPhone = 2131296912;
    public static final int etPurchaseDeliveryDetailedAddress = 2131296913;
    public static final int etPurchaseDeliveryPhoneNumber = 2131296914;
    public static final int etPurchaseDeliveryRequirement = 2131296915;
    public static final int etPurchasePickupPhoneNumber = 2131296916;
    public static final int etPurchasePointCashReceiptInput = 2131296917;
    public static final int etPurchasePointInput = 2131296918;
    public static final int etPurchaseTicketRequirement = 2131296919;
    public static final int etPurchaseTicketUserInfoName = 2131296920;
    public static final int etPurchaseTicketUserInfoPhoneNumber = 2131296921;
    public static final int etReviewPopupReviewEdit = 2131296922;
    public static final int etSearch = 2131296923;
    /**
     * et_current (2131296924) and tv_current (2131298320) differ only in their prefix. They are
     * two ids, 1396 apart.
     */
    public static final int et_current = 2131296924;
    public static final int et_email = 2131296925;
    public static final int et_mobile = 2131296926;
    public static final int et_name = 2131296927;
    public static final int et_password = 2131296928;
    public static final int et_password2 = 2131296929;
    public static final int et_prevent = 2131296930;
    public static final int exitUntilCollapsed = 2131296931;
    public static final int expand_activities_button = 2131296932;
    public static final int expanded = 2131296933;
    public static final int expanded_menu = 2131296934;
    public static final int extraTitle = 2131296935;
    public static final int extraValue = 2131296936;
    /**
     * fabCart (2131296937), incHomeCart (2131296997), ivCart (2131297066), tvCart (2131297836) and
     * tvCartCount (2131297837) all name a cart but hold five separate numbers. tvCartCount is
     * tvCart + 1 only because tvCart is its prefix.
     */
    public static final int fabCart = 2131296937;
    public static final int fade = 2131296938;
    public static final int fill = 2131296939;
    public static final int fill_horizontal = 2131296940;
    public static final int fill_vertical = 2131296941;
    public static final int filled = 2131296942;
    public static final int filterContainer = 2131296943;
    public static final int filterValueContainer = 2131296944;
    public static final int filter_chip = 2131296945;
    public static final int fitToContents = 2131296946;
    public static final int fixed = 2131296947;
    /**
     * container (2131296794), flContainer (2131296948) and fragmentContainer (2131296955) are
     * separate ids. fragment_container_view_tag (2131296956) directly follows fragmentContainer
     * only because 'C' is below '_'.
     */
    public static final int flContainer = 2131296948;
    public static final int flFranchiseHome = 2131296949;
    public static final int flHomeFooter = 2131296950;
    public static final int flip = 2131296951;
    /**
     * flip and flipView are 2131296951 and 2131296952, and frontSide (2131296958) and backSide
     * (2131296373) share the Side ending but lie 585 apart, under different initial letters.
     */
    public static final int flipView = 2131296952;
    public static final int flowLayout = 2131296953;
    public static final int forever = 2131296954;
    public static final int fragmentContainer = 2131296955;
    public static final int fragment_container_view_tag = 2131296956;
    public static final int frameLayout = 2131296957;
    public static final int frontSide = 2131296958;
    public static final int gap = 2131296959;
    public static final int ghost_view = 2131296960;
    public static final int ghost_view_holder = 2131296961;
    public static final int glCouponPanel = 2131296962;
    /**
     * glide_custom_view_target_tag (2131296963) sorts after glCouponPanel (2131296962) because at
     * the third character 'C' is below 'i'.
     */
    public static final int glide_custom_view_target_tag = 2131296963;
    public static final int gone = 2131296964;
    public static final int graph = 2131296965;
    public static final int graph_wrap = 2131296966;
    public static final int group_divider = 2131296967;
    public static final int groups = 2131296968;
    public static final int guideContainer = 2131296969;
    public static final int guideline = 2131296970;
    public static final int hardware = 2131296971;
    /**
     * header (2131296972) is a prefix of headerUserAgreement (2131296973), which is why they are
     * adjacent. cl_heade_root, cl_header_options, tv_header_title and the other names that contain
     * header elsewhere have unrelated values.
     */
    public static final int header = 2131296972;
    public static final int headerUserAgreement = 2131296973;
    public static final int hidden = 2131296974;
    public static final int hideable = 2131296975;
    public static final int home = 2131296976;
    public static final int homeAsUp = 2131296977;
    /**
     * honorRequest (2131296978) and ignoreRequest (2131296986) read as a pair but are 8 apart.
     * horizontal, hybrid, icon, icon_group, icon_only, ifRoom and ignore sort between them.
     */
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
    /**
     * incAroundFab (2131296989) and incTicketCategoryAroundFab (2131297030) share the AroundFab
     * ending. ivAround is 2131297044 and ivAroundFabBG 2131297045, the longer name after the
     * shorter by the prefix rule.
     */
    public static final int incAroundFab = 2131296989;
    public static final int incCard = 2131296990;
    public static final int incCashreceipt = 2131296991;
    public static final int incDeliveryPay = 2131296992;
    public static final int incFavoriteDealsEmpty = 2131296993;
    public static final int incFranchiseHomeCouponPanel = 2131296994;
    public static final int incFranchiseHomeNetworkError = 2131296995;
    public static final int incFrequenterStoresEmpty = 2131296996;
    public static final int incHomeCart = 2131296997;
    public static final int incHomeReviewToast = 2131296998;
    public static final int incMobile = 2131296999;
    /**
     * The incMyPage fields run Coupon, Favorite, Frequenter, Point, PurchaseHistory, Questions,
     * Review, Ticket at 2131297000 to 2131297007, one per word in letter order. The matching
     * clMyPage Root fields keep the same letter order but are interleaved with other clMyPage
     * names. So clMyPageCouponRoot is 2131296525 and clMyPageFavoriteRoot 2131296527, two apart
     * rather than one.
     */
    public static final int incMyPageCoupon = 2131297000;
    public static final int incMyPageFavorite = 2131297001;
    public static final int incMyPageFrequenter = 2131297002;
    public static final int incMyPagePoint = 2131297003;
    public static final int incMyPagePurchaseHistory = 2131297004;
    public static final int incMyPageQuestions = 2131297005;
    public static final int incMyPageReview = 2131297006;
    public static final int incMyPageTicket = 2131297007;
    public static final int incPassword = 2131297008;
    public static final int incPointUsable = 2131297009;
    public static final int incPointWillExpireEmpty = 2131297010;
    public static final int incPointWillSave = 2131297011;
    public static final int incPurchaseAgreement = 2131297012;
    public static final int incPurchaseCoupon = 2131297013;
    public static final int incPurchaseHeaderDelivery = 2131297014;
    public static final int incPurchaseHeaderTicket = 2131297015;
    public static final int incPurchaseHistoryDeliveryEmpty = 2131297016;
    public static final int incPurchaseHistoryTicketEmpty = 2131297017;
    public static final int incPurchasePayTools = 2131297018;
    public static final int incPurchasePayWay = 2131297019;
    public static final int incPurchasePayWayAlert = 2131297020;
    public static final int incPurchasePoint = 2131297021;
    public static final int incPurchasePriceList = 2131297022;
    public static final int incPurchaseZeropay = 2131297023;
    public static final int incSms = 2131297024;
    public static final int incStoreDetailedCouponPanel = 2131297025;
    public static final int incStoreDetailedMenuException = 2131297026;
    public static final int incStoreDetailedNetworkError = 2131297027;
    public static final int incStoreDetailedReviewException = 2131297028;
    public static final int incStoreFeeContents = 2131297029;
    public static final int incTicketCategoryAroundFab = 2131297030;
    /**
     * inc_storedetail_option_bottom (2131297031) is the one inc name with underscores. It sorts
     * after every camel-case inc name because '_' is above any uppercase letter, and
     * includeSearchHeader follows it at 2131297032 because '_' is below 'l'.
     */
    public static final int inc_storedetail_option_bottom = 2131297031;
    public static final int includeSearchHeader = 2131297032;
    public static final int indicator = 2131297033;
    public static final int info = 2131297034;
    public static final int inline = 2131297035;
    public static final int invisible = 2131297036;
    public static final int invisibleCenter = 2131297037;
    public static final int invisibleContainer = 2131297038;
    public static final int italic = 2131297039;
    public static final int item = 2131297040;
    public static final int item_touch_helper_previous_elevation = 2131297041;
    public static final int itemgroup_card = 2131297042;
    public static final int itemgroup_card_add = 2131297043;
    public static final int ivAround = 2131297044;
    public static final int ivAroundFabBG = 2131297045;
    public static final int ivArrow = 2131297046;
    /**
     * ivBack (2131297047), iv_back (2131297277) and iv_header_back (2131297286) are three back
     * ids, and ivMoreBack, ivStoreBack and the screen-specific Back fields add more. Code has to
     * name each one it handles.
     */
    public static final int ivBack = 2131297047;
    public static final int ivBackground = 2131297048;
    public static final int ivBanner = 2131297049;
    public static final int ivBannerImage = 2131297050;
    public static final int ivBottomDeliveryLeftArrow = 2131297051;
    public static final int ivBottomDeliveryTitle = 2131297052;
    public static final int ivBottomTicketRightArrow = 2131297053;
    public static final int ivBottomTicketTitle = 2131297054;
    public static final int ivBrand = 2131297055;
    public static final int ivCardAdditionalAddButtonDivider = 2131297056;
    public static final int ivCardAdditionalAgreementDivider1 = 2131297057;
    public static final int ivCardAdditionalAgreementDivider2 = 2131297058;
    /**
     * ivCardAdditionalAgreementDivider1 and 2 are 2131297057 and 2131297058, and DownArrow1 and 2
     * follow at 2131297059 and 2131297060. Within each kind the digit picks the row, and a row's
     * divider and arrow are two apart.
     */
    public static final int ivCardAdditionalAgreementDownArrow1 = 2131297059;
    public static final int ivCardAdditionalAgreementDownArrow2 = 2131297060;
    public static final int ivCardAdditionalClose = 2131297061;
    public static final int ivCardAdditionalHeaderDivider = 2131297062;
    public static final int ivCardItemEmptyPlus = 2131297063;
    public static final int ivCardSelected = 2131297064;
    public static final int ivCardTitle = 2131297065;
    public static final int ivCart = 2131297066;
    public static final int ivCartFabBG = 2131297067;
    public static final int ivCategory = 2131297068;
    public static final int ivCeoIcon = 2131297069;
    public static final int ivCheck = 2131297070;
    /**
     * ivCheckAge and ivCheckGPS through ivCheckTransaction (2131297071, then 2131297073 to
     * 2131297076) pair by name with tvCheckAge and tvCheckGPS through tvCheckTransaction
     * (2131297841, then 2131297843 to 2131297846). ivCheckBox at 2131297072 and tvCheckAll at
     * 2131297842 sit in the same place in each run, so each pair is 770 apart. That holds only
     * while both runs keep this shape.
     */
    public static final int ivCheckAge = 2131297071;
    public static final int ivCheckBox = 2131297072;
    public static final int ivCheckGPS = 2131297073;
    public static final int ivCheckPrivate = 2131297074;
    public static final int ivCheckService = 2131297075;
    public static final int ivCheckTransaction = 2131297076;
    /**
     * ivClose (2131297077), iv_close (2131297281), iv_close_a and iv_close_b (2131297282,
     * 2131297283) and tvClose (2131297847) are all different. iv_close_a directly follows iv_close
     * because iv_close is its prefix.
     */
    public static final int ivClose = 2131297077;
    public static final int ivCoupon = 2131297078;
    public static final int ivCouponBoxBottomDivider = 2131297079;
    public static final int ivCouponBoxClose = 2131297080;
    public static final int ivCouponBoxEmpty = 2131297081;

    // Static view id constants, from ivCouponBoxHeaderDivider through rl_close.
    public static final int ivCouponBoxHeaderDivider = 2131297082;
    public static final int ivCouponLoading = 2131297083;
    public static final int ivCouponPanelClose = 2131297084;
    public static final int ivCurrentLocation = 2131297085;
    public static final int ivDealItemFavorite = 2131297086;
    public static final int ivDealItemProfile = 2131297087;
    public static final int ivDelete = 2131297088;
    public static final int ivDeliverCartNotice = 2131297089;
    public static final int ivDim = 2131297090;
    public static final int ivDlgIcon = 2131297091;
    /**
     * ivDot (2131297092), iv_dot (2131297284), dot (2131296867) and ivStoreDetailedHeaderDot
     * (2131297222) share the word dot but hold four separate values.
     */
    public static final int ivDot = 2131297092;
    public static final int ivEmpty = 2131297093;
    public static final int ivEventPopupButtonDivider = 2131297094;
    public static final int ivEventPopupItem = 2131297095;
    public static final int ivFab = 2131297096;
    public static final int ivFacebookLogin = 2131297097;
    public static final int ivFavorite = 2131297098;
    public static final int ivFavoriteDealsBack = 2131297099;
    public static final int ivFavoriteDealsEmpty = 2131297100;
    public static final int ivFranchiseHomeBack = 2131297101;
    public static final int ivFranchiseHomeBannerItem = 2131297102;
    public static final int ivFranchiseHomeBi = 2131297103;
    public static final int ivFranchiseHomeCustomerDot = 2131297104;
    public static final int ivFranchiseHomeFavoriteBtn = 2131297105;
    public static final int ivFranchiseHomeHeaderRecommended = 2131297106;
    public static final int ivFranchiseHomeMainBannerItem = 2131297107;
    public static final int ivFranchiseHomeMainBannerItemAlpha = 2131297108;
    public static final int ivFranchiseHomeNoticeArrow = 2131297109;
    public static final int ivFranchiseHomeOrderArrow = 2131297110;
    public static final int ivFranchiseHomeRecommendItem = 2131297111;
    public static final int ivFranchiseHomeStoreMoreArrow = 2131297112;
    public static final int ivFranchiseHomeTabDivider = 2131297113;
    public static final int ivFranchiseNoticeBack = 2131297114;
    public static final int ivFranchiseNoticeEmpty = 2131297115;
    public static final int ivFranchiseNoticeReviewCount = 2131297116;
    public static final int ivFrequenter = 2131297117;
    public static final int ivFrequenterStoreItemCustomer = 2131297118;
    public static final int ivFrequenterStoreItemFavorite = 2131297119;
    public static final int ivFrequenterStoreItemProfile = 2131297120;
    public static final int ivFrequenterStoreItemReview = 2131297121;
    public static final int ivFrequenterStoresBack = 2131297122;
    public static final int ivFrequenterStoresEmpty = 2131297123;
    public static final int ivFullCategoryEmpty = 2131297124;
    public static final int ivFullCategoryIcon = 2131297125;
    public static final int ivFullEventEmpty = 2131297126;
    public static final int ivFullEventItem = 2131297127;
    /**
     * ivHomeBottomToTop (2131297128), ivTop (2131297262) and ivUp (2131297265) are separate
     * fields. ivTop and ivUp are three apart, with ivTutorial and ivType sorting between.
     */
    public static final int ivHomeBottomToTop = 2131297128;
    public static final int ivHomeToolbarSearch = 2131297129;
    public static final int ivIcon = 2131297130;
    public static final int ivImage = 2131297131;
    public static final int ivInquiryBack = 2131297132;
    public static final int ivInquiryBottomArrowDown = 2131297133;
    public static final int ivInquiryBottomArrowUp = 2131297134;
    /**
     * ivItemTemplate12 to ivItemTemplate14 are 2131297135 to 2131297137, adjacent because no other
     * name sorts between them. ivTemplate11 and the other ivTemplate fields come later, from
     * 2131297231, because 'I' is below 'T'.
     */
    public static final int ivItemTemplate12 = 2131297135;
    public static final int ivItemTemplate13 = 2131297136;
    public static final int ivItemTemplate14 = 2131297137;
    public static final int ivKakaoLogin = 2131297138;
    public static final int ivLoading = 2131297139;
    public static final int ivLogo = 2131297140;
    public static final int ivMap = 2131297141;
    public static final int ivMarker = 2131297142;
    public static final int ivMinus = 2131297143;
    public static final int ivMore = 2131297144;
    public static final int ivMoreBack = 2131297145;
    public static final int ivMultiTicket = 2131297146;
    public static final int ivMyInfoBack = 2131297147;
    public static final int ivMyLocation = 2131297148;
    public static final int ivMyPageBannerItem = 2131297149;
    public static final int ivMyPageCouponInfoMore = 2131297150;
    public static final int ivMyPageEvent = 2131297151;
    public static final int ivMyPageFaq = 2131297152;
    public static final int ivMyPageFavoriteInfoMore = 2131297153;
    public static final int ivMyPageFrequenterInfoMore = 2131297154;
    public static final int ivMyPageLoginArrow = 2131297155;
    public static final int ivMyPageNoticeArrow = 2131297156;
    public static final int ivMyPagePointInfoMore = 2131297157;
    public static final int ivMyPagePurchaseHistoryInfoMore = 2131297158;
    public static final int ivMyPageQna = 2131297159;
    public static final int ivMyPageReviewInfoMore = 2131297160;
    public static final int ivMyPageTicketInfoMore = 2131297161;
    public static final int ivMyPageToolbarSettings = 2131297162;
    public static final int ivMyTicket = 2131297163;
    public static final int ivNaverLogin = 2131297164;
    public static final int ivNaviNotification = 2131297165;
    public static final int ivNetworkError = 2131297166;
    public static final int ivNotice = 2131297167;
    public static final int ivNoticeListBack = 2131297168;
    public static final int ivNotificationCenterAdv = 2131297169;
    public static final int ivNotificationCenterAdvIcon = 2131297170;
    public static final int ivNotificationCenterCouponBox = 2131297171;
    public static final int ivNotificationCenterEmpty = 2131297172;
    public static final int ivNotificationCenterReception = 2131297173;
    public static final int ivNotificationCenterReceptionIcon = 2131297174;
    public static final int ivPayWayAlert = 2131297175;
    public static final int ivPermissionIcon = 2131297176;
    public static final int ivPlus = 2131297177;
    public static final int ivPointBottomSheetBar = 2131297178;
    public static final int ivPointBottomSheetSpinnerArrow = 2131297179;
    public static final int ivPointUsableAmountUnit = 2131297180;
    public static final int ivPointWillExpireEmpty = 2131297181;
    public static final int ivPurchase = 2131297182;
    public static final int ivPurchaseCouponArrow = 2131297183;
    public static final int ivPurchaseHistoryBack = 2131297184;
    public static final int ivPurchaseHistoryDeliveryEmpty = 2131297185;
    public static final int ivPurchaseHistoryDeliveryItem = 2131297186;
    public static final int ivPurchaseHistoryDeliveryItemDetailed = 2131297187;
    public static final int ivPurchaseHistoryDeliveryItemReorder = 2131297188;
    public static final int ivPurchaseHistoryDeliveryItemReview = 2131297189;
    public static final int ivPurchaseHistoryTicketEmpty = 2131297190;
    public static final int ivPurchaseHistoryTicketItem = 2131297191;
    public static final int ivPurchaseHistoryTicketItemDetailed = 2131297192;
    public static final int ivPurchaseHistoryTicketItemReview = 2131297193;
    public static final int ivPurchasePayToolsArrow = 2131297194;
    public static final int ivPurchasePayToolsDefaultItemBtn = 2131297195;
    public static final int ivPurchasePayToolsImageItem = 2131297196;
    public static final int ivPurchasePayToolsImageItemBtn = 2131297197;
    public static final int ivPurchasePayToolsItemBtn = 2131297198;
    public static final int ivPurchasePayWayArrow = 2131297199;
    public static final int ivPurchasePointClear = 2131297200;
    public static final int ivPurchasePointHelp = 2131297201;
    public static final int ivPurchasePriceArrow = 2131297202;
    public static final int ivPurchaseTicketProductArrow = 2131297203;
    public static final int ivPurchaseTicketProductExpandable = 2131297204;
    /**
     * ivReady (2131297205) and ivTemplate33ItemReady (2131297244) share the word Ready. They are
     * 39 apart and independent.
     */
    public static final int ivReady = 2131297205;
    public static final int ivRepeatOrder = 2131297206;
    public static final int ivReview = 2131297207;
    public static final int ivReviewItem = 2131297208;
    public static final int ivReviewPopupPhoto = 2131297209;
    public static final int ivReviewPopupPhotoClear = 2131297210;
    public static final int ivReviewPopupPhotoEmpty = 2131297211;
    public static final int ivSearch = 2131297212;
    public static final int ivSearchLocation = 2131297213;
    /**
     * ivSoldOut (2131297214) and ivSoldout (2131297215) differ only in the case of one letter, and
     * capital 'O' sorts before 'o', so they are adjacent but distinct. ivSoldoutTag (2131297216),
     * ll_soldout (2131297389) and soldOut (2131297660) are three more ids with the same words.
     */
    public static final int ivSoldOut = 2131297214;
    public static final int ivSoldout = 2131297215;
    public static final int ivSoldoutTag = 2131297216;
    public static final int ivStore = 2131297217;
    public static final int ivStoreBack = 2131297218;
    public static final int ivStoreDetailedBack = 2131297219;
    public static final int ivStoreDetailedCallBtn = 2131297220;
    public static final int ivStoreDetailedCallOrder = 2131297221;
    public static final int ivStoreDetailedHeaderDot = 2131297222;
    public static final int ivStoreDetailedHeaderFavorite = 2131297223;
    public static final int ivStoreDetailedHeaderPlusDiscount = 2131297224;
    public static final int ivStoreDetailedHeaderPoint = 2131297225;
    public static final int ivStoreDetailedHeaderReview = 2131297226;
    public static final int ivStoreDetailedMain = 2131297227;
    public static final int ivStoreDetailedMainDimmed = 2131297228;
    public static final int ivStoreImageClose = 2131297229;
    public static final int ivSummaryLogo = 2131297230;
    public static final int ivTemplate11 = 2131297231;
    public static final int ivTemplate12CountPlus = 2131297232;
    public static final int ivTemplate16FullView = 2131297233;
    public static final int ivTemplate16Item = 2131297234;
    public static final int ivTemplate17Coupon = 2131297235;
    public static final int ivTemplate17Point = 2131297236;
    public static final int ivTemplate17Reorder = 2131297237;
    public static final int ivTemplate17Ticket = 2131297238;
    public static final int ivTemplate18Item = 2131297239;
    public static final int ivTemplate18More = 2131297240;
    public static final int ivTemplate30ItemEmpty = 2131297241;
    public static final int ivTemplate33Item = 2131297242;
    public static final int ivTemplate33ItemFrequenter = 2131297243;
    public static final int ivTemplate33ItemReady = 2131297244;
    public static final int ivTemplate33ItemReview = 2131297245;
    public static final int ivTemplate34ItemBG = 2131297246;
    public static final int ivTemplate34ItemBI = 2131297247;
    public static final int ivTemplate34ItemCustomer = 2131297248;
    public static final int ivTemplate34ItemReview = 2131297249;
    public static final int ivTemplate35ItemBI = 2131297250;
    public static final int ivTemplate35ItemLikeCustomer = 2131297251;
    public static final int ivTemplate35ItemRankWinner = 2131297252;
    public static final int ivTemplate35ItemReview = 2131297253;
    public static final int ivTemplate35TitleArrow = 2131297254;
    public static final int ivTicketTermsClose = 2131297255;
    /**
     * ivTicketTermsMsg1Mark to ivTicketTermsMsg4Mark are 2131297256 to 2131297259, one step apart.
     * Their text counterparts, tvTicketTermsMsg1 to 4, step by two, because each MarkGuide field
     * sorts in between. The iv run and the tv run cannot share one index formula.
     */
    public static final int ivTicketTermsMsg1Mark = 2131297256;
    public static final int ivTicketTermsMsg2Mark = 2131297257;
    public static final int ivTicketTermsMsg3Mark = 2131297258;
    public static final int ivTicketTermsMsg4Mark = 2131297259;
    public static final int ivTicketTermsTitleDivider = 2131297260;
    public static final int ivTitle = 2131297261;
    public static final int ivTop = 2131297262;
    public static final int ivTutorial = 2131297263;
    public static final int ivType = 2131297264;
    public static final int ivUp = 2131297265;
    /**
     * ivUserAgreementAgree1Button to Agree5Button are 2131297266 to 2131297270, and
     * ivUserAgreementAgreeAllButton is 2131297271. Their cl container fields start at 2131296657,
     * so each button is currently its container plus 609. That gap is just the number of names
     * that sort between the two runs.
     */
    public static final int ivUserAgreementAgree1Button = 2131297266;
    public static final int ivUserAgreementAgree2Button = 2131297267;
    public static final int ivUserAgreementAgree3Button = 2131297268;
    public static final int ivUserAgreementAgree4Button = 2131297269;
    public static final int ivUserAgreementAgree5Button = 2131297270;
    public static final int ivUserAgreementAgreeAllButton = 2131297271;
    public static final int ivUserAgreementConfirmButtonDivider = 2131297272;
    public static final int ivWMPLogin = 2131297273;
    public static final int ivZeropayClear = 2131297274;
    public static final int iv_adult = 2131297275;
    /**
     * iv_arrow (2131297276) and ivArrow (2131297046) are two fields 230 apart, and
     * iv_recent_arrow, at 2131297290, is a third.
     */
    public static final int iv_arrow = 2131297276;
    public static final int iv_back = 2131297277;
    public static final int iv_captcha = 2131297278;
    public static final int iv_card_logo = 2131297279;
    public static final int iv_category_close = 2131297280;
    public static final int iv_close = 2131297281;
    public static final int iv_close_a = 2131297282;
    public static final int iv_close_b = 2131297283;
    public static final int iv_dot = 2131297284;
    public static final int iv_filter_close = 2131297285;
    public static final int iv_header_back = 2131297286;
    public static final int iv_location_close = 2131297287;
    public static final int iv_menu = 2131297288;
    public static final int iv_popup = 2131297289;
    public static final int iv_recent_arrow = 2131297290;
    public static final int iv_tab_icon = 2131297291;
    public static final int jumpToEnd = 2131297292;
    public static final int jumpToStart = 2131297293;
    public static final int kakao_login_activity_progress_bar = 2131297294;
    public static final int labeled = 2131297295;
    public static final int large = 2131297296;
    public static final int largeLabel = 2131297297;
    /**
     * The lav fields, 2131297298 to 2131297308, follow largeLabel because after la the letter 'v'
     * is above 'r'. Each of them is independent of the similarly named cl, tv and iv fields.
     */
    public static final int lavCouponItemDownload = 2131297298;
    public static final int lavFavoriteDeals = 2131297299;
    public static final int lavGate = 2131297300;
    public static final int lavIcon = 2131297301;
    public static final int lavLogo = 2131297302;
    public static final int lavPoint = 2131297303;
    public static final int lavStoreDetailReviewEmpty = 2131297304;
    public static final int lavStoreDetailedCartEmpty = 2131297305;
    public static final int lavStoreDetailedHeaderCoupon = 2131297306;
    public static final int lavStoreDiscountGuide = 2131297307;
    public static final int lavStoreFeeGuide = 2131297308;
    public static final int layout = 2131297309;
    public static final int left = 2131297310;
    public static final int license = 2131297311;
    public static final int license_activity_scrollview = 2131297312;
    public static final int license_activity_textview = 2131297313;
    public static final int license_list = 2131297314;
    public static final int light = 2131297315;
    public static final int line = 2131297316;
    /**
     * line (2131297316), line1 (2131297317) and line3 (2131297318) are consecutive, with
     * linePassword1 right after at 2131297319. So line1 + 2 is linePassword1, and the digits in
     * these names are not positions.
     */
    public static final int line1 = 2131297317;
    public static final int line3 = 2131297318;
    public static final int linePassword1 = 2131297319;
    public static final int linePassword2 = 2131297320;
    public static final int linePassword3 = 2131297321;
    /**
     * line_a to line_d are 2131297322 to 2131297325. They come after linePassword3 because '_' is
     * above 'P', and before line_email because 'd' is below 'e'.
     */
    public static final int line_a = 2131297322;
    public static final int line_b = 2131297323;
    public static final int line_c = 2131297324;
    public static final int line_d = 2131297325;
    public static final int line_email = 2131297326;
    public static final int line_name = 2131297327;
    public static final int line_password = 2131297328;
    public static final int line_password2 = 2131297329;
    public static final int line_prevent = 2131297330;
    public static final int linear = 2131297331;
    public static final int listContainer = 2131297332;
    public static final int listMode = 2131297333;
    public static final int list_item = 2131297334;
    /**
     * llCardLogoContainer (2131297335) and clCardLogoContainer (2131296469) differ only in their
     * first letter, and iv_card_logo (2131297279) is a third card-logo id. The three are not
     * interchangeable.
     */
    public static final int llCardLogoContainer = 2131297335;
    public static final int llCardNameContainer = 2131297336;
    public static final int llEmail = 2131297337;
    public static final int llFeeInfo = 2131297338;
    public static final int llFranchiseHomeNotice = 2131297339;
    public static final int llMyPageEventContainer = 2131297340;
    public static final int llMyPageFaqContainer = 2131297341;
    public static final int llMyPageQnaContainer = 2131297342;
    public static final int llMyPageQuestionContainer = 2131297343;
    public static final int llName = 2131297344;
    public static final int llNotificationCenterReceptionMoreInfo = 2131297345;
    public static final int llPassword = 2131297346;
    public static final int llPassword2 = 2131297347;
    public static final int llPointContainer = 2131297348;
    public static final int llPrice = 2131297349;
    public static final int llPurchaseDeliveryAddressContainer = 2131297350;
    public static final int llPurchaseDeliveryRequirementContainer = 2131297351;
    public static final int llPurchaseDeliveryRoadAddressContainer = 2131297352;
    public static final int llPurchasePickupPhoneNumberContainer = 2131297353;
    public static final int llPurchasePointTitleContainer = 2131297354;
    public static final int llPurchaseTicketRequirementContainer = 2131297355;
    public static final int llPurchaseTicketUserInfoContainer = 2131297356;
    public static final int llSettingsVersionContainer = 2131297357;
    public static final int llStoreDetailedHeaderSummary = 2131297358;
    /**
     * ll_article_a to ll_article_e are 2131297359 to 2131297363. The letter suffixes sort in
     * alphabet order, so ll_article_a + 4 is ll_article_e here.
     */
    public static final int ll_article_a = 2131297359;
    public static final int ll_article_b = 2131297360;
    public static final int ll_article_c = 2131297361;
    public static final int ll_article_d = 2131297362;
    public static final int ll_article_e = 2131297363;
    public static final int ll_bottom_category = 2131297364;
    public static final int ll_card_group = 2131297365;
    public static final int ll_category = 2131297366;
    public static final int ll_children = 2131297367;
    public static final int ll_content = 2131297368;
    public static final int ll_content_list = 2131297369;
    public static final int ll_copy = 2131297370;
    public static final int ll_deal_option = 2131297371;
    public static final int ll_delivery_charge = 2131297372;
    public static final int ll_delivery_discount_notice = 2131297373;
    public static final int ll_delivery_order_price = 2131297374;
    public static final int ll_expand = 2131297375;
    public static final int ll_facebook = 2131297376;
    public static final int ll_icon = 2131297377;
    public static final int ll_item = 2131297378;
    public static final int ll_kakao = 2131297379;
    public static final int ll_menu_image = 2131297380;
    public static final int ll_nodata = 2131297381;
    public static final int ll_option = 2131297382;
    public static final int ll_option_list_target = 2131297383;
    public static final int ll_order = 2131297384;
    public static final int ll_prevent = 2131297385;
    public static final int ll_price_target = 2131297386;
    public static final int ll_recent = 2131297387;
    public static final int ll_recent_location = 2131297388;
    public static final int ll_soldout = 2131297389;
    public static final int ll_tag = 2131297390;
    public static final int ll_validate = 2131297391;
    /**
     * loadingContainer (2131297392) follows llStoreDetailedHeaderSummary and the ll_ names because
     * 'o' is above 'l'. It is a different id from clLoadingContainer.
     */
    public static final int loadingContainer = 2131297392;
    public static final int location = 2131297393;
    public static final int loginContainer = 2131297394;
    /**
     * login_close_button (2131297395) precedes login_close_layout (2131297396) because 'b' is
     * below 'l'. loginContainer sorts before both, at 2131297394, because 'C' is below '_'.
     */
    public static final int login_close_button = 2131297395;
    public static final int login_close_layout = 2131297396;
    public static final int login_list_view = 2131297397;
    public static final int login_method_icon = 2131297398;
    public static final int login_method_layout = 2131297399;
    public static final int login_method_text = 2131297400;
    public static final int login_title_text = 2131297401;
    public static final int logoutContainer = 2131297402;
    public static final int lottie_layer_name = 2131297403;
    public static final int lvReviewCharacter = 2131297404;
    public static final int lv_permission_guide_header = 2131297405;
    public static final int lv_push_guide_header = 2131297406;
    public static final int mainContainer = 2131297407;
    public static final int main_navigation = 2131297408;
    public static final int mapCard = 2131297409;
    /**
     * mapCard, mapView and mapview are 2131297409 to 2131297411. mapView and mapview differ only
     * in the case of the v. clMap, ivMap and tvMap add 2131296520, 2131297141 and 2131297994, and
     * each of these fields is separate.
     */
    public static final int mapView = 2131297410;
    public static final int mapview = 2131297411;
    public static final int masked = 2131297412;
    public static final int media_actions = 2131297413;
    public static final int menuContainer = 2131297414;
    public static final int menuDivider = 2131297415;
    public static final int menu_expire = 2131297416;
    public static final int menu_refund = 2131297417;
    public static final int message = 2131297418;
    public static final int messenger_send_button = 2131297419;
    public static final int middle = 2131297420;
    public static final int mini = 2131297421;
    public static final int month_grid = 2131297422;
    public static final int month_navigation_bar = 2131297423;
    public static final int month_navigation_fragment_toggle = 2131297424;
    public static final int month_navigation_next = 2131297425;
    public static final int month_navigation_previous = 2131297426;
    public static final int month_title = 2131297427;
    public static final int motion_base = 2131297428;
    /**
     * The mtrl_ fields take 2131297429 to 2131297448: the calendar names first, then card, child,
     * internal and picker, in the letter order of the word after mtrl_.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297429;
    public static final int mtrl_calendar_days_of_week = 2131297430;
    public static final int mtrl_calendar_frame = 2131297431;
    public static final int mtrl_calendar_main_pane = 2131297432;
    public static final int mtrl_calendar_months = 2131297433;
    public static final int mtrl_calendar_selection_frame = 2131297434;
    public static final int mtrl_calendar_text_input_frame = 2131297435;
    public static final int mtrl_calendar_year_selector_frame = 2131297436;
    public static final int mtrl_card_checked_layer_id = 2131297437;
    public static final int mtrl_child_content_container = 2131297438;
    public static final int mtrl_internal_children_alpha_tag = 2131297439;
    public static final int mtrl_picker_fullscreen = 2131297440;
    public static final int mtrl_picker_header = 2131297441;
    public static final int mtrl_picker_header_selection_text = 2131297442;
    public static final int mtrl_picker_header_title_and_selection = 2131297443;
    public static final int mtrl_picker_header_toggle = 2131297444;
    public static final int mtrl_picker_text_input_date = 2131297445;
    public static final int mtrl_picker_text_input_range_end = 2131297446;
    public static final int mtrl_picker_text_input_range_start = 2131297447;
    public static final int mtrl_picker_title_text = 2131297448;
    public static final int multiply = 2131297449;
    public static final int navView = 2131297450;
    public static final int nav_controller_view_tag = 2131297451;
    public static final int nav_host_fragment_container = 2131297452;
    /**
     * navigation_delivery, navigation_header_container, navigation_home, navigation_my_page,
     * navigation_notification_center and navigation_ticket run 2131297453 to 2131297458.
     * navigation_header_container sits between delivery and home because 'e' is below 'o', so the
     * five names without header are not one unbroken block.
     */
    public static final int navigation_delivery = 2131297453;
    public static final int navigation_header_container = 2131297454;
    public static final int navigation_home = 2131297455;
    public static final int navigation_my_page = 2131297456;
    public static final int navigation_notification_center = 2131297457;
    public static final int navigation_ticket = 2131297458;
    public static final int nestedScrollableHost = 2131297459;
    public static final int never = 2131297460;
    public static final int never_display = 2131297461;
    public static final int noScroll = 2131297462;
    public static final int no_licenses_text = 2131297463;
    public static final int none = 2131297464;
    public static final int normal = 2131297465;
    public static final int notification_background = 2131297466;
    public static final int notification_main_column = 2131297467;
    public static final int notification_main_column_container = 2131297468;
    public static final int nshImageList = 2131297469;
    public static final int nsvFeePopup = 2131297470;
    public static final int nsvInquiry = 2131297471;
    public static final int nsvPurchase = 2131297472;
    public static final int nsvStoreDiscountGuide = 2131297473;
    public static final int nsvStoreFeeGuide = 2131297474;
    public static final int off = 2131297475;
    public static final int on = 2131297476;
    public static final int open_graph = 2131297477;
    public static final int originLine = 2131297478;
    public static final int outline = 2131297479;
    public static final int package_icon = 2131297480;
    public static final int package_list = 2131297481;
    public static final int package_name = 2131297482;
    public static final int packed = 2131297483;
    public static final int page = 2131297484;
    public static final int parallax = 2131297485;
    public static final int parent = 2131297486;
    public static final int parentContainer = 2131297487;
    public static final int parentPanel = 2131297488;
    public static final int parentRelative = 2131297489;
    public static final int parent_matrix = 2131297490;
    public static final int password_toggle = 2131297491;
    public static final int path = 2131297492;
    public static final int pathRelative = 2131297493;
    public static final int peekHeight = 2131297494;
    public static final int percent = 2131297495;
    public static final int permissionContainer = 2131297496;
    public static final int pin = 2131297497;
    /**
     * The eight place_autocomplete_ fields run 2131297498 to 2131297505, ordered by the letters of
     * their endings.
     */
    public static final int place_autocomplete_clear_button = 2131297498;
    public static final int place_autocomplete_powered_by_google = 2131297499;
    public static final int place_autocomplete_prediction_primary_text = 2131297500;
    public static final int place_autocomplete_prediction_secondary_text = 2131297501;
    public static final int place_autocomplete_progress = 2131297502;
    public static final int place_autocomplete_search_button = 2131297503;
    public static final int place_autocomplete_search_input = 2131297504;
    public static final int place_autocomplete_separator = 2131297505;
    public static final int pointContainer = 2131297506;
    public static final int popup_group = 2131297507;
    public static final int position = 2131297508;
    public static final int postLayout = 2131297509;
    /**
     * progressBar (2131297510) and progress_bar (2131297511) are two ids that differ only by case
     * and an underscore. progress_circular and progress_horizontal follow at 2131297512 and
     * 2131297513.
     */
    public static final int progressBar = 2131297510;
    public static final int progress_bar = 2131297511;
    public static final int progress_circular = 2131297512;
    public static final int progress_horizontal = 2131297513;
    public static final int pushContainer = 2131297514;
    /**
     * pvItemStoreNoticeImage (2131297515) and clItemStoreNoticeImageContainer (2131296517) share
     * the ItemStoreNoticeImage words under different prefixes, and their values are unrelated.
     */
    public static final int pvItemStoreNoticeImage = 2131297515;
    public static final int radio = 2131297516;
    public static final int ratingBar = 2131297517;
    public static final int ratio = 2131297518;
    public static final int rbPurchaseHistoryDeliveryItemReview = 2131297519;
    public static final int rbPurchaseHistoryTicketItemReview = 2131297520;
    public static final int rbReviewPopupStars = 2131297521;
    /**
     * rb_button1 and rb_button2 are 2131297522 and 2131297523, and rb_children_button follows
     * because 'b' is below 'c'. The rb_ names come after rbReviewPopupStars because '_' is above
     * 'R'.
     */
    public static final int rb_button1 = 2131297522;
    public static final int rb_button2 = 2131297523;
    public static final int rb_children_button = 2131297524;
    public static final int rectangles = 2131297525;
    /**
     * recyclerView (2131297526) is separate from every rv field. The first rv field, rvAddress, is
     * 19 higher at 2131297545.
     */
    public static final int recyclerView = 2131297526;
    public static final int registerContainer = 2131297527;
    public static final int restart = 2131297528;
    public static final int resultContainer = 2131297529;
    public static final int reverse = 2131297530;
    public static final int reverseSawtooth = 2131297531;
    public static final int reviewContainer = 2131297532;
    public static final int rgCashreceipt = 2131297533;
    public static final int rg_filter1 = 2131297534;
    public static final int rg_filter2 = 2131297535;
    /**
     * right is 2131297536, with right_icon and right_side after it at 2131297537 and 2131297538.
     * RIGHT, at 2131296270, is unrelated to all three.
     */
    public static final int right = 2131297536;
    public static final int right_icon = 2131297537;
    public static final int right_side = 2131297538;
    public static final int rl_close = 2131297539;

    // Static integer view ID constants, covering layout, list, scroll, search, tab, text input and
    // text view identifiers.
    /**
     * Each value here is the R.id value of the same name, because res/values/public.xml pins every
     * id to the number given in this class, so looking a view up through this class or through
     * R.id finds the same view. Change a number here only together with public.xml.
     */
    public static final int rl_header = 2131297540;

    /**
     * rl_close, rl_header and rl_parent sort together at 2131297539 to 2131297541. parent
     * (2131297486), parentContainer (2131297487), parentPanel (2131297488) and parentRelative
     * (2131297489) are all separate from rl_parent.
     */
    public static final int rl_parent = 2131297541;

    /**
     * root (2131297542) follows rl_parent because 'o' is above 'l'. toast_layout_root (2131297787)
     * and the many fields ending in Root are other ids.
     */
    public static final int root = 2131297542;

    public static final int rounded = 2131297543;

    /**
     * rtv_msg_tip (2131297544) sorts between rounded and rvAddress because 't' lies between 'o'
     * and 'v'.
     */
    public static final int rtv_msg_tip = 2131297544;

    /**
     * rvAddress (2131297545), rvMyAddress (2131297576) and rvRecentAddress (2131297594) are three
     * address lists by name, and addressContainer, at 2131296347, is a fourth address name. None
     * of them is computed from another.
     */
    public static final int rvAddress = 2131297545;

    public static final int rvAdvertise = 2131297546;

    public static final int rvAlarm = 2131297547;

    public static final int rvBanner = 2131297548;

    public static final int rvBrand = 2131297549;

    public static final int rvCategory = 2131297550;

    /**
     * rvChildren is a separate field from rv_children (2131297551 and 2131297611). Java names
     * are case-sensitive, and underscores count as part of the name, so the two do not alias each
     * other. Renaming either one to the other's spelling would declare a duplicate field.
     */
    public static final int rvChildren = 2131297551;

    public static final int rvCompanyInfo = 2131297552;

    public static final int rvCoupon = 2131297553;

    public static final int rvCouponBoxList = 2131297554;

    public static final int rvCouponPanel = 2131297555;

    public static final int rvDelivery = 2131297556;

    public static final int rvDeliveryFee = 2131297557;

    public static final int rvDeliveryStoreDetailedDiscountPopupContents = 2131297558;

    public static final int rvDiscountContents = 2131297559;

    public static final int rvExtraFee = 2131297560;

    public static final int rvFavoriteDeals = 2131297561;

    public static final int rvFavoriteStores = 2131297562;

    public static final int rvFilter = 2131297563;

    public static final int rvFilterValue = 2131297564;

    public static final int rvFranchiseHomeHeaderRecommended = 2131297565;

    public static final int rvFranchiseNotice = 2131297566;

    public static final int rvFrequenterStores = 2131297567;

    public static final int rvFullCategory = 2131297568;

    public static final int rvFullEvent = 2131297569;

    public static final int rvGate = 2131297570;

    public static final int rvGuide = 2131297571;

    /**
     * rvHomeContents (2131297572) and rvMyPageContents (2131297578) are six apart only because
     * rvImageList, rvList, rvMenuList, rvMyAddress and rvMyPageBanners sort between them.
     */
    public static final int rvHomeContents = 2131297572;

    public static final int rvImageList = 2131297573;

    /**
     * rvList is a separate field from rv_list. The two names are not interchangeable.
     */
    public static final int rvList = 2131297574;

    public static final int rvMenuList = 2131297575;

    public static final int rvMyAddress = 2131297576;

    public static final int rvMyPageBanners = 2131297577;

    public static final int rvMyPageContents = 2131297578;

    public static final int rvMyPageNotice = 2131297579;

    public static final int rvNavigation = 2131297580;

    public static final int rvNotice = 2131297581;

    public static final int rvNoticeListContents = 2131297582;

    public static final int rvNotificationCenter = 2131297583;

    public static final int rvOption = 2131297584;

    /**
     * rvPointBottomSheet (2131297585), csPointBottomSheet (2131296799) and
     * tvPointBottomSheetHeaderTitle (2131298069) use the same bottom-sheet words under three
     * prefixes, with unrelated numbers.
     */
    public static final int rvPointBottomSheet = 2131297585;

    public static final int rvPointWillExpire = 2131297586;

    public static final int rvPurchaseHistoryDelivery = 2131297587;

    public static final int rvPurchaseHistoryTicket = 2131297588;

    /**
     * rvPurchasePayToolsCardList (2131297589) precedes rvPurchasePayToolsList (2131297590) because
     * 'C' is below 'L'. rvPurchasePayWayList follows at 2131297591 because 'T' is below 'W'.
     */
    public static final int rvPurchasePayToolsCardList = 2131297589;

    public static final int rvPurchasePayToolsList = 2131297590;

    public static final int rvPurchasePayWayList = 2131297591;

    public static final int rvPurchasePriceList = 2131297592;

    public static final int rvPurchaseTicketProductExpandableList = 2131297593;

    public static final int rvRecentAddress = 2131297594;

    public static final int rvRecommend = 2131297595;

    public static final int rvStore = 2131297596;

    public static final int rvStoreDetailedMenuList = 2131297597;

    public static final int rvStoreDetailedReviewList = 2131297598;

    public static final int rvStoreDiscountGuideContents = 2131297599;

    public static final int rvTag = 2131297600;

    /**
     * rvTemplate16, rvTemplate18List, rvTemplate30, rvTemplate33, rvTemplate34 and rvTemplate35
     * run 2131297601 to 2131297606. Their template numbers skip, but the values do not, so a value
     * tells only the field's position in the list.
     */
    public static final int rvTemplate16 = 2131297601;

    public static final int rvTemplate18List = 2131297602;

    public static final int rvTemplate30 = 2131297603;

    public static final int rvTemplate33 = 2131297604;

    public static final int rvTemplate34 = 2131297605;

    public static final int rvTemplate35 = 2131297606;

    public static final int rvTicket = 2131297607;

    /**
     * rvTicket (2131297607) is a prefix of rvTicketChild (2131297608). rv_cart then starts the
     * underscore rv names at 2131297609, because '_' is above 'T'.
     */
    public static final int rvTicketChild = 2131297608;

    /**
     * rv_cart, rv_category and the other underscore-named rv_ fields match R.id entries of exactly
     * the same spelling. Renaming the layout ID means renaming the field here and its entries in
     * res/values/public.xml and ids.xml too.
     */
    public static final int rv_cart = 2131297609;

    public static final int rv_category = 2131297610;

    /**
     * rv_children matches R.id.rv_children. Nothing in this class ties it to rvChildren, so a
     * change to one does not carry over to the other.
     */
    public static final int rv_children = 2131297611;

    public static final int rv_home_alarm = 2131297612;

    public static final int rv_list = 2131297613;

    public static final int rv_location = 2131297614;

    public static final int rv_option_list = 2131297615;

    public static final int rv_recent_list = 2131297616;

    public static final int satellite = 2131297617;

    public static final int save_non_transition_alpha = 2131297618;

    public static final int save_overlay_view = 2131297619;

    public static final int sawtooth = 2131297620;

    public static final int scContent = 2131297621;

    public static final int scale = 2131297622;

    public static final int screen = 2131297623;

    /**
     * scroll (2131297624) and scrollContainer (2131297625) come first among the scroll names.
     * scrollable, at 2131297629, comes after scrollView because 'V' is below 'a'.
     */
    public static final int scroll = 2131297624;

    public static final int scrollContainer = 2131297625;

    /**
     * scrollIndicatorDown (2131297626) comes before scrollIndicatorUp (2131297627) by letter
     * order. They are separate ids even though only the direction word differs.
     */
    public static final int scrollIndicatorDown = 2131297626;

    public static final int scrollIndicatorUp = 2131297627;

    /**
     * scrollView and scrollview differ only in letter case. Each has its own value and R.id
     * entry. A search or refactor that ignores case would merge two different views.
     */
    public static final int scrollView = 2131297628;

    public static final int scrollable = 2131297629;

    public static final int scrollview = 2131297630;

    public static final int searchContainer = 2131297631;

    public static final int search_badge = 2131297632;

    public static final int search_bar = 2131297633;

    public static final int search_button = 2131297634;

    public static final int search_close_btn = 2131297635;

    public static final int search_edit_frame = 2131297636;

    public static final int search_go_btn = 2131297637;

    public static final int search_mag_icon = 2131297638;

    public static final int search_plate = 2131297639;

    /**
     * The search_ fields, 2131297632 to 2131297641, sort after searchContainer (2131297631)
     * because 'C' is below '_'. search_voice_btn comes last by letter order.
     */
    public static final int search_src_text = 2131297640;

    public static final int search_voice_btn = 2131297641;

    public static final int select_dialog_listview = 2131297642;

    public static final int selected = 2131297643;

    public static final int shortcut = 2131297644;

    public static final int showCustom = 2131297645;

    public static final int showHome = 2131297646;

    public static final int showTitle = 2131297647;

    public static final int sin = 2131297648;

    public static final int size = 2131297649;

    public static final int skipCollapsed = 2131297650;

    /**
     * slFullCategory (2131297651), rvFullCategory (2131297568), tbFullCategory (2131297736) and
     * tvFullCategoryName (2131297967) share the FullCategory words, and each holds its own number.
     */
    public static final int slFullCategory = 2131297651;

    public static final int slide = 2131297652;

    /**
     * small and smallLabel (2131297653, 2131297654) mirror large and largeLabel (2131297296,
     * 2131297297) by name. Each label is its base plus one only because the base name is the
     * label's prefix.
     */
    public static final int small = 2131297653;

    public static final int smallLabel = 2131297654;

    public static final int snackbar_action = 2131297655;

    public static final int snackbar_text = 2131297656;

    public static final int snap = 2131297657;

    public static final int snapMargins = 2131297658;

    public static final int software = 2131297659;

    public static final int soldOut = 2131297660;

    public static final int sortContainer = 2131297661;

    public static final int spaceCouponPanelDescription = 2131297662;

    public static final int spaceStoreDetailedHeader = 2131297663;

    public static final int spacer = 2131297664;

    /**
     * spiFranchiseHomeBanner (2131297665) and spiFranchiseHomeMainBanner (2131297666) share their
     * screen words with vpFranchiseHomeBanner (2131298431), vpFranchiseHomeMainBanner (2131298432)
     * and cvFranchiseHomeBanners (2131296816). In both the spi and vp pairs, Banner precedes
     * MainBanner because 'B' is below 'M'.
     */
    public static final int spiFranchiseHomeBanner = 2131297665;

    public static final int spiFranchiseHomeMainBanner = 2131297666;

    public static final int spiTemplate13 = 2131297667;

    public static final int spinnerText = 2131297668;

    /**
     * splFranchiseHomeRoot, splPoint and splStoreDetailedRoot (2131297669 to 2131297671) come
     * after spinnerText because 'l' is above 'i'. They come before spline because 'F', 'P' and 'S'
     * are below 'i'.
     */
    public static final int splFranchiseHomeRoot = 2131297669;

    /**
     * splPoint (2131297670), tbPoint (2131297744), lavPoint (2131297303), pointContainer
     * (2131297506), llPointContainer (2131297348) and tvPoint (2131298065) all carry the word
     * Point but hold unrelated values.
     */
    public static final int splPoint = 2131297670;

    public static final int splStoreDetailedRoot = 2131297671;

    public static final int spline = 2131297672;

    public static final int split_action_bar = 2131297673;

    public static final int spread = 2131297674;

    public static final int spread_inside = 2131297675;

    public static final int square = 2131297676;

    public static final int src_atop = 2131297677;

    public static final int src_in = 2131297678;

    public static final int src_over = 2131297679;

    /**
     * The eleven srl fields, 2131297680 to 2131297690, share words with other fields elsewhere,
     * such as rvFavoriteDeals at 2131297561 and tbFavoriteDeals at 2131297733. No offset is shared
     * between these runs.
     */
    public static final int srlFavoriteDeals = 2131297680;

    public static final int srlFranchiseNotice = 2131297681;

    public static final int srlFrequenterStores = 2131297682;

    public static final int srlFullEvent = 2131297683;

    public static final int srlHomeRefreshContainer = 2131297684;

    public static final int srlMyPage = 2131297685;

    public static final int srlNoticeList = 2131297686;

    public static final int srlNotificationCenter = 2131297687;

    public static final int srlPointWillExpire = 2131297688;

    public static final int srlPurchaseHistoryDeliveryContainer = 2131297689;

    public static final int srlPurchaseHistoryTicketContainer = 2131297690;

    public static final int standard = 2131297691;

    /**
     * start (2131297692), startHorizontal (2131297693) and startVertical (2131297694) are separate
     * from capitalised fields such as BOTTOM_START. end, at 2131296892, has no numeric link to
     * start.
     */
    public static final int start = 2131297692;

    public static final int startHorizontal = 2131297693;

    public static final int startVertical = 2131297694;

    public static final int staticLayout = 2131297695;

    public static final int staticPostLayout = 2131297696;

    public static final int statusDivider = 2131297697;

    public static final int status_bar_latest_event_content = 2131297698;

    public static final int stop = 2131297699;

    public static final int storeContainer = 2131297700;

    public static final int storeContainerBack = 2131297701;

    public static final int stretch = 2131297702;

    public static final int submenuarrow = 2131297703;

    public static final int submit_area = 2131297704;

    public static final int sun = 2131297705;

    public static final int svCardAdditionalFullContainer = 2131297706;

    /**
     * svGuide (2131297707), rvGuide (2131297571), guideContainer (2131296969), tvGuide
     * (2131297971) and tvGuideDesc (2131297972) share the Guide word across five unrelated values.
     */
    public static final int svGuide = 2131297707;

    public static final int svTicketTerms = 2131297708;

    /**
     * swipeContainer (2131297709) and swipeRefresh (2131297710) are adjacent by letter order only.
     * The srl fields are a separate set again.
     */
    public static final int swipeContainer = 2131297709;

    public static final int swipeRefresh = 2131297710;

    public static final int tabAround = 2131297711;

    public static final int tabCollapse = 2131297712;

    public static final int tabExpand = 2131297713;

    public static final int tabLayout = 2131297714;

    public static final int tabMode = 2131297715;

    /**
     * tab_category (2131297716) sorts after tabAround, tabCollapse, tabExpand, tabLayout and
     * tabMode, because '_' is above every uppercase letter. rv_category (2131297610), tv_category
     * (2131298316) and vp_category (2131298441) carry the same ending with unrelated numbers.
     */
    public static final int tab_category = 2131297716;

    /**
     * tag (2131297717) is a prefix of every tag_ name that follows it. tvTag (2131298235), tv_tag
     * (2131298367), ll_tag (2131297390) and rvTag (2131297600) are separate ids.
     */
    public static final int tag = 2131297717;

    /**
     * The same key rule applies here. Keep each of these tag constants equal to its R.id entry if
     * any of them is used as a View.setTag key.
     */
    public static final int tag_accessibility_actions = 2131297718;

    public static final int tag_accessibility_clickable_spans = 2131297719;

    public static final int tag_accessibility_heading = 2131297720;

    public static final int tag_accessibility_pane_title = 2131297721;

    /**
     * tag_cashreceipt (2131297722) shares its ending with incCashreceipt (2131296991) and
     * rgCashreceipt (2131297533). The three are unrelated numbers.
     */
    public static final int tag_cashreceipt = 2131297722;

    /**
     * If tag_id_arg1 through tag_id_arg4 are passed as keys to View.setTag(int, Object), Android
     * requires each key to be a resource ID. The values here are the R.id values that
     * res/values/public.xml pins, so they meet that rule. An int that is not a resource ID used as
     * the key would be rejected at runtime.
     */
    public static final int tag_id_arg1 = 2131297723;

    public static final int tag_id_arg2 = 2131297724;

    public static final int tag_id_arg3 = 2131297725;

    public static final int tag_id_arg4 = 2131297726;

    /**
     * tag_password (2131297727) sits between tag_id_arg4 and tag_reflow_data by letter order. It
     * is distinct from password fields such as et_password and tv_password.
     */
    public static final int tag_password = 2131297727;

    public static final int tag_reflow_data = 2131297728;

    public static final int tag_screen_reader_focusable = 2131297729;

    public static final int tag_transition_group = 2131297730;

    public static final int tag_unhandled_key_event_manager = 2131297731;

    public static final int tag_unhandled_key_listeners = 2131297732;

    public static final int tbFavoriteDeals = 2131297733;

    public static final int tbFranchiseHome = 2131297734;

    public static final int tbFranchiseNotice = 2131297735;

    public static final int tbFullCategory = 2131297736;

    public static final int tbFullEvent = 2131297737;

    public static final int tbHome = 2131297738;

    public static final int tbInquiry = 2131297739;

    public static final int tbMyInfo = 2131297740;

    public static final int tbMyPage = 2131297741;

    public static final int tbNoticeList = 2131297742;

    public static final int tbNotificationCenter = 2131297743;

    public static final int tbPoint = 2131297744;

    public static final int tbPointWillExpire = 2131297745;

    public static final int tbPurchase = 2131297746;

    public static final int tbPurchaseHistory = 2131297747;

    public static final int tbSettings = 2131297748;

    public static final int tbStoreDetailed = 2131297749;

    /**
     * tb_filter1 and tb_filter2 (2131297750, 2131297751) share their endings with rg_filter1 and
     * rg_filter2 (2131297534, 2131297535). Each tb value is its rg value plus 216 here, a gap set
     * only by how many names sort between the two pairs.
     */
    public static final int tb_filter1 = 2131297750;

    public static final int tb_filter2 = 2131297751;

    public static final int terrain = 2131297752;

    /**
     * test_checkbox_android_button_tint (2131297753) precedes test_checkbox_app_button_tint
     * (2131297754) because, after the shared a, 'n' is below 'p'.
     */
    public static final int test_checkbox_android_button_tint = 2131297753;

    public static final int test_checkbox_app_button_tint = 2131297754;

    /**
     * text (2131297755) and text2 (2131297756) are adjacent, followed by textEnd,
     * textSpacerNoButtons, textSpacerNoTitle and textStart. text2 - 1 is text itself, and the 2
     * does not index any series.
     */
    public static final int text = 2131297755;

    public static final int text2 = 2131297756;

    public static final int textEnd = 2131297757;

    public static final int textSpacerNoButtons = 2131297758;

    public static final int textSpacerNoTitle = 2131297759;

    public static final int textStart = 2131297760;

    /**
     * textView here and textview1 below are different ids. The same holds for textView2
     * and textview2, so keep the exact casing when referring to either pair.
     */
    public static final int textView = 2131297761;

    public static final int textView2 = 2131297762;

    public static final int text_input_end_icon = 2131297763;

    public static final int text_input_start_icon = 2131297764;

    public static final int textinput_counter = 2131297765;

    public static final int textinput_error = 2131297766;

    public static final int textinput_helper_text = 2131297767;

    public static final int textview1 = 2131297768;

    public static final int textview2 = 2131297769;

    public static final int textview3 = 2131297770;

    /**
     * tiPassword1 to tiPassword3 and ti_password and ti_password2 are each a different id. A view
     * found with one of these names cannot be looked up with another.
     */
    public static final int tiPassword1 = 2131297771;

    public static final int tiPassword2 = 2131297772;

    public static final int tiPassword3 = 2131297773;

    /**
     * ti_email (2131297774), et_email (2131296925), line_email (2131297326) and llEmail
     * (2131297337) share the word email. ti_name, et_name and line_name repeat the pattern with
     * their own unrelated values.
     */
    public static final int ti_email = 2131297774;

    public static final int ti_name = 2131297775;

    public static final int ti_password = 2131297776;

    public static final int ti_password2 = 2131297777;

    public static final int ti_prevent = 2131297778;

    public static final int time = 2131297779;

    /**
     * title (2131297780), tvTitle (2131298290), tv_title (2131298368) and tv_header_title
     * (2131298329) are four different ids. titleDividerNoCustom and title_template follow title
     * because the bare name is their prefix.
     */
    public static final int title = 2131297780;

    public static final int titleDividerNoCustom = 2131297781;

    public static final int title_template = 2131297782;

    /**
     * tlFranchiseHome, tlFrequenterStores, tlPurchaseHistory and tlStoreDetailed are 2131297783 to
     * 2131297786. The vp fields with the same words are at 2131298433, 2131298435 and 2131298436.
     * The tl-to-vp gap is 649 for FrequenterStores but 650 for the other two, because vpList sorts
     * in between.
     */
    public static final int tlFranchiseHome = 2131297783;

    public static final int tlFrequenterStores = 2131297784;

    public static final int tlPurchaseHistory = 2131297785;

    public static final int tlStoreDetailed = 2131297786;

    public static final int toast_layout_root = 2131297787;

    public static final int toggle = 2131297788;

    /**
     * toolBar (2131297789) follows toggle because at the third character 'g' is below 'o'. It is
     * one of many ids with toolbar words, including the tb fields and tvHomeToolbarTitle.
     */
    public static final int toolBar = 2131297789;

    /**
     * top, topLine and topPanel are 2131297790 to 2131297792. topLine and bottomLine (2131296381)
     * read as a pair but are 1410 apart.
     */
    public static final int top = 2131297790;

    public static final int topLine = 2131297791;

    public static final int topPanel = 2131297792;

    public static final int touch_outside = 2131297793;

    public static final int transitionToEnd = 2131297794;

    public static final int transitionToStart = 2131297795;

    public static final int transition_current_scene = 2131297796;

    public static final int transition_layout_save = 2131297797;

    public static final int transition_position = 2131297798;

    public static final int transition_scene_layoutid_cache = 2131297799;

    public static final int transition_transform = 2131297800;

    public static final int triangle = 2131297801;

    public static final int tvAddressCollapse = 2131297802;

    public static final int tvAgree = 2131297803;

    public static final int tvAroundTitle = 2131297804;

    public static final int tvBadge = 2131297805;

    public static final int tvBadgeBack = 2131297806;

    public static final int tvBenefit = 2131297807;

    public static final int tvBottomDeliveryTitle = 2131297808;

    public static final int tvBottomTicketTitle = 2131297809;

    public static final int tvBrand = 2131297810;

    public static final int tvButton = 2131297811;

    public static final int tvCancel = 2131297812;

    public static final int tvCardAdditionalAdd = 2131297813;

    public static final int tvCardAdditionalAgreementAllTitle = 2131297814;

    public static final int tvCardAdditionalAgreementTitle1 = 2131297815;

    /**
     * tvCardAdditionalAgreementTitle1_1 sits between Title1 (2131297815) and Title2 (2131297817),
     * at 2131297816, because Title1 is its prefix and '1' is below '2'. So Title1 + 1 is Title1_1,
     * not Title2.
     */
    public static final int tvCardAdditionalAgreementTitle1_1 = 2131297816;

    public static final int tvCardAdditionalAgreementTitle2 = 2131297817;

    public static final int tvCardAdditionalBirthDateTitle = 2131297818;

    public static final int tvCardAdditionalBirthDateWarning = 2131297819;

    public static final int tvCardAdditionalCardDueDateMonthUnit = 2131297820;

    public static final int tvCardAdditionalCardDueDateTitle = 2131297821;

    public static final int tvCardAdditionalCardDueDateYearUnit = 2131297822;

    public static final int tvCardAdditionalCardPWTitle = 2131297823;

    public static final int tvCardAdditionalCardPWWarning = 2131297824;

    public static final int tvCardAdditionalDueDateWarning = 2131297825;

    public static final int tvCardAdditionalKindsTitle = 2131297826;

    public static final int tvCardAdditionalNumberTitle = 2131297827;

    public static final int tvCardAdditionalNumberWarning = 2131297828;

    public static final int tvCardAdditionalTitle = 2131297829;

    public static final int tvCardCompanyName = 2131297830;

    public static final int tvCardItemEmptyTitle = 2131297831;

    public static final int tvCardName = 2131297832;

    public static final int tvCardNumberLast = 2131297833;

    public static final int tvCardNumberSecret = 2131297834;

    public static final int tvCardTitle = 2131297835;

    public static final int tvCart = 2131297836;

    public static final int tvCartCount = 2131297837;

    public static final int tvCategory = 2131297838;

    public static final int tvCategoryName = 2131297839;

    public static final int tvCeo = 2131297840;

    public static final int tvCheckAge = 2131297841;

    public static final int tvCheckAll = 2131297842;

    public static final int tvCheckGPS = 2131297843;

    public static final int tvCheckPrivate = 2131297844;

    public static final int tvCheckService = 2131297845;

    public static final int tvCheckTransaction = 2131297846;

    public static final int tvClose = 2131297847;

    public static final int tvCode = 2131297848;

    public static final int tvCompanyConfirm = 2131297849;

    public static final int tvCompanyInfo = 2131297850;

    public static final int tvCompanyName = 2131297851;

    public static final int tvComplete = 2131297852;

    public static final int tvCondition = 2131297853;

    public static final int tvConditionBack = 2131297854;

    public static final int tvConditionText = 2131297855;

    /**
     * tvConfirm (2131297856), tv_confirm (2131298317) and confirm_button (2131296790), along with
     * tvCompanyConfirm, tvInquiryConfirm and the guide confirm fields, are all separate ids.
     */
    public static final int tvConfirm = 2131297856;

    public static final int tvContent = 2131297857;

    public static final int tvContents = 2131297858;

    public static final int tvCount = 2131297859;

    public static final int tvCoupon = 2131297860;

    public static final int tvCouponBoxCouponCount = 2131297861;

    public static final int tvCouponBoxCouponUseBtn = 2131297862;

    public static final int tvCouponBoxEmpty = 2131297863;

    public static final int tvCouponBoxTitle = 2131297864;

    public static final int tvCouponCount = 2131297865;

    public static final int tvCouponItemAmount = 2131297866;

    public static final int tvCouponItemCondition = 2131297867;

    public static final int tvCouponItemExpire = 2131297868;

    public static final int tvCouponItemFrequenterBadge = 2131297869;

    public static final int tvCouponItemName = 2131297870;

    public static final int tvCouponListItemBadge = 2131297871;

    /**
     * tvCouponListItemCondition1 (2131297872) is directly followed by tvCouponListItemDiscount
     * (2131297873). The 1 belongs to the name, and adding 1 to the value gives a different field.
     */
    public static final int tvCouponListItemCondition1 = 2131297872;

    public static final int tvCouponListItemDiscount = 2131297873;

    public static final int tvCouponListItemExpired = 2131297874;

    public static final int tvCouponListItemTitle = 2131297875;

    public static final int tvCouponPanelAllTitle = 2131297876;

    public static final int tvCouponPanelEmptySubTitle = 2131297877;

    public static final int tvCouponPanelEmptyTitle = 2131297878;

    public static final int tvCouponPanelFrequenterDescription = 2131297879;

    public static final int tvCouponPanelTitle = 2131297880;

    public static final int tvCurrentLocation = 2131297881;

    public static final int tvDate = 2131297882;

    public static final int tvDealItemName = 2131297883;

    public static final int tvDealItemUseCondition = 2131297884;

    public static final int tvDealsItemPrice = 2131297885;

    public static final int tvDeliverCartNotice = 2131297886;

    public static final int tvDeliveryFee = 2131297887;

    public static final int tvDeliveryTag = 2131297888;

    public static final int tvDescription = 2131297889;

    public static final int tvDetail = 2131297890;

    public static final int tvDisagree = 2131297891;

    public static final int tvDiscount = 2131297892;

    public static final int tvDiscountBack = 2131297893;

    public static final int tvDiscountBadge = 2131297894;

    public static final int tvDiscountPopupContentDiscountTitle = 2131297895;

    public static final int tvDiscountPopupContentTitle = 2131297896;

    public static final int tvDiscountPopupTitle = 2131297897;

    /**
     * tvDlgCancelBtn, tvDlgContent and tvDlgOkBtn are 2131297898 to 2131297900, so the cancel and
     * ok fields are two apart, with the content between. tv_custom_dlg_cancel, tv_custom_dlg_msg
     * and tv_custom_dlg_ok, at 2131298321 to 2131298323, show the same spacing only through letter
     * order.
     */
    public static final int tvDlgCancelBtn = 2131297898;

    public static final int tvDlgContent = 2131297899;

    public static final int tvDlgOkBtn = 2131297900;

    public static final int tvDlgSubTitle = 2131297901;

    public static final int tvDlgTitle = 2131297902;

    public static final int tvDummy = 2131297903;

    public static final int tvEmailLogin = 2131297904;

    public static final int tvEmpty = 2131297905;

    public static final int tvEmptyContent = 2131297906;

    public static final int tvEmptyTitle = 2131297907;

    public static final int tvEntireStore = 2131297908;

    public static final int tvEventPopupClose = 2131297909;

    public static final int tvEventPopupStop = 2131297910;

    public static final int tvExtraTip = 2131297911;

    public static final int tvFavorite = 2131297912;

    public static final int tvFavoriteDealsCount = 2131297913;

    public static final int tvFavoriteDealsEmpty = 2131297914;

    public static final int tvFavoriteDealsTitle = 2131297915;

    public static final int tvFavoriteGuide = 2131297916;

    public static final int tvFeeInfo = 2131297917;

    public static final int tvFilter = 2131297918;

    public static final int tvFilterTitle = 2131297919;

    public static final int tvFinanceTerm = 2131297920;

    public static final int tvFranchiseHomeBannerItemSubTitle = 2131297921;

    public static final int tvFranchiseHomeBannerItemTitle = 2131297922;

    public static final int tvFranchiseHomeBrandName = 2131297923;

    public static final int tvFranchiseHomeCouponTitle = 2131297924;

    public static final int tvFranchiseHomeCustomer = 2131297925;

    public static final int tvFranchiseHomeFavoriteBtn = 2131297926;

    public static final int tvFranchiseHomeHeaderRecommended = 2131297927;

    public static final int tvFranchiseHomeHeaderRecommendedSub = 2131297928;

    public static final int tvFranchiseHomeHeaderRecommendedTitle = 2131297929;

    public static final int tvFranchiseHomeLikeDescription = 2131297930;

    public static final int tvFranchiseHomeLikeDialogClose = 2131297931;

    public static final int tvFranchiseHomeLikeDialogOk = 2131297932;

    public static final int tvFranchiseHomeLikeDialogSubTitle = 2131297933;

    public static final int tvFranchiseHomeLikeDialogTitle = 2131297934;

    public static final int tvFranchiseHomeMainBannerItemSubTitle = 2131297935;

    public static final int tvFranchiseHomeMainBannerItemTitle = 2131297936;

    public static final int tvFranchiseHomeNoticeHeader = 2131297937;

    public static final int tvFranchiseHomeNoticeSubject = 2131297938;

    public static final int tvFranchiseHomeOrderDistance = 2131297939;

    public static final int tvFranchiseHomeOrderTitle = 2131297940;

    public static final int tvFranchiseHomeRankCategory = 2131297941;

    public static final int tvFranchiseHomeRankTotal = 2131297942;

    public static final int tvFranchiseHomeRecommendItem = 2131297943;

    public static final int tvFranchiseHomeRecommendItemSub = 2131297944;

    public static final int tvFranchiseHomeReview = 2131297945;

    public static final int tvFranchiseHomeStoreDistance = 2131297946;

    public static final int tvFranchiseHomeStoreFrequenter = 2131297947;

    public static final int tvFranchiseHomeStoreName = 2131297948;

    public static final int tvFranchiseHomeStoreReview = 2131297949;

    public static final int tvFranchiseHomeStoreType = 2131297950;

    public static final int tvFranchiseHomeToolbarTitle = 2131297951;

    public static final int tvFranchiseNoticeItemDate = 2131297952;

    public static final int tvFranchiseNoticeItemTag = 2131297953;

    public static final int tvFranchiseNoticeReviewCount = 2131297954;

    public static final int tvFranchiseNoticeSubject = 2131297955;

    public static final int tvFranchiseNoticeTitle = 2131297956;

    public static final int tvFrequenterCount = 2131297957;

    public static final int tvFrequenterStoreItemCustomer = 2131297958;

    public static final int tvFrequenterStoreItemMenu = 2131297959;

    public static final int tvFrequenterStoreItemReview = 2131297960;

    public static final int tvFrequenterStoreItemTitle = 2131297961;

    public static final int tvFrequenterStoreItemType = 2131297962;

    public static final int tvFrequenterStoresCount = 2131297963;

    public static final int tvFrequenterStoresEmpty = 2131297964;

    public static final int tvFrequenterStoresTitle = 2131297965;

    public static final int tvFullCategoryHeaderTitle = 2131297966;

    public static final int tvFullCategoryName = 2131297967;

    public static final int tvFullCategoryToolbarTitle = 2131297968;

    public static final int tvFullEventEmpty = 2131297969;

    public static final int tvFullEventToolbarTitle = 2131297970;

    public static final int tvGuide = 2131297971;

    public static final int tvGuideDesc = 2131297972;

    public static final int tvHomeFooterExplain = 2131297973;

    public static final int tvHomeFooterSubTitle = 2131297974;

    public static final int tvHomeFooterTerm = 2131297975;

    public static final int tvHomeFooterTitle = 2131297976;

    public static final int tvHomeToolbarTitle = 2131297977;

    public static final int tvInquiryConfirm = 2131297978;

    public static final int tvInquiryEmail = 2131297979;

    public static final int tvInquiryTextCount = 2131297980;

    public static final int tvInquiryTextMaxCount = 2131297981;

    /**
     * tvInvisible (2131297982), invisible (2131297036), invisibleCenter (2131297037) and
     * invisibleContainer (2131297038) share one word. The last three are adjacent because
     * invisible is their prefix.
     */
    public static final int tvInvisible = 2131297982;

    public static final int tvKeyword = 2131297983;

    public static final int tvLegalNotice = 2131297984;

    public static final int tvLink = 2131297985;

    public static final int tvList = 2131297986;

    public static final int tvLocation = 2131297987;

    public static final int tvLocationTerm = 2131297988;

    public static final int tvLocationTitle = 2131297989;

    /**
     * tvLogin, tvLoginGuide, tvLoginId and tvLogout are 2131297990 to 2131297993. tv_login_button,
     * at 2131298334, is another id.
     */
    public static final int tvLogin = 2131297990;

    public static final int tvLoginGuide = 2131297991;

    public static final int tvLoginId = 2131297992;

    public static final int tvLogout = 2131297993;

    public static final int tvMap = 2131297994;

    public static final int tvMaxQty = 2131297995;

    /**
     * tvMayPageLogoutSubTitle sorts among the tvMa names at 2131297996, eighteen below
     * tvMyPageLogoutTitle (2131298014). A text search for MyPageLogout matches the second but not
     * the first.
     */
    public static final int tvMayPageLogoutSubTitle = 2131297996;

    public static final int tvMenu = 2131297997;

    public static final int tvMenuTitle = 2131297998;

    public static final int tvMinPrice = 2131297999;

    public static final int tvMinQty = 2131298000;

    public static final int tvMobileContent = 2131298001;

    public static final int tvMobileTitle = 2131298002;

    public static final int tvMyInfoTitle = 2131298003;

    public static final int tvMyInfoToolbarTitle = 2131298004;

    public static final int tvMyPageCouponInfoData = 2131298005;

    public static final int tvMyPageCouponInfoDataUnit = 2131298006;

    public static final int tvMyPageCouponInfoTitle = 2131298007;

    public static final int tvMyPageEvent = 2131298008;

    public static final int tvMyPageFaq = 2131298009;

    public static final int tvMyPageFavoriteInfoTitle = 2131298010;

    public static final int tvMyPageFrequenterInfoTitle = 2131298011;

    public static final int tvMyPageLoginEmailTitle = 2131298012;

    public static final int tvMyPageLoginTitle = 2131298013;

    public static final int tvMyPageLogoutTitle = 2131298014;

    public static final int tvMyPageNoticeItemContent = 2131298015;

    public static final int tvMyPageNoticeItemTag = 2131298016;

    public static final int tvMyPageNoticeTitle = 2131298017;

    public static final int tvMyPagePointInfoData = 2131298018;

    public static final int tvMyPagePointInfoDataUnit = 2131298019;

    public static final int tvMyPagePointInfoTitle = 2131298020;

    public static final int tvMyPagePurchaseHistoryInfoTitle = 2131298021;

    /**
     * tvMyPageQna (2131298022), ivMyPageQna (2131297159) and llMyPageQnaContainer (2131297342)
     * share the Qna word. llMyPageQuestionContainer sorts right after llMyPageQnaContainer because
     * 'n' is below 'u'.
     */
    public static final int tvMyPageQna = 2131298022;

    // View id constants used by the app's layouts.
    /**
     * Each constant holds the R.id value of the same name as a literal, so it is a compile-time
     * constant: javac copies the number into every class that reads it, so a class built against
     * older ids keeps the older numbers until it is recompiled. They can also serve as switch case
     * labels.
     */
    public static final int tvMyPageReviewInfoTitle                         = 2131298023;

    /**
     * The wide spacing before the = in this stretch is formatting only, and the values still rise
     * by one per field. The MyPage info fields come in Data, DataUnit, Title order, as for coupon
     * and point above, because Data is a prefix of DataUnit and 'D' is below 'T'.
     */
    public static final int tvMyPageTicketInfoData                          = 2131298024;

    public static final int tvMyPageTicketInfoDataUnit                      = 2131298025;

    public static final int tvMyPageTicketInfoTitle                         = 2131298026;

    public static final int tvMyPageToolbarTitle                            = 2131298027;

    /**
     * tvMyTicket (2131298028) prefixes tvMyTicketCount (2131298029). ivMyTicket, at 2131297163,
     * shares the words but not the neighbourhood.
     */
    public static final int tvMyTicket                                      = 2131298028;

    public static final int tvMyTicketCount                                 = 2131298029;

    /**
     * tvName (2131298030), tv_name (2131298344), et_name (2131296927), line_name (2131297327),
     * llName (2131297344) and ti_name (2131297775) carry the same word with six unrelated numbers.
     */
    public static final int tvName                                          = 2131298030;

    public static final int tvNetworkErrorRefresh                           = 2131298031;

    public static final int tvNetworkErrorSubTitle                          = 2131298032;

    public static final int tvNetworkErrorTitle                             = 2131298033;

    public static final int tvNotice                                        = 2131298034;

    public static final int tvNoticeListTitle                               = 2131298035;

    public static final int tvNoticeListToolbarTitle                        = 2131298036;

    public static final int tvNoticeTitle                                   = 2131298037;

    public static final int tvNotification                                  = 2131298038;

    public static final int tvNotificationCenterAdvContent                  = 2131298039;

    public static final int tvNotificationCenterAdvDate                     = 2131298040;

    public static final int tvNotificationCenterAdvTitle                    = 2131298041;

    public static final int tvNotificationCenterCouponBoxTitle              = 2131298042;

    public static final int tvNotificationCenterEmpty                       = 2131298043;

    public static final int tvNotificationCenterFooter                      = 2131298044;

    public static final int tvNotificationCenterReceptionContent            = 2131298045;

    public static final int tvNotificationCenterReceptionCreated            = 2131298046;

    public static final int tvNotificationCenterReceptionMoreInfo           = 2131298047;

    public static final int tvNotificationCenterReceptionMoreTitle          = 2131298048;

    public static final int tvNotificationCenterTitle                       = 2131298049;

    public static final int tvOption                                        = 2131298050;

    public static final int tvOptionName                                    = 2131298051;

    /**
     * tvOrder, tvOrderPrice and tvOrderableStore are 2131298052 to 2131298054. tvOrderableStore
     * comes last because 'P' is below 'a'.
     */
    public static final int tvOrder                                         = 2131298052;

    public static final int tvOrderPrice                                    = 2131298053;

    public static final int tvOrderableStore                                = 2131298054;

    /**
     * tvOriginPrice (2131298055) and tv_origin_price (2131298349) are two fields, as are tvPrice
     * (2131298100) and tv_price (2131298357). viewOriginalPriceCancelLine is another name with
     * similar words and a separate value.
     */
    public static final int tvOriginPrice                                   = 2131298055;

    /**
     * The digit in tvPassword1 to tvPassword3 is part of each name, not an index. Their values are
     * consecutive only because no other name sorts between them, so reach each view by its own
     * constant rather than by adding to tvPassword1.
     */
    public static final int tvPassword1                                     = 2131298056;

    public static final int tvPassword2                                     = 2131298057;

    public static final int tvPassword3                                     = 2131298058;

    public static final int tvPayWayAlertTitle                              = 2131298059;

    public static final int tvPermissionDesc                                = 2131298060;

    public static final int tvPermissionOption                              = 2131298061;

    public static final int tvPermissionTitle                               = 2131298062;

    public static final int tvPickUpSale                                    = 2131298063;

    public static final int tvPickupTag                                     = 2131298064;

    public static final int tvPoint                                         = 2131298065;

    public static final int tvPointAdvantageAmount                          = 2131298066;

    public static final int tvPointAdvantageAmountUnit                      = 2131298067;

    public static final int tvPointAdvantageTitle                           = 2131298068;

    public static final int tvPointBottomSheetHeaderTitle                   = 2131298069;

    public static final int tvPointBottomSheetItemAmount                    = 2131298070;

    public static final int tvPointBottomSheetItemAmountUnit                = 2131298071;

    public static final int tvPointBottomSheetItemExpireTime                = 2131298072;

    public static final int tvPointBottomSheetItemOrderNo                   = 2131298073;

    public static final int tvPointBottomSheetItemOrderNoTitle              = 2131298074;

    public static final int tvPointBottomSheetItemStatus                    = 2131298075;

    public static final int tvPointBottomSheetItemTime                      = 2131298076;

    public static final int tvPointCharge                                   = 2131298077;

    public static final int tvPointEmptyTitle                               = 2131298078;

    public static final int tvPointExpireAmount                             = 2131298079;

    /**
     * tvPointExpireExcuteDate (2131298080) precedes tvPointExpireExpireDate (2131298081) because,
     * after the shared Ex, 'c' is below 'p'. The two date fields are adjacent but independent.
     */
    public static final int tvPointExpireExcuteDate                         = 2131298080;

    public static final int tvPointExpireExpireDate                         = 2131298081;

    public static final int tvPointExpireTitle                              = 2131298082;

    public static final int tvPointExpireUnit                               = 2131298083;

    public static final int tvPointMeasure                                  = 2131298084;

    public static final int tvPointTitle                                    = 2131298085;

    /**
     * A Unit field sits one above its amount when the amount name is its prefix, as with
     * tvPointUsableChargeAmount at 2131298087 and tvPointUsableChargeAmountUnit at 2131298088, or
     * tvPointUsableSaveAmount and its Unit at 2131298090 and 2131298091.
     */
    public static final int tvPointUsableAmount                             = 2131298086;

    public static final int tvPointUsableChargeAmount                       = 2131298087;

    public static final int tvPointUsableChargeAmountUnit                   = 2131298088;

    public static final int tvPointUsableChargeTitle                        = 2131298089;

    public static final int tvPointUsableSaveAmount                         = 2131298090;

    public static final int tvPointUsableSaveAmountUnit                     = 2131298091;

    public static final int tvPointUsableSaveTitle                          = 2131298092;

    public static final int tvPointUsableTitle                              = 2131298093;

    public static final int tvPointWillExpireEmpty                          = 2131298094;

    public static final int tvPointWillExpireTitle                          = 2131298095;

    public static final int tvPointWillSaveAmount                           = 2131298096;

    public static final int tvPointWillSaveAmountUnit                       = 2131298097;

    public static final int tvPointWillSaveTitle                            = 2131298098;

    public static final int tvPrecautions                                   = 2131298099;

    public static final int tvPrice                                         = 2131298100;

    public static final int tvPrivacyTerm                                   = 2131298101;

    public static final int tvProduct                                       = 2131298102;

    public static final int tvPurchase                                      = 2131298103;

    public static final int tvPurchaseAgreementDelivery                     = 2131298104;

    public static final int tvPurchaseAgreementPay                          = 2131298105;

    public static final int tvPurchaseConfirmButtonTitle                    = 2131298106;

    public static final int tvPurchaseCouponCount                           = 2131298107;

    public static final int tvPurchaseCouponTitle                           = 2131298108;

    public static final int tvPurchaseDeliveryAddress                       = 2131298109;

    public static final int tvPurchaseDeliveryRequirementSubTitle           = 2131298110;

    public static final int tvPurchaseDeliveryRequirementTitle              = 2131298111;

    public static final int tvPurchaseDeliveryRoadAddress                   = 2131298112;

    public static final int tvPurchaseHistoryDeliveryEmpty                  = 2131298113;

    public static final int tvPurchaseHistoryDeliveryItemDetailed           = 2131298114;

    public static final int tvPurchaseHistoryDeliveryItemMenu               = 2131298115;

    public static final int tvPurchaseHistoryDeliveryItemOrderDate          = 2131298116;

    public static final int tvPurchaseHistoryDeliveryItemOrderID            = 2131298117;

    public static final int tvPurchaseHistoryDeliveryItemOrderStatus        = 2131298118;

    public static final int tvPurchaseHistoryDeliveryItemReorder            = 2131298119;

    public static final int tvPurchaseHistoryDeliveryItemReview             = 2131298120;

    public static final int tvPurchaseHistoryDeliveryItemStoreName          = 2131298121;

    public static final int tvPurchaseHistoryTicketEmpty                    = 2131298122;

    public static final int tvPurchaseHistoryTicketItemCount                = 2131298123;

    public static final int tvPurchaseHistoryTicketItemDetailed             = 2131298124;

    public static final int tvPurchaseHistoryTicketItemMenu                 = 2131298125;

    public static final int tvPurchaseHistoryTicketItemOrderDate            = 2131298126;

    public static final int tvPurchaseHistoryTicketItemReview               = 2131298127;

    public static final int tvPurchaseHistoryTicketItemStatus               = 2131298128;

    public static final int tvPurchaseHistoryTitle                          = 2131298129;

    public static final int tvPurchasePayToolsDefaultItem                   = 2131298130;

    public static final int tvPurchasePayToolsEventTag                      = 2131298131;

    public static final int tvPurchasePayToolsEventTagMessage               = 2131298132;

    public static final int tvPurchasePayToolsImageItem                     = 2131298133;

    public static final int tvPurchasePayToolsItem                          = 2131298134;

    public static final int tvPurchasePayToolsSelectedTitle                 = 2131298135;

    public static final int tvPurchasePayToolsTitle                         = 2131298136;

    public static final int tvPurchasePayWaySelectedTitle                   = 2131298137;

    public static final int tvPurchasePayWayTitle                           = 2131298138;

    public static final int tvPurchasePickupPhoneNumberTitle                = 2131298139;

    public static final int tvPurchasePoint                                 = 2131298140;

    /**
     * tvPurchasePointAllin (2131298141) sits between tvPurchasePoint and tvPurchasePointUnit
     * because 'A' is below 'U'.
     */
    public static final int tvPurchasePointAllin                            = 2131298141;

    public static final int tvPurchasePointUnit                             = 2131298142;

    public static final int tvPurchasePriceCalculatedTitle                  = 2131298143;

    public static final int tvPurchasePriceItem                             = 2131298144;

    public static final int tvPurchasePriceItemTitle                        = 2131298145;

    public static final int tvPurchasePriceTitle                            = 2131298146;

    /**
     * tvPurchaseTermsPrivate3rdPeriod and tvPurchaseTermsPrivate3rdPurpose (2131298147,
     * 2131298148) follow tvPurchasePriceTitle because 'P' is below 'T'. Period comes before
     * Purpose because 'e' is below 'u'.
     */
    public static final int tvPurchaseTermsPrivate3rdPeriod                 = 2131298147;

    public static final int tvPurchaseTermsPrivate3rdPurpose                = 2131298148;

    public static final int tvPurchaseTicketProductCount                    = 2131298149;

    public static final int tvPurchaseTicketProductExpandableTitle          = 2131298150;

    public static final int tvPurchaseTicketProductItemCount                = 2131298151;

    public static final int tvPurchaseTicketProductItemName                 = 2131298152;

    public static final int tvPurchaseTicketProductItemPrice                = 2131298153;

    public static final int tvPurchaseTicketProductName                     = 2131298154;

    public static final int tvPurchaseTicketProductTitle                    = 2131298155;

    public static final int tvPurchaseTicketRequirementCount                = 2131298156;

    public static final int tvPurchaseTicketRequirementTitle                = 2131298157;

    public static final int tvPurchaseTicketUserInfoTitle                   = 2131298158;

    /**
     * tvPwTitle (2131298159) follows every tvPurchase name because 'u' is below 'w'. It is
     * unrelated to the password fields elsewhere.
     */
    public static final int tvPwTitle                                       = 2131298159;

    public static final int tvQty                                           = 2131298160;

    public static final int tvReceiptTitle                                  = 2131298161;

    public static final int tvRecentTitle                                   = 2131298162;

    /**
     * tvRecommendBadge (2131298163), tvRewardBadge (2131298183), tvSaveBadge (2131298186) and
     * tvDiscountBadge (2131297894) share the Badge ending. They are spread apart by their first
     * words and have no fixed spacing.
     */
    public static final int tvRecommendBadge                                = 2131298163;

    public static final int tvRefresh                                       = 2131298164;

    public static final int tvRegister                                      = 2131298165;

    public static final int tvRepeatOrder                                   = 2131298166;

    public static final int tvReplyContent                                  = 2131298167;

    public static final int tvReplyDate                                     = 2131298168;

    public static final int tvResend                                        = 2131298169;

    public static final int tvReservationType                               = 2131298170;

    public static final int tvResult                                        = 2131298171;

    public static final int tvResultCount                                   = 2131298172;

    public static final int tvResultDesc                                    = 2131298173;

    public static final int tvReview                                        = 2131298174;

    public static final int tvReviewCount                                   = 2131298175;

    public static final int tvReviewPoint                                   = 2131298176;

    public static final int tvReviewPopupLater                              = 2131298177;

    public static final int tvReviewPopupRegister                           = 2131298178;

    public static final int tvReviewPopupReviewSubTitle                     = 2131298179;

    public static final int tvReviewPopupReviewTitle                        = 2131298180;

    public static final int tvReviewPopupSubTitle                           = 2131298181;

    public static final int tvReviewPopupTitle                              = 2131298182;

    public static final int tvRewardBadge                                   = 2131298183;

    public static final int tvRoadAddress                                   = 2131298184;

    public static final int tvRoadTag                                       = 2131298185;

    public static final int tvSaveBadge                                     = 2131298186;

    public static final int tvSecession                                     = 2131298187;

    public static final int tvServiceTerm                                   = 2131298188;

    public static final int tvSettingDesc                                   = 2131298189;

    public static final int tvSettingsOpenSrc                               = 2131298190;

    public static final int tvSettingsTitle                                 = 2131298191;

    public static final int tvSettingsToolbarTitle                          = 2131298192;

    public static final int tvSettingsVersion                               = 2131298193;

    public static final int tvSettingsVersionDescription                    = 2131298194;

    public static final int tvSettingsVersionTitle                          = 2131298195;

    public static final int tvSmsButton                                     = 2131298196;

    public static final int tvSmsContent                                    = 2131298197;

    public static final int tvSmsTitle                                      = 2131298198;

    public static final int tvStatus                                        = 2131298199;

    public static final int tvStore                                         = 2131298200;

    /**
     * tvStoreBack (2131298201) directly follows tvStore (2131298200), its prefix. ivStoreBack
     * (2131297218) and storeContainerBack (2131297701) are other ids with the same word.
     */
    public static final int tvStoreBack                                      = 2131298201;

    /**
     * tvStoreDetailReviewEmpty sorts before every tvStoreDetailed name because, after
     * tvStoreDetail, 'R' is below 'e'. lavStoreDetailReviewEmpty, at 2131297304, is a separate id
     * with the same ending.
     */
    public static final int tvStoreDetailReviewEmpty                        = 2131298202;

    public static final int tvStoreDetailedCallOrder                        = 2131298203;

    public static final int tvStoreDetailedCartCount                        = 2131298204;

    public static final int tvStoreDetailedCartTitle                        = 2131298205;

    public static final int tvStoreDetailedFavoriteDescription              = 2131298206;

    public static final int tvStoreDetailedHeaderCoupon                     = 2131298207;

    public static final int tvStoreDetailedHeaderDeliveryType               = 2131298208;

    public static final int tvStoreDetailedHeaderDiscount                   = 2131298209;

    public static final int tvStoreDetailedHeaderFavorite                   = 2131298210;

    public static final int tvStoreDetailedHeaderFrequenter                 = 2131298211;

    public static final int tvStoreDetailedHeaderPickupType                 = 2131298212;

    public static final int tvStoreDetailedHeaderPoint                      = 2131298213;

    public static final int tvStoreDetailedHeaderReview                     = 2131298214;

    public static final int tvStoreDetailedPreparingTitle                   = 2131298215;

    public static final int tvStoreDetailedStoreName                        = 2131298216;

    public static final int tvStoreDetailedToolbarTitle                     = 2131298217;

    public static final int tvStoreDiscountGuideConfirm                     = 2131298218;

    public static final int tvStoreDiscountGuideDesc                        = 2131298219;

    public static final int tvStoreDiscountGuideTitle                       = 2131298220;

    public static final int tvStoreFeeGuideConfirm                          = 2131298221;

    public static final int tvStoreFeeGuideDesc                             = 2131298222;

    public static final int tvStoreFeeGuideExtraDesc                        = 2131298223;

    public static final int tvStoreFeeGuideTitle                            = 2131298224;

    public static final int tvStoreHoliday                                  = 2131298225;

    public static final int tvStoreImageClose                               = 2131298226;

    public static final int tvStoreImageCurrentPosition                     = 2131298227;

    public static final int tvStoreImageTotal                               = 2131298228;

    public static final int tvStorePhone                                    = 2131298229;

    public static final int tvStoreTime                                     = 2131298230;

    public static final int tvStoreType                                     = 2131298231;

    public static final int tvSubTitle                                      = 2131298232;

    public static final int tvSummaryContent                                = 2131298233;

    /**
     * tvSummaryTile (2131298234) follows tvSummaryContent (2131298233) by letter order.
     * ivSummaryLogo (2131297230) and clSummaryContent (2131296630) are further summary ids with
     * their own values.
     */
    public static final int tvSummaryTile                                   = 2131298234;

    public static final int tvTag                                           = 2131298235;

    public static final int tvTagTitle                                      = 2131298236;

    /**
     * tvTemplate12CountDivider, tvTemplate12CountSelected and tvTemplate12CountTotal are
     * 2131298237 to 2131298239. The cl counters for the same template are at 2131296633 to
     * 2131296635 and ivTemplate12CountPlus at 2131297232, with no shared offset.
     */
    public static final int tvTemplate12CountDivider                        = 2131298237;

    public static final int tvTemplate12CountSelected                       = 2131298238;

    public static final int tvTemplate12CountTotal                          = 2131298239;

    public static final int tvTemplate16FullViewTitle                       = 2131298240;

    public static final int tvTemplate16Item                                = 2131298241;

    public static final int tvTemplate17Coupon                              = 2131298242;

    public static final int tvTemplate17CouponCount                         = 2131298243;

    public static final int tvTemplate17Point                               = 2131298244;

    public static final int tvTemplate17Reorder                             = 2131298245;

    public static final int tvTemplate17Ticket                              = 2131298246;

    public static final int tvTemplate17TicketCount                         = 2131298247;

    public static final int tvTemplate18Item                                = 2131298248;

    public static final int tvTemplate18Title                               = 2131298249;

    public static final int tvTemplate30ItemTitle                           = 2131298250;

    public static final int tvTemplate33ItemCoupon                          = 2131298251;

    public static final int tvTemplate33ItemDiscountDescription             = 2131298252;

    public static final int tvTemplate33ItemFeeDescription                  = 2131298253;

    public static final int tvTemplate33ItemFrequenter                      = 2131298254;

    public static final int tvTemplate33ItemPickUpSale                      = 2131298255;

    public static final int tvTemplate33ItemReviewPoint                     = 2131298256;

    public static final int tvTemplate33ItemStoreName                       = 2131298257;

    public static final int tvTemplate33ItemStoreType                       = 2131298258;

    public static final int tvTemplate33Title                               = 2131298259;

    public static final int tvTemplate34ItemCoupon                          = 2131298260;

    public static final int tvTemplate34ItemCustomerCount                   = 2131298261;

    public static final int tvTemplate34ItemCustomerTitle                   = 2131298262;

    public static final int tvTemplate34ItemReviewCount                     = 2131298263;

    public static final int tvTemplate34ItemReviewRate                      = 2131298264;

    public static final int tvTemplate34ItemTitle                           = 2131298265;

    public static final int tvTemplate34Title                               = 2131298266;

    public static final int tvTemplate35ItemCoupon                          = 2131298267;

    public static final int tvTemplate35ItemLikeCustomer                    = 2131298268;

    public static final int tvTemplate35ItemRankLooser                      = 2131298269;

    public static final int tvTemplate35ItemRankWinner                      = 2131298270;

    public static final int tvTemplate35ItemReview                          = 2131298271;

    public static final int tvTemplate35ItemTitle                           = 2131298272;

    public static final int tvTemplate35Title                               = 2131298273;

    /**
     * tvText1 to tvText3 are three independent ids. Their values differ by one only because no
     * other name sorts between them, so a loop over them has to list the constants explicitly.
     */
    public static final int tvText1                                         = 2131298274;

    public static final int tvText2                                         = 2131298275;

    public static final int tvText3                                         = 2131298276;

    /**
     * tvTicket (2131298277), aviTicket (2131296372), rvTicket (2131297607) and navigation_ticket
     * (2131297458) all name a ticket. tvTicketDesc follows tvTicket because tvTicket is its
     * prefix.
     */
    public static final int tvTicket                                        = 2131298277;

    public static final int tvTicketDesc                                    = 2131298278;

    public static final int tvTicketTermsMainMsg                            = 2131298279;

    /**
     * tvTicketTermsMsg1 to tvTicketTermsMsg4 are 2131298280, 2131298282, 2131298284 and
     * 2131298286, each followed by its MarkGuide field. So message n is Msg1 + 2 times (n - 1),
     * but only while exactly one name sorts between each pair; for n = 3 that gives 2131298284.
     */
    public static final int tvTicketTermsMsg1                               = 2131298280;

    public static final int tvTicketTermsMsg1MarkGuide                      = 2131298281;

    public static final int tvTicketTermsMsg2                               = 2131298282;

    public static final int tvTicketTermsMsg2MarkGuide                      = 2131298283;

    public static final int tvTicketTermsMsg3                               = 2131298284;

    public static final int tvTicketTermsMsg3MarkGuide                      = 2131298285;

    public static final int tvTicketTermsMsg4                               = 2131298286;

    public static final int tvTicketTermsMsg4MarkGuide                      = 2131298287;

    /**
     * tvTicketTermsTitle (2131298288) comes after all the Msg fields because 'T' is above 'M'.
     * tvTicketTermsMainMsg precedes them, at 2131298279, because 'a' is below 's'.
     */
    public static final int tvTicketTermsTitle                              = 2131298288;

    public static final int tvTip                                           = 2131298289;

    public static final int tvTitle                                         = 2131298290;

    public static final int tvTitleBack                                     = 2131298291;

    public static final int tvTotalCount                                    = 2131298292;

    public static final int tvTotalPrice                                    = 2131298293;

    public static final int tvType                                          = 2131298294;

    /**
     * Agree1 to Agree5 and AgreeAll are six independent ids. Their order comes only from the
     * names, so any "all" behaviour has to list the five constants by name.
     */
    public static final int tvUserAgreementAgree1                           = 2131298295;

    public static final int tvUserAgreementAgree2                           = 2131298296;

    public static final int tvUserAgreementAgree3                           = 2131298297;

    public static final int tvUserAgreementAgree4                           = 2131298298;

    public static final int tvUserAgreementAgree5                           = 2131298299;

    public static final int tvUserAgreementAgreeAll                         = 2131298300;

    public static final int tvUserAgreementConfirm                          = 2131298301;

    public static final int tvUserAgreementTitle                            = 2131298302;

    /**
     * tvValidDate and tvValidDateBack (2131298303, 2131298304) are adjacent because the base name
     * prefixes its Back field. tvCondition and tvConditionBack, tvDiscount and tvDiscountBack, and
     * tvBadge and tvBadgeBack are adjacent for the same reason.
     */
    public static final int tvValidDate                                     = 2131298303;

    public static final int tvValidDateBack                                 = 2131298304;

    public static final int tvValue                                         = 2131298305;

    public static final int tvWriter                                        = 2131298306;

    public static final int tvZeropayHint                                   = 2131298307;

    public static final int tvZeropayPoint                                  = 2131298308;

    public static final int tvZeropayRead                                   = 2131298309;

    public static final int tvZeropayTitle                                  = 2131298310;

    public static final int tvZipAddress                                    = 2131298311;

    public static final int tv_alcohol                                      = 2131298312;

    public static final int tv_all_category                                 = 2131298313;

    public static final int tv_all_location                                 = 2131298314;

    public static final int tv_card_last_num                                = 2131298315;

    public static final int tv_category                                     = 2131298316;

    public static final int tv_confirm                                      = 2131298317;

    public static final int tv_count                                        = 2131298318;

    public static final int tv_createdText                                  = 2131298319;

    public static final int tv_current                                      = 2131298320;

    public static final int tv_custom_dlg_cancel                            = 2131298321;

    public static final int tv_custom_dlg_msg                               = 2131298322;

    public static final int tv_custom_dlg_ok                                = 2131298323;

    public static final int tv_custom_dlg_title                             = 2131298324;

    public static final int tv_delivery_charge                              = 2131298325;

    public static final int tv_email_alert                                  = 2131298326;

    public static final int tv_filter_reset                                 = 2131298327;

    public static final int tv_find_password                                = 2131298328;

    public static final int tv_header_title                                 = 2131298329;

    public static final int tv_image                                        = 2131298330;

    public static final int tv_join                                         = 2131298331;

    public static final int tv_least_price                                  = 2131298332;

    public static final int tv_location                                     = 2131298333;

    public static final int tv_login_button                                 = 2131298334;

    public static final int tv_maxcount                                     = 2131298335;

    public static final int tv_maximum_count                                = 2131298336;

    public static final int tv_menu_desc                                    = 2131298337;

    public static final int tv_menu_name                                    = 2131298338;

    public static final int tv_menu_recommend                               = 2131298339;

    public static final int tv_menu_sale                                    = 2131298340;

    public static final int tv_message                                      = 2131298341;

    public static final int tv_minimum_price                                = 2131298342;

    public static final int tv_mobile_certification                         = 2131298343;

    public static final int tv_name                                         = 2131298344;

    public static final int tv_name_alert                                   = 2131298345;

    public static final int tv_option_category                              = 2131298346;

    public static final int tv_option_info                                  = 2131298347;

    public static final int tv_option_name                                  = 2131298348;

    public static final int tv_origin_price                                 = 2131298349;

    /**
     * tv_password, tv_password2, tv_password_alert and tv_password_alert2 are 2131298350 to
     * 2131298353. tv_password2 precedes tv_password_alert because '2' is below '_'.
     */
    public static final int tv_password                                     = 2131298350;

    public static final int tv_password2                                    = 2131298351;

    public static final int tv_password_alert                               = 2131298352;

    public static final int tv_password_alert2                              = 2131298353;

    public static final int tv_pickup_discount                              = 2131298354;

    public static final int tv_prevent_alert                                = 2131298355;

    public static final int tv_preview                                      = 2131298356;

    public static final int tv_price                                        = 2131298357;

    public static final int tv_promotion_count                              = 2131298358;

    public static final int tv_recent_location                              = 2131298359;

    public static final int tv_refresh                                      = 2131298360;

    public static final int tv_sale                                         = 2131298361;

    public static final int tv_send                                         = 2131298362;

    public static final int tv_store_name                                   = 2131298363;

    public static final int tv_subject                                      = 2131298364;

    public static final int tv_submsg                                       = 2131298365;

    public static final int tv_tab_title                                    = 2131298366;

    public static final int tv_tag                                          = 2131298367;

    public static final int tv_title                                        = 2131298368;

    /**
     * tv_total_price (2131298369) and tvTotalPrice (2131298293) differ by 76 and are separate.
     * tv_least_price and tv_price add more price ids.
     */
    public static final int tv_total_price                                  = 2131298369;

    public static final int tv_value                                        = 2131298370;

    public static final int typeContainer                                   = 2131298371;

    public static final int unchecked                                       = 2131298372;

    public static final int uniform                                         = 2131298373;

    public static final int unknown                                         = 2131298374;

    public static final int unlabeled                                       = 2131298375;

    public static final int up                                              = 2131298376;

    public static final int useLogo                                         = 2131298377;

    /**
     * vertical (2131298378) and horizontal (2131296979) read as a pair but are 1399 apart, under
     * different initial letters.
     */
    public static final int vertical                                        = 2131298378;

    public static final int viewBottomNavDivider                            = 2131298379;

    public static final int viewCartHeaderDivider                           = 2131298380;

    public static final int viewCouponPanelDivider                          = 2131298381;

    public static final int viewDealsItemNameDivider                        = 2131298382;

    /**
     * viewDivider (2131298383) sorts among the camel-case view names, while view_divider
     * (2131298427) comes after all of them because '_' is above every uppercase letter.
     */
    public static final int viewDivider                                     = 2131298383;

    public static final int viewDlgContentDivider                           = 2131298384;

    public static final int viewFavoriteDealsDivider                        = 2131298385;

    public static final int viewFranchiseHomeMainBannerArea                 = 2131298386;

    public static final int viewFranchiseHomeNoticeDivider                  = 2131298387;

    public static final int viewFranchiseHomeToolbarDivider                 = 2131298388;

    public static final int viewFranchiseNoticeToolbarDivider               = 2131298389;

    public static final int viewFrequenterStoresDivider                     = 2131298390;

    public static final int viewFullCategoryToolbarDivider                  = 2131298391;

    public static final int viewFullEventDivider                            = 2131298392;

    public static final int viewHomeReviewBG                                = 2131298393;

    public static final int viewInquiryBottomConfirmDivider                 = 2131298394;

    public static final int viewInquiryEmailDivider                         = 2131298395;

    public static final int viewInquirySubjectDivider                       = 2131298396;

    public static final int viewInquiryToolbarDivider                       = 2131298397;

    public static final int viewMyInfoSaveDivider                           = 2131298398;

    public static final int viewMyInfoToolbarDivider                        = 2131298399;

    public static final int viewMyPageLoginTitle                            = 2131298400;

    public static final int viewMyPageLogoutTitle                           = 2131298401;

    public static final int viewMyPageToolbarDivider                        = 2131298402;

    public static final int viewNoticeListToolbarDivider                    = 2131298403;

    public static final int viewNotificationCenterTitleDivider              = 2131298404;

    public static final int viewOriginalPriceCancelLine                     = 2131298405;

    /**
     * viewPager (2131298406) is separate from every vp field. The vp fields begin at
     * vpFranchiseHomeBanner, 2131298431.
     */
    public static final int viewPager                                       = 2131298406;

    public static final int viewPointBottomSheetItemOrderNoDivider          = 2131298407;

    public static final int viewPointUsableChargeSaveDivider                = 2131298408;

    public static final int viewPointWillExpireToolbarDivider               = 2131298409;

    public static final int viewPurchaseHistoryDeliveryDivider              = 2131298410;

    /**
     * This name is long enough to push its = past the column the others align to. That changes
     * only the layout of the text; the value 2131298411 still follows the one above by one.
     */
    public static final int viewPurchaseHistoryDeliveryItemOrderStatusDivider = 2131298411;

    public static final int viewPurchaseHistoryDeliveryItemOrderTitleDivider = 2131298412;

    public static final int viewPurchaseHistoryDeliveryItemReviewClickArea  = 2131298413;

    public static final int viewPurchaseHistoryDeliveryItemReviewDivider    = 2131298414;

    public static final int viewPurchaseHistoryTicketDivider                = 2131298415;

    public static final int viewPurchaseHistoryTicketItemOrderTitleDivider  = 2131298416;

    public static final int viewPurchaseHistoryTicketItemReviewClickArea    = 2131298417;

    public static final int viewPurchaseHistoryTicketItemReviewDivider      = 2131298418;

    public static final int viewPurchaseTicketProductDivider                = 2131298419;

    public static final int viewPurchaseToolbarDivider                      = 2131298420;

    public static final int viewSettingsToolbarDivider                      = 2131298421;

    public static final int viewStoreDetailedCartBtnDivider                 = 2131298422;

    public static final int viewStoreDetailedHeaderDivider                  = 2131298423;

    public static final int viewStoreDetailedMainArea                       = 2131298424;

    public static final int viewWebViewHeaderDivider                        = 2131298425;

    /**
     * view_add_card, view_divider and view_offset_helper are 2131298426 to 2131298428, the only
     * underscore view names, and they follow viewWebViewHeaderDivider because '_' is above 'W'.
     */
    public static final int view_add_card                                   = 2131298426;

    public static final int view_divider                                    = 2131298427;

    public static final int view_offset_helper                              = 2131298428;

    /**
     * visible (2131298429), invisible (2131297036) and gone (2131296964) are three independent
     * values. visible_removing_fragment_view_tag follows visible because the bare word is its
     * prefix.
     */
    public static final int visible                                         = 2131298429;

    public static final int visible_removing_fragment_view_tag              = 2131298430;

    public static final int vpFranchiseHomeBanner                           = 2131298431;

    public static final int vpFranchiseHomeMainBanner                       = 2131298432;

    public static final int vpFrequenterStores                              = 2131298433;

    /**
     * vpList (2131298434), rvList (2131297574) and tvList (2131297986) share the word List under
     * three prefixes, with unrelated values.
     */
    public static final int vpList                                          = 2131298434;

    public static final int vpPurchaseHistory                               = 2131298435;

    public static final int vpStoreDetailed                                 = 2131298436;

    public static final int vpStoreImage                                    = 2131298437;

    public static final int vpTemplate12                                    = 2131298438;

    public static final int vpTemplate13List                                = 2131298439;

    public static final int vpTutorial                                      = 2131298440;

    public static final int vp_category                                     = 2131298441;

    /**
     * webView (2131298442) and webview (2131298443) are adjacent because 'V' is below 'v'.
     * webviewEndKey and webviewNaviBar follow webview, which is their prefix, and
     * com_appboy_webview_activity_webview is a separate id again.
     */
    public static final int webView                                         = 2131298442;

    public static final int webview                                         = 2131298443;

    public static final int webviewEndKey                                   = 2131298444;

    public static final int webviewNaviBar                                  = 2131298445;

    public static final int wholeView                                       = 2131298446;

    public static final int wide                                            = 2131298447;

    public static final int withText                                        = 2131298448;

    public static final int wrap                                            = 2131298449;

    /**
     * wrap_content holds the highest value, 2131298450, and wrap_content - ALT is 2194. That
     * leaves 16185197 below Integer.MAX_VALUE (2147483647), so values counted upward from here
     * stay positive ints for that many further steps.
     */
    public static final int wrap_content                                    = 2131298450;
}
