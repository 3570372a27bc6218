package com.renrito.cupping;

/**
 * View id constants used by the app's layouts.
 */
public final class CuppingViewIds {

    /**
     * Each constant holds one generated R.id value under the same name. If the R.id fields are
     * compile-time constants, these are too: javac copies the number into every class that reads
     * them, so a class built against older ids keeps the older numbers until it is recompiled.
     * They can then also serve as switch case labels. If the R.id fields are not constants, these
     * fields are set once when this class initializes and cannot be used as case labels.
     */
    public static final int tvMyPageReviewInfoTitle                         = R.id.tvMyPageReviewInfoTitle;

    public static final int tvMyPageTicketInfoData                          = R.id.tvMyPageTicketInfoData;

    public static final int tvMyPageTicketInfoDataUnit                      = R.id.tvMyPageTicketInfoDataUnit;

    public static final int tvMyPageTicketInfoTitle                         = R.id.tvMyPageTicketInfoTitle;

    public static final int tvMyPageToolbarTitle                            = R.id.tvMyPageToolbarTitle;

    public static final int tvMyTicket                                      = R.id.tvMyTicket;

    public static final int tvMyTicketCount                                 = R.id.tvMyTicketCount;

    /**
     * tvName and tv_name are two separate ids. A view declared with one is not found by a lookup
     * with the other.
     */
    public static final int tvName                                          = R.id.tvName;

    public static final int tvNetworkErrorRefresh                           = R.id.tvNetworkErrorRefresh;

    public static final int tvNetworkErrorSubTitle                          = R.id.tvNetworkErrorSubTitle;

    public static final int tvNetworkErrorTitle                             = R.id.tvNetworkErrorTitle;

    public static final int tvNotice                                        = R.id.tvNotice;

    public static final int tvNoticeListTitle                               = R.id.tvNoticeListTitle;

    public static final int tvNoticeListToolbarTitle                        = R.id.tvNoticeListToolbarTitle;

    public static final int tvNoticeTitle                                   = R.id.tvNoticeTitle;

    public static final int tvNotification                                  = R.id.tvNotification;

    public static final int tvNotificationCenterAdvContent                  = R.id.tvNotificationCenterAdvContent;

    public static final int tvNotificationCenterAdvDate                     = R.id.tvNotificationCenterAdvDate;

    public static final int tvNotificationCenterAdvTitle                    = R.id.tvNotificationCenterAdvTitle;

    public static final int tvNotificationCenterCouponBoxTitle              = R.id.tvNotificationCenterCouponBoxTitle;

    public static final int tvNotificationCenterEmpty                       = R.id.tvNotificationCenterEmpty;

    public static final int tvNotificationCenterFooter                      = R.id.tvNotificationCenterFooter;

    public static final int tvNotificationCenterReceptionContent            = R.id.tvNotificationCenterReceptionContent;

    public static final int tvNotificationCenterReceptionCreated            = R.id.tvNotificationCenterReceptionCreated;

    public static final int tvNotificationCenterReceptionMoreInfo           = R.id.tvNotificationCenterReceptionMoreInfo;

    public static final int tvNotificationCenterReceptionMoreTitle          = R.id.tvNotificationCenterReceptionMoreTitle;

    public static final int tvNotificationCenterTitle                       = R.id.tvNotificationCenterTitle;

    public static final int tvOption                                        = R.id.tvOption;

    /**
     * tvOptionName and tv_option_name are separate ids, as are tvOriginPrice and tv_origin_price.
     * Each must match the id the layout actually declares.
     */
    public static final int tvOptionName                                    = R.id.tvOptionName;

    public static final int tvOrder                                         = R.id.tvOrder;

    public static final int tvOrderPrice                                    = R.id.tvOrderPrice;

    public static final int tvOrderableStore                                = R.id.tvOrderableStore;

    public static final int tvOriginPrice                                   = R.id.tvOriginPrice;

    /**
     * The digit in tvPassword1 to tvPassword3 is part of each name, not an index. Generated id
     * values are not promised to be consecutive or ordered, so reach each view by its own constant
     * rather than by adding to tvPassword1.
     */
    public static final int tvPassword1                                     = R.id.tvPassword1;

    public static final int tvPassword2                                     = R.id.tvPassword2;

    public static final int tvPassword3                                     = R.id.tvPassword3;

    public static final int tvPayWayAlertTitle                              = R.id.tvPayWayAlertTitle;

    public static final int tvPermissionDesc                                = R.id.tvPermissionDesc;

    public static final int tvPermissionOption                              = R.id.tvPermissionOption;

    public static final int tvPermissionTitle                               = R.id.tvPermissionTitle;

    public static final int tvPickUpSale                                    = R.id.tvPickUpSale;

    public static final int tvPickupTag                                     = R.id.tvPickupTag;

    public static final int tvPoint                                         = R.id.tvPoint;

    public static final int tvPointAdvantageAmount                          = R.id.tvPointAdvantageAmount;

    public static final int tvPointAdvantageAmountUnit                      = R.id.tvPointAdvantageAmountUnit;

    public static final int tvPointAdvantageTitle                           = R.id.tvPointAdvantageTitle;

    public static final int tvPointBottomSheetHeaderTitle                   = R.id.tvPointBottomSheetHeaderTitle;

    public static final int tvPointBottomSheetItemAmount                    = R.id.tvPointBottomSheetItemAmount;

    public static final int tvPointBottomSheetItemAmountUnit                = R.id.tvPointBottomSheetItemAmountUnit;

    public static final int tvPointBottomSheetItemExpireTime                = R.id.tvPointBottomSheetItemExpireTime;

    public static final int tvPointBottomSheetItemOrderNo                   = R.id.tvPointBottomSheetItemOrderNo;

    public static final int tvPointBottomSheetItemOrderNoTitle              = R.id.tvPointBottomSheetItemOrderNoTitle;

    public static final int tvPointBottomSheetItemStatus                    = R.id.tvPointBottomSheetItemStatus;

    public static final int tvPointBottomSheetItemTime                      = R.id.tvPointBottomSheetItemTime;

    public static final int tvPointCharge                                   = R.id.tvPointCharge;

    public static final int tvPointEmptyTitle                               = R.id.tvPointEmptyTitle;

    public static final int tvPointExpireAmount                             = R.id.tvPointExpireAmount;

    public static final int tvPointExpireExcuteDate                         = R.id.tvPointExpireExcuteDate;

    public static final int tvPointExpireExpireDate                         = R.id.tvPointExpireExpireDate;

    public static final int tvPointExpireTitle                              = R.id.tvPointExpireTitle;

    public static final int tvPointExpireUnit                               = R.id.tvPointExpireUnit;

    public static final int tvPointMeasure                                  = R.id.tvPointMeasure;

    public static final int tvPointTitle                                    = R.id.tvPointTitle;

    public static final int tvPointUsableAmount                             = R.id.tvPointUsableAmount;

    public static final int tvPointUsableChargeAmount                       = R.id.tvPointUsableChargeAmount;

    public static final int tvPointUsableChargeAmountUnit                   = R.id.tvPointUsableChargeAmountUnit;

    public static final int tvPointUsableChargeTitle                        = R.id.tvPointUsableChargeTitle;

    public static final int tvPointUsableSaveAmount                         = R.id.tvPointUsableSaveAmount;

    public static final int tvPointUsableSaveAmountUnit                     = R.id.tvPointUsableSaveAmountUnit;

    public static final int tvPointUsableSaveTitle                          = R.id.tvPointUsableSaveTitle;

    public static final int tvPointUsableTitle                              = R.id.tvPointUsableTitle;

    public static final int tvPointWillExpireEmpty                          = R.id.tvPointWillExpireEmpty;

    public static final int tvPointWillExpireTitle                          = R.id.tvPointWillExpireTitle;

    public static final int tvPointWillSaveAmount                           = R.id.tvPointWillSaveAmount;

    public static final int tvPointWillSaveAmountUnit                       = R.id.tvPointWillSaveAmountUnit;

    public static final int tvPointWillSaveTitle                            = R.id.tvPointWillSaveTitle;

    public static final int tvPrecautions                                   = R.id.tvPrecautions;

    /**
     * tvPrice and tv_price are separate ids, and a value set through one never reaches a view
     * declared with the other.
     */
    public static final int tvPrice                                         = R.id.tvPrice;

    public static final int tvPrivacyTerm                                   = R.id.tvPrivacyTerm;

    public static final int tvProduct                                       = R.id.tvProduct;

    public static final int tvPurchase                                      = R.id.tvPurchase;

    public static final int tvPurchaseAgreementDelivery                     = R.id.tvPurchaseAgreementDelivery;

    public static final int tvPurchaseAgreementPay                          = R.id.tvPurchaseAgreementPay;

    public static final int tvPurchaseConfirmButtonTitle                    = R.id.tvPurchaseConfirmButtonTitle;

    public static final int tvPurchaseCouponCount                           = R.id.tvPurchaseCouponCount;

    public static final int tvPurchaseCouponTitle                           = R.id.tvPurchaseCouponTitle;

    public static final int tvPurchaseDeliveryAddress                       = R.id.tvPurchaseDeliveryAddress;

    public static final int tvPurchaseDeliveryRequirementSubTitle           = R.id.tvPurchaseDeliveryRequirementSubTitle;

    public static final int tvPurchaseDeliveryRequirementTitle              = R.id.tvPurchaseDeliveryRequirementTitle;

    public static final int tvPurchaseDeliveryRoadAddress                   = R.id.tvPurchaseDeliveryRoadAddress;

    public static final int tvPurchaseHistoryDeliveryEmpty                  = R.id.tvPurchaseHistoryDeliveryEmpty;

    public static final int tvPurchaseHistoryDeliveryItemDetailed           = R.id.tvPurchaseHistoryDeliveryItemDetailed;

    public static final int tvPurchaseHistoryDeliveryItemMenu               = R.id.tvPurchaseHistoryDeliveryItemMenu;

    public static final int tvPurchaseHistoryDeliveryItemOrderDate          = R.id.tvPurchaseHistoryDeliveryItemOrderDate;

    public static final int tvPurchaseHistoryDeliveryItemOrderID            = R.id.tvPurchaseHistoryDeliveryItemOrderID;

    public static final int tvPurchaseHistoryDeliveryItemOrderStatus        = R.id.tvPurchaseHistoryDeliveryItemOrderStatus;

    public static final int tvPurchaseHistoryDeliveryItemReorder            = R.id.tvPurchaseHistoryDeliveryItemReorder;

    public static final int tvPurchaseHistoryDeliveryItemReview             = R.id.tvPurchaseHistoryDeliveryItemReview;

    public static final int tvPurchaseHistoryDeliveryItemStoreName          = R.id.tvPurchaseHistoryDeliveryItemStoreName;

    public static final int tvPurchaseHistoryTicketEmpty                    = R.id.tvPurchaseHistoryTicketEmpty;

    public static final int tvPurchaseHistoryTicketItemCount                = R.id.tvPurchaseHistoryTicketItemCount;

    public static final int tvPurchaseHistoryTicketItemDetailed             = R.id.tvPurchaseHistoryTicketItemDetailed;

    public static final int tvPurchaseHistoryTicketItemMenu                 = R.id.tvPurchaseHistoryTicketItemMenu;

    public static final int tvPurchaseHistoryTicketItemOrderDate            = R.id.tvPurchaseHistoryTicketItemOrderDate;

    public static final int tvPurchaseHistoryTicketItemReview               = R.id.tvPurchaseHistoryTicketItemReview;

    public static final int tvPurchaseHistoryTicketItemStatus               = R.id.tvPurchaseHistoryTicketItemStatus;

    public static final int tvPurchaseHistoryTitle                          = R.id.tvPurchaseHistoryTitle;

    public static final int tvPurchasePayToolsDefaultItem                   = R.id.tvPurchasePayToolsDefaultItem;

    public static final int tvPurchasePayToolsEventTag                      = R.id.tvPurchasePayToolsEventTag;

    public static final int tvPurchasePayToolsEventTagMessage               = R.id.tvPurchasePayToolsEventTagMessage;

    public static final int tvPurchasePayToolsImageItem                     = R.id.tvPurchasePayToolsImageItem;

    public static final int tvPurchasePayToolsItem                          = R.id.tvPurchasePayToolsItem;

    public static final int tvPurchasePayToolsSelectedTitle                 = R.id.tvPurchasePayToolsSelectedTitle;

    public static final int tvPurchasePayToolsTitle                         = R.id.tvPurchasePayToolsTitle;

    public static final int tvPurchasePayWaySelectedTitle                   = R.id.tvPurchasePayWaySelectedTitle;

    public static final int tvPurchasePayWayTitle                           = R.id.tvPurchasePayWayTitle;

    public static final int tvPurchasePickupPhoneNumberTitle                = R.id.tvPurchasePickupPhoneNumberTitle;

    public static final int tvPurchasePoint                                 = R.id.tvPurchasePoint;

    public static final int tvPurchasePointAllin                            = R.id.tvPurchasePointAllin;

    public static final int tvPurchasePointUnit                             = R.id.tvPurchasePointUnit;

    public static final int tvPurchasePriceCalculatedTitle                  = R.id.tvPurchasePriceCalculatedTitle;

    public static final int tvPurchasePriceItem                             = R.id.tvPurchasePriceItem;

    public static final int tvPurchasePriceItemTitle                        = R.id.tvPurchasePriceItemTitle;

    public static final int tvPurchasePriceTitle                            = R.id.tvPurchasePriceTitle;

    public static final int tvPurchaseTermsPrivate3rdPeriod                 = R.id.tvPurchaseTermsPrivate3rdPeriod;

    public static final int tvPurchaseTermsPrivate3rdPurpose                = R.id.tvPurchaseTermsPrivate3rdPurpose;

    public static final int tvPurchaseTicketProductCount                    = R.id.tvPurchaseTicketProductCount;

    public static final int tvPurchaseTicketProductExpandableTitle          = R.id.tvPurchaseTicketProductExpandableTitle;

    public static final int tvPurchaseTicketProductItemCount                = R.id.tvPurchaseTicketProductItemCount;

    public static final int tvPurchaseTicketProductItemName                 = R.id.tvPurchaseTicketProductItemName;

    public static final int tvPurchaseTicketProductItemPrice                = R.id.tvPurchaseTicketProductItemPrice;

    public static final int tvPurchaseTicketProductName                     = R.id.tvPurchaseTicketProductName;

    public static final int tvPurchaseTicketProductTitle                    = R.id.tvPurchaseTicketProductTitle;

    public static final int tvPurchaseTicketRequirementCount                = R.id.tvPurchaseTicketRequirementCount;

    public static final int tvPurchaseTicketRequirementTitle                = R.id.tvPurchaseTicketRequirementTitle;

    public static final int tvPurchaseTicketUserInfoTitle                   = R.id.tvPurchaseTicketUserInfoTitle;

    public static final int tvPwTitle                                       = R.id.tvPwTitle;

    public static final int tvQty                                           = R.id.tvQty;

    public static final int tvReceiptTitle                                  = R.id.tvReceiptTitle;

    public static final int tvRecentTitle                                   = R.id.tvRecentTitle;

    public static final int tvRecommendBadge                                = R.id.tvRecommendBadge;

    /**
     * tvRefresh and tv_refresh are separate ids. tvNetworkErrorRefresh is a third, distinct id.
     */
    public static final int tvRefresh                                       = R.id.tvRefresh;

    public static final int tvRegister                                      = R.id.tvRegister;

    public static final int tvRepeatOrder                                   = R.id.tvRepeatOrder;

    public static final int tvReplyContent                                  = R.id.tvReplyContent;

    public static final int tvReplyDate                                     = R.id.tvReplyDate;

    public static final int tvResend                                        = R.id.tvResend;

    public static final int tvReservationType                               = R.id.tvReservationType;

    public static final int tvResult                                        = R.id.tvResult;

    public static final int tvResultCount                                   = R.id.tvResultCount;

    public static final int tvResultDesc                                    = R.id.tvResultDesc;

    public static final int tvReview                                        = R.id.tvReview;

    public static final int tvReviewCount                                   = R.id.tvReviewCount;

    public static final int tvReviewPoint                                   = R.id.tvReviewPoint;

    public static final int tvReviewPopupLater                              = R.id.tvReviewPopupLater;

    public static final int tvReviewPopupRegister                           = R.id.tvReviewPopupRegister;

    public static final int tvReviewPopupReviewSubTitle                     = R.id.tvReviewPopupReviewSubTitle;

    public static final int tvReviewPopupReviewTitle                        = R.id.tvReviewPopupReviewTitle;

    public static final int tvReviewPopupSubTitle                           = R.id.tvReviewPopupSubTitle;

    public static final int tvReviewPopupTitle                              = R.id.tvReviewPopupTitle;

    public static final int tvRewardBadge                                   = R.id.tvRewardBadge;

    public static final int tvRoadAddress                                   = R.id.tvRoadAddress;

    public static final int tvRoadTag                                       = R.id.tvRoadTag;

    public static final int tvSaveBadge                                     = R.id.tvSaveBadge;

    public static final int tvSecession                                     = R.id.tvSecession;

    public static final int tvServiceTerm                                   = R.id.tvServiceTerm;

    public static final int tvSettingDesc                                   = R.id.tvSettingDesc;

    public static final int tvSettingsOpenSrc                               = R.id.tvSettingsOpenSrc;

    public static final int tvSettingsTitle                                 = R.id.tvSettingsTitle;

    public static final int tvSettingsToolbarTitle                          = R.id.tvSettingsToolbarTitle;

    public static final int tvSettingsVersion                               = R.id.tvSettingsVersion;

    public static final int tvSettingsVersionDescription                    = R.id.tvSettingsVersionDescription;

    public static final int tvSettingsVersionTitle                          = R.id.tvSettingsVersionTitle;

    public static final int tvSmsButton                                     = R.id.tvSmsButton;

    public static final int tvSmsContent                                    = R.id.tvSmsContent;

    public static final int tvSmsTitle                                      = R.id.tvSmsTitle;

    public static final int tvStatus                                        = R.id.tvStatus;

    public static final int tvStore                                         = R.id.tvStore;

    public static final int tvStoreBack                                      = R.id.tvStoreBack;

    public static final int tvStoreDetailReviewEmpty                        = R.id.tvStoreDetailReviewEmpty;

    public static final int tvStoreDetailedCallOrder                        = R.id.tvStoreDetailedCallOrder;

    public static final int tvStoreDetailedCartCount                        = R.id.tvStoreDetailedCartCount;

    public static final int tvStoreDetailedCartTitle                        = R.id.tvStoreDetailedCartTitle;

    public static final int tvStoreDetailedFavoriteDescription              = R.id.tvStoreDetailedFavoriteDescription;

    public static final int tvStoreDetailedHeaderCoupon                     = R.id.tvStoreDetailedHeaderCoupon;

    public static final int tvStoreDetailedHeaderDeliveryType               = R.id.tvStoreDetailedHeaderDeliveryType;

    public static final int tvStoreDetailedHeaderDiscount                   = R.id.tvStoreDetailedHeaderDiscount;

    public static final int tvStoreDetailedHeaderFavorite                   = R.id.tvStoreDetailedHeaderFavorite;

    public static final int tvStoreDetailedHeaderFrequenter                 = R.id.tvStoreDetailedHeaderFrequenter;

    public static final int tvStoreDetailedHeaderPickupType                 = R.id.tvStoreDetailedHeaderPickupType;

    public static final int tvStoreDetailedHeaderPoint                      = R.id.tvStoreDetailedHeaderPoint;

    public static final int tvStoreDetailedHeaderReview                     = R.id.tvStoreDetailedHeaderReview;

    public static final int tvStoreDetailedPreparingTitle                   = R.id.tvStoreDetailedPreparingTitle;

    public static final int tvStoreDetailedStoreName                        = R.id.tvStoreDetailedStoreName;

    public static final int tvStoreDetailedToolbarTitle                     = R.id.tvStoreDetailedToolbarTitle;

    public static final int tvStoreDiscountGuideConfirm                     = R.id.tvStoreDiscountGuideConfirm;

    public static final int tvStoreDiscountGuideDesc                        = R.id.tvStoreDiscountGuideDesc;

    public static final int tvStoreDiscountGuideTitle                       = R.id.tvStoreDiscountGuideTitle;

    public static final int tvStoreFeeGuideConfirm                          = R.id.tvStoreFeeGuideConfirm;

    public static final int tvStoreFeeGuideDesc                             = R.id.tvStoreFeeGuideDesc;

    public static final int tvStoreFeeGuideExtraDesc                        = R.id.tvStoreFeeGuideExtraDesc;

    public static final int tvStoreFeeGuideTitle                            = R.id.tvStoreFeeGuideTitle;

    public static final int tvStoreHoliday                                  = R.id.tvStoreHoliday;

    public static final int tvStoreImageClose                               = R.id.tvStoreImageClose;

    public static final int tvStoreImageCurrentPosition                     = R.id.tvStoreImageCurrentPosition;

    public static final int tvStoreImageTotal                               = R.id.tvStoreImageTotal;

    public static final int tvStorePhone                                    = R.id.tvStorePhone;

    public static final int tvStoreTime                                     = R.id.tvStoreTime;

    public static final int tvStoreType                                     = R.id.tvStoreType;

    public static final int tvSubTitle                                      = R.id.tvSubTitle;

    public static final int tvSummaryContent                                = R.id.tvSummaryContent;

    public static final int tvSummaryTile                                   = R.id.tvSummaryTile;

    /**
     * tvTag and tv_tag are separate ids, and so are tvTagTitle and each of them.
     */
    public static final int tvTag                                           = R.id.tvTag;

    public static final int tvTagTitle                                      = R.id.tvTagTitle;

    /**
     * The number after "Template" belongs to the name. tvTemplate12CountTotal and tvTemplate16Item
     * are unrelated ids, and no arithmetic on one yields another.
     */
    public static final int tvTemplate12CountDivider                        = R.id.tvTemplate12CountDivider;

    public static final int tvTemplate12CountSelected                       = R.id.tvTemplate12CountSelected;

    public static final int tvTemplate12CountTotal                          = R.id.tvTemplate12CountTotal;

    public static final int tvTemplate16FullViewTitle                       = R.id.tvTemplate16FullViewTitle;

    public static final int tvTemplate16Item                                = R.id.tvTemplate16Item;

    public static final int tvTemplate17Coupon                              = R.id.tvTemplate17Coupon;

    public static final int tvTemplate17CouponCount                         = R.id.tvTemplate17CouponCount;

    public static final int tvTemplate17Point                               = R.id.tvTemplate17Point;

    public static final int tvTemplate17Reorder                             = R.id.tvTemplate17Reorder;

    public static final int tvTemplate17Ticket                              = R.id.tvTemplate17Ticket;

    public static final int tvTemplate17TicketCount                         = R.id.tvTemplate17TicketCount;

    public static final int tvTemplate18Item                                = R.id.tvTemplate18Item;

    public static final int tvTemplate18Title                               = R.id.tvTemplate18Title;

    public static final int tvTemplate30ItemTitle                           = R.id.tvTemplate30ItemTitle;

    public static final int tvTemplate33ItemCoupon                          = R.id.tvTemplate33ItemCoupon;

    public static final int tvTemplate33ItemDiscountDescription             = R.id.tvTemplate33ItemDiscountDescription;

    public static final int tvTemplate33ItemFeeDescription                  = R.id.tvTemplate33ItemFeeDescription;

    public static final int tvTemplate33ItemFrequenter                      = R.id.tvTemplate33ItemFrequenter;

    public static final int tvTemplate33ItemPickUpSale                      = R.id.tvTemplate33ItemPickUpSale;

    public static final int tvTemplate33ItemReviewPoint                     = R.id.tvTemplate33ItemReviewPoint;

    public static final int tvTemplate33ItemStoreName                       = R.id.tvTemplate33ItemStoreName;

    public static final int tvTemplate33ItemStoreType                       = R.id.tvTemplate33ItemStoreType;

    public static final int tvTemplate33Title                               = R.id.tvTemplate33Title;

    public static final int tvTemplate34ItemCoupon                          = R.id.tvTemplate34ItemCoupon;

    public static final int tvTemplate34ItemCustomerCount                   = R.id.tvTemplate34ItemCustomerCount;

    public static final int tvTemplate34ItemCustomerTitle                   = R.id.tvTemplate34ItemCustomerTitle;

    public static final int tvTemplate34ItemReviewCount                     = R.id.tvTemplate34ItemReviewCount;

    public static final int tvTemplate34ItemReviewRate                      = R.id.tvTemplate34ItemReviewRate;

    public static final int tvTemplate34ItemTitle                           = R.id.tvTemplate34ItemTitle;

    public static final int tvTemplate34Title                               = R.id.tvTemplate34Title;

    public static final int tvTemplate35ItemCoupon                          = R.id.tvTemplate35ItemCoupon;

    public static final int tvTemplate35ItemLikeCustomer                    = R.id.tvTemplate35ItemLikeCustomer;

    public static final int tvTemplate35ItemRankLooser                      = R.id.tvTemplate35ItemRankLooser;

    public static final int tvTemplate35ItemRankWinner                      = R.id.tvTemplate35ItemRankWinner;

    public static final int tvTemplate35ItemReview                          = R.id.tvTemplate35ItemReview;

    public static final int tvTemplate35ItemTitle                           = R.id.tvTemplate35ItemTitle;

    public static final int tvTemplate35Title                               = R.id.tvTemplate35Title;

    /**
     * tvText1 to tvText3 are three independent ids. Their values need not differ by one, so a loop
     * over them has to list the constants explicitly.
     */
    public static final int tvText1                                         = R.id.tvText1;

    public static final int tvText2                                         = R.id.tvText2;

    public static final int tvText3                                         = R.id.tvText3;

    public static final int tvTicket                                        = R.id.tvTicket;

    public static final int tvTicketDesc                                    = R.id.tvTicketDesc;

    public static final int tvTicketTermsMainMsg                            = R.id.tvTicketTermsMainMsg;

    /**
     * Msg1 to Msg4 and their MarkGuide partners are eight separate ids. Nothing in the numbering
     * links a message to its guide, so the pairing exists only in the names.
     */
    public static final int tvTicketTermsMsg1                               = R.id.tvTicketTermsMsg1;

    public static final int tvTicketTermsMsg1MarkGuide                      = R.id.tvTicketTermsMsg1MarkGuide;

    public static final int tvTicketTermsMsg2                               = R.id.tvTicketTermsMsg2;

    public static final int tvTicketTermsMsg2MarkGuide                      = R.id.tvTicketTermsMsg2MarkGuide;

    public static final int tvTicketTermsMsg3                               = R.id.tvTicketTermsMsg3;

    public static final int tvTicketTermsMsg3MarkGuide                      = R.id.tvTicketTermsMsg3MarkGuide;

    public static final int tvTicketTermsMsg4                               = R.id.tvTicketTermsMsg4;

    public static final int tvTicketTermsMsg4MarkGuide                      = R.id.tvTicketTermsMsg4MarkGuide;

    public static final int tvTicketTermsTitle                              = R.id.tvTicketTermsTitle;

    public static final int tvTip                                           = R.id.tvTip;

    /**
     * tvTitle and tv_title are separate ids, and so are tvTitleBack and the many screen-specific
     * *Title ids below.
     */
    public static final int tvTitle                                         = R.id.tvTitle;

    public static final int tvTitleBack                                     = R.id.tvTitleBack;

    public static final int tvTotalCount                                    = R.id.tvTotalCount;

    /**
     * tvTotalPrice and tv_total_price are separate ids.
     */
    public static final int tvTotalPrice                                    = R.id.tvTotalPrice;

    public static final int tvType                                          = R.id.tvType;

    /**
     * Agree1 to Agree5 and AgreeAll are six independent ids. Their values carry no order, so any
     * "all" behaviour has to list the five constants by name.
     */
    public static final int tvUserAgreementAgree1                           = R.id.tvUserAgreementAgree1;

    public static final int tvUserAgreementAgree2                           = R.id.tvUserAgreementAgree2;

    public static final int tvUserAgreementAgree3                           = R.id.tvUserAgreementAgree3;

    public static final int tvUserAgreementAgree4                           = R.id.tvUserAgreementAgree4;

    public static final int tvUserAgreementAgree5                           = R.id.tvUserAgreementAgree5;

    public static final int tvUserAgreementAgreeAll                         = R.id.tvUserAgreementAgreeAll;

    public static final int tvUserAgreementConfirm                          = R.id.tvUserAgreementConfirm;

    public static final int tvUserAgreementTitle                            = R.id.tvUserAgreementTitle;

    public static final int tvValidDate                                     = R.id.tvValidDate;

    public static final int tvValidDateBack                                 = R.id.tvValidDateBack;

    /**
     * tvValue and tv_value are separate ids.
     */
    public static final int tvValue                                         = R.id.tvValue;

    public static final int tvWriter                                        = R.id.tvWriter;

    public static final int tvZeropayHint                                   = R.id.tvZeropayHint;

    public static final int tvZeropayPoint                                  = R.id.tvZeropayPoint;

    public static final int tvZeropayRead                                   = R.id.tvZeropayRead;

    public static final int tvZeropayTitle                                  = R.id.tvZeropayTitle;

    public static final int tvZipAddress                                    = R.id.tvZipAddress;

    /**
     * From here the names use underscores. These are different ids from the camel-case ones above
     * even where the words match, as with tv_name/tvName and tv_title/tvTitle.
     */
    public static final int tv_alcohol                                      = R.id.tv_alcohol;

    public static final int tv_all_category                                 = R.id.tv_all_category;

    public static final int tv_all_location                                 = R.id.tv_all_location;

    public static final int tv_card_last_num                                = R.id.tv_card_last_num;

    public static final int tv_category                                     = R.id.tv_category;

    public static final int tv_confirm                                      = R.id.tv_confirm;

    public static final int tv_count                                        = R.id.tv_count;

    public static final int tv_createdText                                  = R.id.tv_createdText;

    public static final int tv_current                                      = R.id.tv_current;

    public static final int tv_custom_dlg_cancel                            = R.id.tv_custom_dlg_cancel;

    public static final int tv_custom_dlg_msg                               = R.id.tv_custom_dlg_msg;

    public static final int tv_custom_dlg_ok                                = R.id.tv_custom_dlg_ok;

    public static final int tv_custom_dlg_title                             = R.id.tv_custom_dlg_title;

    public static final int tv_delivery_charge                              = R.id.tv_delivery_charge;

    public static final int tv_email_alert                                  = R.id.tv_email_alert;

    public static final int tv_filter_reset                                 = R.id.tv_filter_reset;

    public static final int tv_find_password                                = R.id.tv_find_password;

    public static final int tv_header_title                                 = R.id.tv_header_title;

    public static final int tv_image                                        = R.id.tv_image;

    public static final int tv_join                                         = R.id.tv_join;

    public static final int tv_least_price                                  = R.id.tv_least_price;

    public static final int tv_location                                     = R.id.tv_location;

    public static final int tv_login_button                                 = R.id.tv_login_button;

    public static final int tv_maxcount                                     = R.id.tv_maxcount;

    public static final int tv_maximum_count                                = R.id.tv_maximum_count;

    public static final int tv_menu_desc                                    = R.id.tv_menu_desc;

    public static final int tv_menu_name                                    = R.id.tv_menu_name;

    public static final int tv_menu_recommend                               = R.id.tv_menu_recommend;

    public static final int tv_menu_sale                                    = R.id.tv_menu_sale;

    public static final int tv_message                                      = R.id.tv_message;

    public static final int tv_minimum_price                                = R.id.tv_minimum_price;

    public static final int tv_mobile_certification                         = R.id.tv_mobile_certification;

    public static final int tv_name                                         = R.id.tv_name;

    public static final int tv_name_alert                                   = R.id.tv_name_alert;

    public static final int tv_option_category                              = R.id.tv_option_category;

    public static final int tv_option_info                                  = R.id.tv_option_info;

    public static final int tv_option_name                                  = R.id.tv_option_name;

    public static final int tv_origin_price                                 = R.id.tv_origin_price;

    /**
     * tv_password and tv_password2 are separate from tvPassword1 to tvPassword3 and from
     * tvPwTitle. No numbering is shared between the two groups.
     */
    public static final int tv_password                                     = R.id.tv_password;

    public static final int tv_password2                                    = R.id.tv_password2;

    /**
     * tv_password_alert and tv_password_alert2 are two ids. The trailing digit does not make them
     * an indexed pair.
     */
    public static final int tv_password_alert                               = R.id.tv_password_alert;

    public static final int tv_password_alert2                              = R.id.tv_password_alert2;

    public static final int tv_pickup_discount                              = R.id.tv_pickup_discount;

    public static final int tv_prevent_alert                                = R.id.tv_prevent_alert;

    public static final int tv_preview                                      = R.id.tv_preview;

    public static final int tv_price                                        = R.id.tv_price;

    public static final int tv_promotion_count                              = R.id.tv_promotion_count;

    public static final int tv_recent_location                              = R.id.tv_recent_location;

    public static final int tv_refresh                                      = R.id.tv_refresh;

    public static final int tv_sale                                         = R.id.tv_sale;

    public static final int tv_send                                         = R.id.tv_send;

    public static final int tv_store_name                                   = R.id.tv_store_name;

    public static final int tv_subject                                      = R.id.tv_subject;

    public static final int tv_submsg                                       = R.id.tv_submsg;

    public static final int tv_tab_title                                    = R.id.tv_tab_title;

    public static final int tv_tag                                          = R.id.tv_tag;

    public static final int tv_title                                        = R.id.tv_title;

    public static final int tv_total_price                                  = R.id.tv_total_price;

    public static final int tv_value                                        = R.id.tv_value;

    /**
     * findViewById with any of these ids returns null when the inflated hierarchy holds no view
     * with that id. Check the result or use it only with the layout that declares the id.
     */
    public static final int typeContainer                                   = R.id.typeContainer;

    public static final int unchecked                                       = R.id.unchecked;

    public static final int uniform                                         = R.id.uniform;

    public static final int unknown                                         = R.id.unknown;

    public static final int unlabeled                                       = R.id.unlabeled;

    public static final int up                                              = R.id.up;

    public static final int useLogo                                         = R.id.useLogo;

    public static final int vertical                                        = R.id.vertical;

    public static final int viewBottomNavDivider                            = R.id.viewBottomNavDivider;

    public static final int viewCartHeaderDivider                           = R.id.viewCartHeaderDivider;

    public static final int viewCouponPanelDivider                          = R.id.viewCouponPanelDivider;

    public static final int viewDealsItemNameDivider                        = R.id.viewDealsItemNameDivider;

    /**
     * viewDivider and view_divider are separate ids. The many view*Divider ids below are each
     * distinct too, so a shared divider style does not mean a shared id.
     */
    public static final int viewDivider                                     = R.id.viewDivider;

    public static final int viewDlgContentDivider                           = R.id.viewDlgContentDivider;

    public static final int viewFavoriteDealsDivider                        = R.id.viewFavoriteDealsDivider;

    public static final int viewFranchiseHomeMainBannerArea                 = R.id.viewFranchiseHomeMainBannerArea;

    public static final int viewFranchiseHomeNoticeDivider                  = R.id.viewFranchiseHomeNoticeDivider;

    public static final int viewFranchiseHomeToolbarDivider                 = R.id.viewFranchiseHomeToolbarDivider;

    public static final int viewFranchiseNoticeToolbarDivider               = R.id.viewFranchiseNoticeToolbarDivider;

    public static final int viewFrequenterStoresDivider                     = R.id.viewFrequenterStoresDivider;

    public static final int viewFullCategoryToolbarDivider                  = R.id.viewFullCategoryToolbarDivider;

    public static final int viewFullEventDivider                            = R.id.viewFullEventDivider;

    public static final int viewHomeReviewBG                                = R.id.viewHomeReviewBG;

    public static final int viewInquiryBottomConfirmDivider                 = R.id.viewInquiryBottomConfirmDivider;

    public static final int viewInquiryEmailDivider                         = R.id.viewInquiryEmailDivider;

    public static final int viewInquirySubjectDivider                       = R.id.viewInquirySubjectDivider;

    public static final int viewInquiryToolbarDivider                       = R.id.viewInquiryToolbarDivider;

    public static final int viewMyInfoSaveDivider                           = R.id.viewMyInfoSaveDivider;

    public static final int viewMyInfoToolbarDivider                        = R.id.viewMyInfoToolbarDivider;

    public static final int viewMyPageLoginTitle                            = R.id.viewMyPageLoginTitle;

    public static final int viewMyPageLogoutTitle                           = R.id.viewMyPageLogoutTitle;

    public static final int viewMyPageToolbarDivider                        = R.id.viewMyPageToolbarDivider;

    public static final int viewNoticeListToolbarDivider                    = R.id.viewNoticeListToolbarDivider;

    public static final int viewNotificationCenterTitleDivider              = R.id.viewNotificationCenterTitleDivider;

    public static final int viewOriginalPriceCancelLine                     = R.id.viewOriginalPriceCancelLine;

    public static final int viewPager                                       = R.id.viewPager;

    public static final int viewPointBottomSheetItemOrderNoDivider          = R.id.viewPointBottomSheetItemOrderNoDivider;

    public static final int viewPointUsableChargeSaveDivider                = R.id.viewPointUsableChargeSaveDivider;

    public static final int viewPointWillExpireToolbarDivider               = R.id.viewPointWillExpireToolbarDivider;

    public static final int viewPurchaseHistoryDeliveryDivider              = R.id.viewPurchaseHistoryDeliveryDivider;

    public static final int viewPurchaseHistoryDeliveryItemOrderStatusDivider = R.id.viewPurchaseHistoryDeliveryItemOrderStatusDivider;

    public static final int viewPurchaseHistoryDeliveryItemOrderTitleDivider = R.id.viewPurchaseHistoryDeliveryItemOrderTitleDivider;

    public static final int viewPurchaseHistoryDeliveryItemReviewClickArea  = R.id.viewPurchaseHistoryDeliveryItemReviewClickArea;

    public static final int viewPurchaseHistoryDeliveryItemReviewDivider    = R.id.viewPurchaseHistoryDeliveryItemReviewDivider;

    public static final int viewPurchaseHistoryTicketDivider                = R.id.viewPurchaseHistoryTicketDivider;

    public static final int viewPurchaseHistoryTicketItemOrderTitleDivider  = R.id.viewPurchaseHistoryTicketItemOrderTitleDivider;

    public static final int viewPurchaseHistoryTicketItemReviewClickArea    = R.id.viewPurchaseHistoryTicketItemReviewClickArea;

    public static final int viewPurchaseHistoryTicketItemReviewDivider      = R.id.viewPurchaseHistoryTicketItemReviewDivider;

    public static final int viewPurchaseTicketProductDivider                = R.id.viewPurchaseTicketProductDivider;

    public static final int viewPurchaseToolbarDivider                      = R.id.viewPurchaseToolbarDivider;

    public static final int viewSettingsToolbarDivider                      = R.id.viewSettingsToolbarDivider;

    public static final int viewStoreDetailedCartBtnDivider                 = R.id.viewStoreDetailedCartBtnDivider;

    public static final int viewStoreDetailedHeaderDivider                  = R.id.viewStoreDetailedHeaderDivider;

    public static final int viewStoreDetailedMainArea                       = R.id.viewStoreDetailedMainArea;

    public static final int viewWebViewHeaderDivider                        = R.id.viewWebViewHeaderDivider;

    public static final int view_add_card                                   = R.id.view_add_card;

    public static final int view_divider                                    = R.id.view_divider;

    public static final int view_offset_helper                              = R.id.view_offset_helper;

    public static final int visible                                         = R.id.visible;

    public static final int visible_removing_fragment_view_tag              = R.id.visible_removing_fragment_view_tag;

    public static final int vpFranchiseHomeBanner                           = R.id.vpFranchiseHomeBanner;

    public static final int vpFranchiseHomeMainBanner                       = R.id.vpFranchiseHomeMainBanner;

    public static final int vpFrequenterStores                              = R.id.vpFrequenterStores;

    public static final int vpList                                          = R.id.vpList;

    public static final int vpPurchaseHistory                               = R.id.vpPurchaseHistory;

    public static final int vpStoreDetailed                                 = R.id.vpStoreDetailed;

    public static final int vpStoreImage                                    = R.id.vpStoreImage;

    public static final int vpTemplate12                                    = R.id.vpTemplate12;

    public static final int vpTemplate13List                                = R.id.vpTemplate13List;

    public static final int vpTutorial                                      = R.id.vpTutorial;

    public static final int vp_category                                     = R.id.vp_category;

    /**
     * webView and webview differ only in letter case. Java treats them as two fields and the build
     * as two ids, so the wrong one still compiles and then finds no view in a layout that declares
     * the other.
     */
    public static final int webView                                         = R.id.webView;

    public static final int webview                                         = R.id.webview;

    /**
     * webviewEndKey and webviewNaviBar are ids of their own. They are not derived from webview or
     * webView.
     */
    public static final int webviewEndKey                                   = R.id.webviewEndKey;

    public static final int webviewNaviBar                                  = R.id.webviewNaviBar;

    public static final int wholeView                                       = R.id.wholeView;

    public static final int wide                                            = R.id.wide;

    public static final int withText                                        = R.id.withText;

    public static final int wrap                                            = R.id.wrap;

    public static final int wrap_content                                    = R.id.wrap_content;

}
