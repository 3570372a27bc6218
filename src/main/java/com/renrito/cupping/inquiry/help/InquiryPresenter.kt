/*
 * Contract for a presenter that submits an inquiry with a subject and body.
 */
package com.renrito.cupping.inquiry.help

import com.renrito.cupping.screen.base.Presenter

interface InquiryPresenter : Presenter<InquiryView> {
    fun requestInquiry(subject: String, contents: String)
}
