/*
 * Callback that, when invoked, passes the landingUrl of the notice given to the constructor, with
 * the activity as context, to DeepLinks.setDeepLink.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

import com.renrito.cupping.network.response.ResFranchiseHomeNotice
import com.renrito.cupping.util.DeepLinks

internal class OpenLandingUrlAction(
    private val notice: ResFranchiseHomeNotice,
    noticeRef: kotlin.jvm.internal.Ref.ObjectRef<ResFranchiseHomeNotice>,
    private val activity: FranchiseHomeActivity
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        DeepLinks.setDeepLink(activity, notice.landingUrl)
    }
}
