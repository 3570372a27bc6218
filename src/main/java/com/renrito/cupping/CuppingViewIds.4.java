package com.renrito.cupping;

/**
 * Static integer view ID constants, covering layout, list, scroll, search, tab, text input and
 * text view identifiers.
 */
public final class CuppingViewIds {

    /**
     * rvChildren is a separate field from rv_children, which reads R.id.rv_children. Java names
     * are case-sensitive, and underscores count as part of the name, so the two do not alias each
     * other. Renaming either one to the other's spelling would declare a duplicate field.
     */
    public static final int rvChildren;

    /**
     * Each field initialized here copies the generated R.id value of the same name, so looking a
     * view up through this class or through R.id finds the same view. Resource IDs are assigned
     * when the app is built and can differ from one build to the next. Do not persist these values
     * or compare them against values stored by another build.
     */
    public static final int rv_list = R.id.rv_list;

    public static final int root;

    public static final int rl_header = R.id.rl_header;

    public static final int rl_parent = R.id.rl_parent;

    public static final int rounded = R.id.rounded;

    public static final int rtv_msg_tip = R.id.rtv_msg_tip;

    public static final int rvAddress;

    public static final int rvAdvertise;

    public static final int rvAlarm;

    public static final int rvBanner;

    public static final int rvBrand;

    public static final int rvCategory;

    public static final int rvCompanyInfo;

    public static final int rvCoupon;

    public static final int rvCouponBoxList;

    public static final int rvCouponPanel;

    public static final int rvDelivery;

    public static final int rvDeliveryFee;

    public static final int rvDeliveryStoreDetailedDiscountPopupContents = R.id.rvDeliveryStoreDetailedDiscountPopupContents;

    public static final int rvDiscountContents;

    public static final int rvExtraFee;

    public static final int rvFavoriteDeals;

    public static final int rvFavoriteStores;

    public static final int rvFilter;

    public static final int rvFilterValue;

    public static final int rvFranchiseHomeHeaderRecommended;

    public static final int rvFranchiseNotice;

    public static final int rvFrequenterStores;

    public static final int rvFullCategory;

    public static final int rvFullEvent;

    public static final int rvGate;

    public static final int rvGuide;

    public static final int rvHomeContents;

    public static final int rvImageList;

    /**
     * rvList is a separate field from rv_list, which copies R.id.rv_list. The two names are not
     * interchangeable.
     */
    public static final int rvList;

    public static final int rvMenuList;

    public static final int rvMyAddress = R.id.rvMyAddress;

    public static final int rvMyPageBanners;

    public static final int rvMyPageContents;

    public static final int rvMyPageNotice;

    public static final int rvNavigation;

    public static final int rvNotice;

    public static final int rvNoticeListContents;

    public static final int rvNotificationCenter;

    public static final int rvOption;

    public static final int rvPointBottomSheet;

    public static final int rvPointWillExpire;

    public static final int rvPurchaseHistoryDelivery;

    public static final int rvPurchaseHistoryTicket;

    public static final int rvPurchasePayToolsCardList;

    public static final int rvPurchasePayToolsList;

    public static final int rvPurchasePayWayList;

    public static final int rvPurchasePriceList;

    public static final int rvPurchaseTicketProductExpandableList;

    public static final int rvRecentAddress;

    public static final int rvRecommend;

    public static final int rvStore;

    public static final int rvStoreDetailedMenuList;

    public static final int rvStoreDetailedReviewList;

    public static final int rvStoreDiscountGuideContents = R.id.rvStoreDiscountGuideContents;

    public static final int rvTag;

    public static final int rvTemplate16;

    public static final int rvTemplate18List;

    public static final int rvTemplate30;

    public static final int rvTemplate33;

    public static final int rvTemplate34;

    public static final int rvTemplate35;

    public static final int rvTicket;

    public static final int rvTicketChild;

    /**
     * rv_cart, rv_category and the other underscore-named rv_ fields copy R.id entries of exactly
     * the same spelling. Renaming the layout ID means renaming the matching R.id reference here
     * too, or this class stops compiling.
     */
    public static final int rv_cart = R.id.rv_cart;

    public static final int rv_category = R.id.rv_category;

    /**
     * rv_children is bound to R.id.rv_children. Nothing in this class ties it to rvChildren, so a
     * change to one does not carry over to the other.
     */
    public static final int rv_children = R.id.rv_children;

    public static final int rv_home_alarm;

    public static final int rv_location = R.id.rv_location;

    public static final int rv_option_list = R.id.rv_option_list;

    public static final int rv_recent_list = R.id.rv_recent_list;

    public static final int satellite = R.id.satellite;

    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

    public static final int save_overlay_view = R.id.save_overlay_view;

    public static final int sawtooth = R.id.sawtooth;

    public static final int scContent = R.id.scContent;

    public static final int scale = R.id.scale;

    public static final int screen = R.id.screen;

    public static final int scroll = R.id.scroll;

    public static final int scrollContainer;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    /**
     * scrollView and scrollview differ only in letter case. Each is bound to its own R.id entry. A
     * search or refactor that ignores case would merge two different views.
     */
    public static final int scrollView = R.id.scrollView;

    public static final int scrollable = R.id.scrollable;

    public static final int scrollview = R.id.scrollview;

    public static final int searchContainer = R.id.searchContainer;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int selected = R.id.selected;

    public static final int shortcut = R.id.shortcut;

    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showTitle = R.id.showTitle;

    public static final int sin = R.id.sin;

    public static final int size = R.id.size;

    public static final int skipCollapsed = R.id.skipCollapsed;

    public static final int slFullCategory;

    public static final int slide = R.id.slide;

    public static final int small = R.id.small;

    public static final int smallLabel = R.id.smallLabel;

    public static final int snackbar_action = R.id.snackbar_action;

    public static final int snackbar_text = R.id.snackbar_text;

    public static final int snap = R.id.snap;

    public static final int snapMargins = R.id.snapMargins;

    public static final int software = R.id.software;

    public static final int soldOut;

    public static final int sortContainer = R.id.sortContainer;

    public static final int spaceCouponPanelDescription = R.id.spaceCouponPanelDescription;

    public static final int spaceStoreDetailedHeader = R.id.spaceStoreDetailedHeader;

    public static final int spacer = R.id.spacer;

    public static final int spiFranchiseHomeBanner;

    public static final int spiFranchiseHomeMainBanner;

    public static final int spiTemplate13;

    public static final int spinnerText = R.id.spinnerText;

    public static final int splFranchiseHomeRoot;

    public static final int splPoint;

    public static final int splStoreDetailedRoot;

    public static final int spline = R.id.spline;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    public static final int square = R.id.square;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int srlFavoriteDeals;

    public static final int srlFranchiseNotice;

    public static final int srlFrequenterStores;

    public static final int srlFullEvent;

    public static final int srlHomeRefreshContainer;

    public static final int srlMyPage;

    public static final int srlNoticeList;

    public static final int srlNotificationCenter;

    public static final int srlPointWillExpire;

    public static final int srlPurchaseHistoryDeliveryContainer;

    public static final int srlPurchaseHistoryTicketContainer;

    public static final int standard = R.id.standard;

    public static final int start = R.id.start;

    public static final int startHorizontal = R.id.startHorizontal;

    public static final int startVertical = R.id.startVertical;

    public static final int staticLayout = R.id.staticLayout;

    public static final int staticPostLayout = R.id.staticPostLayout;

    public static final int statusDivider;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int stop = R.id.stop;

    public static final int storeContainer;

    public static final int storeContainerBack;

    public static final int stretch = R.id.stretch;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int sun = R.id.sun;

    public static final int svCardAdditionalFullContainer;

    public static final int svGuide = R.id.svGuide;

    public static final int svTicketTerms = R.id.svTicketTerms;

    public static final int swipeContainer;

    public static final int swipeRefresh;

    public static final int tabAround;

    public static final int tabCollapse;

    public static final int tabExpand;

    public static final int tabLayout;

    public static final int tabMode = R.id.tabMode;

    public static final int tab_category = R.id.tab_category;

    public static final int tag = R.id.tag;

    /**
     * The same key rule applies here. Keep each of these tag constants bound to an R.id entry if
     * any of them is used as a View.setTag key.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_cashreceipt = R.id.tag_cashreceipt;

    /**
     * If tag_id_arg1 through tag_id_arg4 are passed as keys to View.setTag(int, Object), Android
     * requires each key to be a resource ID, and the R.id value meets that rule. A hand-picked
     * literal int used as the key would be rejected at runtime.
     */
    public static final int tag_id_arg1 = R.id.tag_id_arg1;

    public static final int tag_id_arg2 = R.id.tag_id_arg2;

    public static final int tag_id_arg3 = R.id.tag_id_arg3;

    public static final int tag_id_arg4 = R.id.tag_id_arg4;

    public static final int tag_password = R.id.tag_password;

    public static final int tag_reflow_data = R.id.tag_reflow_data;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static final int tbFavoriteDeals = R.id.tbFavoriteDeals;

    public static final int tbFranchiseHome;

    public static final int tbFranchiseNotice = R.id.tbFranchiseNotice;

    public static final int tbFullCategory = R.id.tbFullCategory;

    public static final int tbFullEvent = R.id.tbFullEvent;

    public static final int tbHome = R.id.tbHome;

    public static final int tbInquiry = R.id.tbInquiry;

    public static final int tbMyInfo = R.id.tbMyInfo;

    public static final int tbMyPage = R.id.tbMyPage;

    public static final int tbNoticeList = R.id.tbNoticeList;

    public static final int tbNotificationCenter = R.id.tbNotificationCenter;

    public static final int tbPoint = R.id.tbPoint;

    public static final int tbPointWillExpire = R.id.tbPointWillExpire;

    public static final int tbPurchase = R.id.tbPurchase;

    public static final int tbPurchaseHistory = R.id.tbPurchaseHistory;

    public static final int tbSettings = R.id.tbSettings;

    public static final int tbStoreDetailed;

    public static final int tb_filter1 = R.id.tb_filter1;

    public static final int tb_filter2 = R.id.tb_filter2;

    public static final int terrain = R.id.terrain;

    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textEnd = R.id.textEnd;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int textStart = R.id.textStart;

    /**
     * textView here and textview1 below read different R.id entries. The same holds for textView2
     * and textview2, so keep the exact casing when referring to either pair.
     */
    public static final int textView = R.id.textView;

    public static final int textView2 = R.id.textView2;

    public static final int text_input_end_icon = R.id.text_input_end_icon;

    public static final int text_input_start_icon = R.id.text_input_start_icon;

    public static final int textinput_counter = R.id.textinput_counter;

    public static final int textinput_error = R.id.textinput_error;

    public static final int textinput_helper_text = R.id.textinput_helper_text;

    public static final int textview1 = R.id.textview1;

    public static final int textview2 = R.id.textview2;

    public static final int textview3 = R.id.textview3;

    /**
     * tiPassword1 to tiPassword3 and ti_password and ti_password2 each copy a different R.id
     * entry. A view found with one of these names cannot be looked up with another.
     */
    public static final int tiPassword1 = R.id.tiPassword1;

    public static final int tiPassword2 = R.id.tiPassword2;

    public static final int tiPassword3 = R.id.tiPassword3;

    public static final int ti_email = R.id.ti_email;

    public static final int ti_name = R.id.ti_name;

    public static final int ti_password = R.id.ti_password;

    public static final int ti_password2 = R.id.ti_password2;

    public static final int ti_prevent = R.id.ti_prevent;

    public static final int time = R.id.time;

    public static final int title = R.id.title;

    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_template = R.id.title_template;

    public static final int tlFranchiseHome;

    public static final int tlFrequenterStores;

    public static final int tlPurchaseHistory;

    public static final int tlStoreDetailed;

    public static final int toast_layout_root = R.id.toast_layout_root;

    public static final int toggle = R.id.toggle;

    public static final int toolBar;

    public static final int top = R.id.top;

    public static final int topLine = R.id.topLine;

    public static final int topPanel = R.id.topPanel;

    public static final int touch_outside = R.id.touch_outside;

    public static final int transitionToEnd = R.id.transitionToEnd;

    public static final int transitionToStart = R.id.transitionToStart;

    public static final int transition_current_scene = R.id.transition_current_scene;

    public static final int transition_layout_save = R.id.transition_layout_save;

    public static final int transition_position = R.id.transition_position;

    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

    public static final int transition_transform = R.id.transition_transform;

    public static final int triangle = R.id.triangle;

    public static final int tvAddressCollapse;

    public static final int tvAgree = R.id.tvAgree;

    public static final int tvAroundTitle = R.id.tvAroundTitle;

    public static final int tvBadge;

    public static final int tvBadgeBack;

    public static final int tvBenefit;

    public static final int tvBottomDeliveryTitle = R.id.tvBottomDeliveryTitle;

    public static final int tvBottomTicketTitle = R.id.tvBottomTicketTitle;

    public static final int tvBrand;

    public static final int tvButton;

    public static final int tvCancel;

    public static final int tvCardAdditionalAdd = R.id.tvCardAdditionalAdd;

    public static final int tvCardAdditionalAgreementAllTitle = R.id.tvCardAdditionalAgreementAllTitle;

    public static final int tvCardAdditionalAgreementTitle1 = R.id.tvCardAdditionalAgreementTitle1;

    public static final int tvCardAdditionalAgreementTitle1_1 = R.id.tvCardAdditionalAgreementTitle1_1;

    public static final int tvCardAdditionalAgreementTitle2 = R.id.tvCardAdditionalAgreementTitle2;

    public static final int tvCardAdditionalBirthDateTitle;

    public static final int tvCardAdditionalBirthDateWarning;

    public static final int tvCardAdditionalCardDueDateMonthUnit = R.id.tvCardAdditionalCardDueDateMonthUnit;

    public static final int tvCardAdditionalCardDueDateTitle = R.id.tvCardAdditionalCardDueDateTitle;

    public static final int tvCardAdditionalCardDueDateYearUnit = R.id.tvCardAdditionalCardDueDateYearUnit;

    public static final int tvCardAdditionalCardPWTitle = R.id.tvCardAdditionalCardPWTitle;

    public static final int tvCardAdditionalCardPWWarning;

    public static final int tvCardAdditionalDueDateWarning;

    public static final int tvCardAdditionalKindsTitle = R.id.tvCardAdditionalKindsTitle;

    public static final int tvCardAdditionalNumberTitle = R.id.tvCardAdditionalNumberTitle;

    public static final int tvCardAdditionalNumberWarning;

    public static final int tvCardAdditionalTitle = R.id.tvCardAdditionalTitle;

    public static final int tvCardCompanyName;

    public static final int tvCardItemEmptyTitle = R.id.tvCardItemEmptyTitle;

    public static final int tvCardName;

    public static final int tvCardNumberLast;

    public static final int tvCardNumberSecret = R.id.tvCardNumberSecret;

    public static final int tvCardTitle = R.id.tvCardTitle;

    public static final int tvCart;

    public static final int tvCartCount;

    public static final int tvCategory;

    public static final int tvCategoryName;

    public static final int tvCeo;

    public static final int tvCheckAge = R.id.tvCheckAge;

    public static final int tvCheckAll;

    public static final int tvCheckGPS;

    public static final int tvCheckPrivate;

    public static final int tvCheckService;

    public static final int tvCheckTransaction;

    public static final int tvClose = R.id.tvClose;

    public static final int tvCode;

    public static final int tvCompanyConfirm;

    public static final int tvCompanyInfo;

    public static final int tvCompanyName;

    public static final int tvComplete;

    public static final int tvCondition;

    public static final int tvConditionBack;

    public static final int tvConditionText;

    public static final int tvConfirm;

    public static final int tvContent;

    public static final int tvContents = R.id.tvContents;

    public static final int tvCount;

    public static final int tvCoupon;

    public static final int tvCouponBoxCouponCount;

    public static final int tvCouponBoxCouponUseBtn = R.id.tvCouponBoxCouponUseBtn;

    public static final int tvCouponBoxEmpty = R.id.tvCouponBoxEmpty;

    public static final int tvCouponBoxTitle = R.id.tvCouponBoxTitle;

    public static final int tvCouponCount;

    public static final int tvCouponItemAmount;

    public static final int tvCouponItemCondition;

    public static final int tvCouponItemExpire;

    public static final int tvCouponItemFrequenterBadge;

    public static final int tvCouponItemName;

    public static final int tvCouponListItemBadge;

    public static final int tvCouponListItemCondition1;

    public static final int tvCouponListItemDiscount;

    public static final int tvCouponListItemExpired;

    public static final int tvCouponListItemTitle;

    public static final int tvCouponPanelAllTitle;

    public static final int tvCouponPanelEmptySubTitle = R.id.tvCouponPanelEmptySubTitle;

    public static final int tvCouponPanelEmptyTitle = R.id.tvCouponPanelEmptyTitle;

    public static final int tvCouponPanelFrequenterDescription;

    public static final int tvCouponPanelTitle = R.id.tvCouponPanelTitle;

    public static final int tvCurrentLocation;

    public static final int tvDate;

    public static final int tvDealItemName;

    public static final int tvDealItemUseCondition;

    public static final int tvDealsItemPrice;

    public static final int tvDeliverCartNotice = R.id.tvDeliverCartNotice;

    public static final int tvDeliveryFee;

    public static final int tvDeliveryTag;

    public static final int tvDescription;

    public static final int tvDetail;

    public static final int tvDisagree = R.id.tvDisagree;

    public static final int tvDiscount;

    public static final int tvDiscountBack;

    public static final int tvDiscountBadge;

    public static final int tvDiscountPopupContentDiscountTitle = R.id.tvDiscountPopupContentDiscountTitle;

    public static final int tvDiscountPopupContentTitle;

    public static final int tvDiscountPopupTitle;

    public static final int tvDlgCancelBtn = R.id.tvDlgCancelBtn;

    public static final int tvDlgContent = R.id.tvDlgContent;

    public static final int tvDlgOkBtn = R.id.tvDlgOkBtn;

    public static final int tvDlgSubTitle = R.id.tvDlgSubTitle;

    public static final int tvDlgTitle = R.id.tvDlgTitle;

    public static final int tvDummy = R.id.tvDummy;

    public static final int tvEmailLogin;

    public static final int tvEmpty;

    public static final int tvEmptyContent = R.id.tvEmptyContent;

    public static final int tvEmptyTitle = R.id.tvEmptyTitle;

    public static final int tvEntireStore;

    public static final int tvEventPopupClose;

    public static final int tvEventPopupStop;

    public static final int tvExtraTip;

    public static final int tvFavorite;

    public static final int tvFavoriteDealsCount;

    public static final int tvFavoriteDealsEmpty = R.id.tvFavoriteDealsEmpty;

    public static final int tvFavoriteDealsTitle = R.id.tvFavoriteDealsTitle;

    public static final int tvFavoriteGuide = R.id.tvFavoriteGuide;

    public static final int tvFeeInfo;

    public static final int tvFilter;

    public static final int tvFilterTitle = R.id.tvFilterTitle;

    public static final int tvFinanceTerm;

    public static final int tvFranchiseHomeBannerItemSubTitle;

    public static final int tvFranchiseHomeBannerItemTitle;

    public static final int tvFranchiseHomeBrandName;

    public static final int tvFranchiseHomeCouponTitle;

    public static final int tvFranchiseHomeCustomer;

    public static final int tvFranchiseHomeFavoriteBtn;

    public static final int tvFranchiseHomeHeaderRecommended;

    public static final int tvFranchiseHomeHeaderRecommendedSub;

    public static final int tvFranchiseHomeHeaderRecommendedTitle;

    public static final int tvFranchiseHomeLikeDescription;

    public static final int tvFranchiseHomeLikeDialogClose = R.id.tvFranchiseHomeLikeDialogClose;

    public static final int tvFranchiseHomeLikeDialogOk = R.id.tvFranchiseHomeLikeDialogOk;

    public static final int tvFranchiseHomeLikeDialogSubTitle = R.id.tvFranchiseHomeLikeDialogSubTitle;

    public static final int tvFranchiseHomeLikeDialogTitle = R.id.tvFranchiseHomeLikeDialogTitle;

    public static final int tvFranchiseHomeMainBannerItemSubTitle;

    public static final int tvFranchiseHomeMainBannerItemTitle;

    public static final int tvFranchiseHomeNoticeHeader = R.id.tvFranchiseHomeNoticeHeader;

    public static final int tvFranchiseHomeNoticeSubject = R.id.tvFranchiseHomeNoticeSubject;

    public static final int tvFranchiseHomeOrderDistance;

    public static final int tvFranchiseHomeOrderTitle;

    public static final int tvFranchiseHomeRankCategory;

    public static final int tvFranchiseHomeRankTotal;

    public static final int tvFranchiseHomeRecommendItem;

    public static final int tvFranchiseHomeRecommendItemSub;

    public static final int tvFranchiseHomeReview;

    public static final int tvFranchiseHomeStoreDistance;

    public static final int tvFranchiseHomeStoreFrequenter;

    public static final int tvFranchiseHomeStoreName;

    public static final int tvFranchiseHomeStoreReview;

    public static final int tvFranchiseHomeStoreType;

    public static final int tvFranchiseHomeToolbarTitle;

    public static final int tvFranchiseNoticeItemDate;

    public static final int tvFranchiseNoticeItemTag;

    public static final int tvFranchiseNoticeReviewCount;

    public static final int tvFranchiseNoticeSubject;

    public static final int tvFranchiseNoticeTitle;

    public static final int tvFrequenterCount;

    public static final int tvFrequenterStoreItemCustomer;

    public static final int tvFrequenterStoreItemMenu;

    public static final int tvFrequenterStoreItemReview;

    public static final int tvFrequenterStoreItemTitle;

    public static final int tvFrequenterStoreItemType;

    public static final int tvFrequenterStoresCount;

    public static final int tvFrequenterStoresEmpty;

    public static final int tvFrequenterStoresTitle = R.id.tvFrequenterStoresTitle;

    public static final int tvFullCategoryHeaderTitle;

    public static final int tvFullCategoryName;

    public static final int tvFullCategoryToolbarTitle = R.id.tvFullCategoryToolbarTitle;

    public static final int tvFullEventEmpty = R.id.tvFullEventEmpty;

    public static final int tvFullEventToolbarTitle = R.id.tvFullEventToolbarTitle;

    public static final int tvGuide;

    public static final int tvGuideDesc = R.id.tvGuideDesc;

    public static final int tvHomeFooterExplain;

    public static final int tvHomeFooterSubTitle;

    public static final int tvHomeFooterTerm = R.id.tvHomeFooterTerm;

    public static final int tvHomeFooterTitle;

    public static final int tvHomeToolbarTitle;

    public static final int tvInquiryConfirm;

    public static final int tvInquiryEmail;

    public static final int tvInquiryTextCount;

    public static final int tvInquiryTextMaxCount;

    public static final int tvInvisible;

    public static final int tvKeyword;

    public static final int tvLegalNotice = R.id.tvLegalNotice;

    public static final int tvLink;

    public static final int tvList;

    public static final int tvLocation;

    public static final int tvLocationTerm;

    public static final int tvLocationTitle = R.id.tvLocationTitle;

    public static final int tvLogin;

    public static final int tvLoginGuide = R.id.tvLoginGuide;

    public static final int tvLoginId;

    public static final int tvLogout;

    public static final int tvMap;

    public static final int tvMaxQty;

    /**
     * The spelling tvMayPageLogoutSubTitle matches its R.id entry and differs from the
     * neighbouring tvMyPage names. Renaming only the field would keep the value but break every
     * caller that uses the current name.
     */
    public static final int tvMayPageLogoutSubTitle = R.id.tvMayPageLogoutSubTitle;

    public static final int tvMenu;

    public static final int tvMenuTitle;

    public static final int tvMinPrice;

    public static final int tvMinQty;

    public static final int tvMobileContent;

    public static final int tvMobileTitle = R.id.tvMobileTitle;

    public static final int tvMyInfoTitle = R.id.tvMyInfoTitle;

    public static final int tvMyInfoToolbarTitle;

    public static final int tvMyPageCouponInfoData;

    public static final int tvMyPageCouponInfoDataUnit = R.id.tvMyPageCouponInfoDataUnit;

    public static final int tvMyPageCouponInfoTitle = R.id.tvMyPageCouponInfoTitle;

    public static final int tvMyPageEvent = R.id.tvMyPageEvent;

    public static final int tvMyPageFaq = R.id.tvMyPageFaq;

    public static final int tvMyPageFavoriteInfoTitle = R.id.tvMyPageFavoriteInfoTitle;

    public static final int tvMyPageFrequenterInfoTitle = R.id.tvMyPageFrequenterInfoTitle;

    public static final int tvMyPageLoginEmailTitle;

    public static final int tvMyPageLoginTitle;

    public static final int tvMyPageLogoutTitle = R.id.tvMyPageLogoutTitle;

    public static final int tvMyPageNoticeItemContent;

    public static final int tvMyPageNoticeItemTag;

    public static final int tvMyPageNoticeTitle;

    public static final int tvMyPagePointInfoData;

    public static final int tvMyPagePointInfoDataUnit;

    public static final int tvMyPagePointInfoTitle = R.id.tvMyPagePointInfoTitle;

    public static final int tvMyPagePurchaseHistoryInfoTitle = R.id.tvMyPagePurchaseHistoryInfoTitle;

    public static final int tvMyPageQna = R.id.tvMyPageQna;
}
