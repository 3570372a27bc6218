/*
 * Two ordinal tables for the PurchaseActivity enums: DeliveryType.DeliveryAndPickup maps to 1 in
 * the first and ReceiveType.Pickup to 1 in the second, while every other constant maps to 0.
 */
package com.renrito.cupping.screen.purchase.activity;

// Ordinal lookup tables for switches over the PurchaseActivity enums
public final class PurchaseEnumMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[PurchaseActivity.DeliveryType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[PurchaseActivity.DeliveryType.DeliveryAndPickup.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[PurchaseActivity.ReceiveType.values().length];
        $EnumSwitchMapping$1[PurchaseActivity.ReceiveType.Pickup.ordinal()] = 1;
    }
}
