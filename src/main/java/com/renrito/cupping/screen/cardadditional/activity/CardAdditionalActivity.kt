/*
 * Runs a card-registration form made of several inputs: four card-number fields, an expiry month
 * and year, a birth date or business number depending on the card type, a two-character password
 * and an all-terms consent toggle. As each input changes, its handler validates it, records the
 * outcome in one slot of cardInfoInput and calls updateAddButtonState, which enables the add
 * button only when every slot is true. Tapping the add button rechecks the slots, checks the
 * network and builds a ReqCardAdditional for the presenter created in initView. The view callbacks
 * either return RESULT_OK to the caller or hide the loading and restore the button.
 */
package com.renrito.cupping.screen.cardadditional.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.cardadditional.mvp.CardAdditionalPresenter
import com.renrito.cupping.cardadditional.mvp.CardAdditionalPresenterImpl
import com.renrito.cupping.cardadditional.mvp.CardAdditionalView
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.network.request.ReqCardAdditional
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPostCard
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.util.CuppingUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.cachapa.expandablelayout.ExpandableLayout

class CardAdditionalActivity : BaseContractActivity<CardAdditionalPresenter>(), CardAdditionalView {

    /**
     * Holds the "function" extra from the launching intent, or stays null when it is absent;
     * loadCardWebView copies it into the result intent, so the caller gets the same value back.
     */
    private var functionName: String? = null

    //0: 아직 선택되지 않음
    private var selectedCardType = 0

    /**
     * Holds one flag per required input, filled in initView in this order: card number, expiry,
     * birth date or business number, password, all-terms consent. Watchers, validateField and
     * toggleAgreementAll write single indexes, while updateAddButtonState and tryAddCard treat any
     * false entry as an incomplete form.
     */
    private var cardInfoInput = arrayListOf<Boolean>()

    /**
     * Reads the optional caller-supplied function name; without the extra, the field stays null
     * and loadCardWebView adds no function extra.
     */
    override fun initData() {
        if (intent.hasExtra("function")) {
            functionName = intent.getStringExtra("function")
        }
    }

    override fun initView() {
        // The presenter is bound to this view before the click listeners are attached, so the
        // add-button handler has a presenter to call.
        presenter = CardAdditionalPresenterImpl().apply {
            setView(this@CardAdditionalActivity)
        }

        setupCloseButton()

        // The five flags must exist before any watcher runs, because each watcher writes
        // cardInfoInput by index and setting an index in an empty ArrayList throws.
        cardInfoInput.add(false) //카드번호 입력 체크
        cardInfoInput.add(false) //카드 유효기간 입력 체크
        cardInfoInput.add(false) //생년월일/사업자번호 입력 체크
        cardInfoInput.add(false) //카드 비밀번호 입력 체크
        cardInfoInput.add(false) //모든 약관 동의 체크

        // Focus listeners on the later fields re-validate the earlier ones, so skipping ahead
        // shows warnings for whatever was left incomplete.
        findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).setOnFocusChangeListener(focusListener)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).setOnFocusChangeListener(focusListener)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).setOnFocusChangeListener(focusListener)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalCardPWInput).setOnFocusChangeListener(focusListener)

        // One shared watcher serves all four number fields; it works out which field to advance
        // from by checking which one has focus.
        findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput1).addTextChangedListener(cardNumberWatcher)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput2).addTextChangedListener(cardNumberWatcher)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput3).addTextChangedListener(cardNumberWatcher)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput4).addTextChangedListener(cardNumberWatcher)

        // Month and year share dueDateWatcher because expiry validity depends on both values.
        findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).addTextChangedListener(dueDateWatcher)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).addTextChangedListener(dueDateWatcher)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).addTextChangedListener(birthDateWatcher)
        findViewById<EditText>(CuppingViewIds.etCardAdditionalCardPWInput).addTextChangedListener(passwordWatcher)

        findViewById<Button>(CuppingViewIds.btnCardAdditionalCardKind1)?.setOnClickListener(clickListener)
        findViewById<Button>(CuppingViewIds.btnCardAdditionalCardKind2)?.setOnClickListener(clickListener)
        findViewById<ImageButton>(CuppingViewIds.btnCardAdditionalAgreementAll).setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAgreementContainer1).setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAgreementContainer2).setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAddButton).setOnClickListener(clickListener)
        // selectedCardType starts at 0, so this call gets past the early return in selectCardType
        // and sets up the personal layout: button state, title, hint and a six-character limit.
        selectCardType(PERSONAL_CARD)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_card_additional
    }

    /**
     * Handles success without extra data: it returns RESULT_OK and closes through onBackPressed,
     * so the keyboard is hidden and the slide-down animation plays.
     */
    override fun loadCardAdditional(response: ResPostCard?) {
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    /**
     * Builds a result intent holding the url from result.action when that is non-empty, the
     * walletCardID, the number and companyCode of the last myWallets entry when that list is
     * non-empty, and the function name from initData. It closes the screen the same way
     * loadCardAdditional does.
     */
    fun loadCardWebView(data: BaseResponse<ResPostCard>) {
        val intent = Intent().apply {
            data.result?.let {
                if (!it.action.isNullOrEmpty()) {
                    putExtra("url", it.action)
                }
            }
            data.data?.let {
                putExtra("walletCardID", it.walletCardID)

                val myWallets = it.myWallets
                if (myWallets != null && myWallets.isNotEmpty()) {
                    putExtra("cardName", myWallets.last().number)
                    putExtra("companyCode", myWallets.last().companyCode)
                }
            }
            functionName?.let { putExtra("function", it) }
        }

        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    /**
     * On a failed request, the loading is hidden and a generic error dialog is shown with a null
     * message and a no-op dismissal. The button is made clickable, then updateAddButtonState
     * recomputes its background and clickability from the flags, undoing the greyed state set by
     * submitCardAdditional.
     */
    override fun loadErrorMessage(e: Throwable) {
        showLoading(false)
        ErrorDialog.showErrorMessage(this, null) {
            //do nothing
        }

        findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAddButton).isClickable = true
        updateAddButtonState()
    }

    /**
     * ResponseHandler receives every result first. Code 101 closes the screen with RESULT_OK
     * through finish, which skips the slide-down transition set in onBackPressed; any other code
     * leaves the form open and recomputes the button from the flags.
     */
    override fun loadResultCode(result: ApiResult?) {
        showLoading(false)
        ResponseHandler.setResult(this, result)

        if (result?.code == 101) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            updateAddButtonState()
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the activity closes, and the exit animation is applied
        // after super so that it replaces the default transition.
        hideKeyboard()
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with onBackPressed: the screen slides up on entry and slides down on exit, while
        // the previous screen holds still.
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }

    private fun setupCloseButton() {
        findViewById<ImageView>(CuppingViewIds.ivCardAdditionalClose)?.setOnClickListener(clickListener)
    }

    /**
     * Dispatches every tap by view id: the add button goes to tryAddCard, the two card-kind
     * buttons switch between PERSONAL_CARD and COMPANY_CARD, and the agreement rows expand or
     * toggle terms.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.ivCardAdditionalClose -> {
                onBackPressed()
            }
            R.id.btnCardAdditionalCardKind1 -> {
                selectCardType(PERSONAL_CARD)
            }
            R.id.btnCardAdditionalCardKind2 -> {
                selectCardType(COMPANY_CARD)
            }
            R.id.btnCardAdditionalAgreementAll -> {
                toggleAgreementAll()
            }
            R.id.clCardAdditionalAgreementContainer1 -> {
                toggleAgreement1()
            }
            R.id.clCardAdditionalAgreementContainer2 -> {
                toggleAgreement2()
            }
            R.id.clCardAdditionalAddButton -> {
                tryAddCard()
            }
        }
    }

    //-----카드번호 입력

    private val cardNumberWatcher = object : TextWatcher {
        // Runs for whichever number field changed. When that text reaches 4 characters, focus
        // moves on from the focused field; for example, a fourth digit in the second field moves
        // focus to the third, and a full fourth field jumps to the expiry month. The flag is then
        // recomputed from all four fields, not only the edited one.
        override fun afterTextChanged(s: Editable?) {
            when (s?.length) {
                4 -> when (true) {
                    findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput1).hasFocus() -> {
                        findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput2).requestFocus()
                    }
                    findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput2).hasFocus() -> {
                        findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput3).requestFocus()
                    }
                    findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput3).hasFocus() -> {
                        findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput4).requestFocus()
                    }
                    findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput4).hasFocus() -> {
                        findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).requestFocus()
                    }
                    else -> {}
                }
            }

            cardInfoInput[0] = isCardNumberValid()
            updateAddButtonState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * The first three groups must be exactly 4 characters after trimming and the last group 2 to
     * 4, so 1234/5678/9012/345 passes while 1234/5678/901/2345 fails.
     */
    private fun isCardNumberValid(): Boolean {
        val card1 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput1).text.toString().trim()
        val card2 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput2).text.toString().trim()
        val card3 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput3).text.toString().trim()
        val card4 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput4).text.toString().trim()

        return card1.length == 4 && card2.length == 4 && card3.length == 4 && (card4.length == 2 || card4.length == 3 || card4.length == 4)
    }


    //-----카드 유효기간 입력

    /**
     * 카드 유효기간 입력을 확인하고 유효기간이 만료되었는지 확인한다.
     */
    private val dueDateWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // s is only the edited field, so empty text fails at once; otherwise both month and
            // year are checked through isDueDateValid.
            val blnCardDue = when {
                s.isNullOrEmpty() -> false

                else -> {
                    // A complete two-digit entry advances focus, from the month to the year and
                    // from the year to the birth date field.
                    if (s?.length == 2) {
                        if (findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).hasFocus()) {
                            findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).requestFocus()
                        } else if (findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).hasFocus()) {
                            findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).requestFocus()
                        }
                    }

                    isDueDateValid()
                }
            }

            if (blnCardDue) {
                findViewById<TextView>(CuppingViewIds.tvCardAdditionalDueDateWarning).visibility = View.GONE
                cardInfoInput[1] = true
            } else {
                val month = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).text
                val year = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).text
                val warning = findViewById<TextView>(CuppingViewIds.tvCardAdditionalDueDateWarning)

                // The expiry warning appears only when both month and year hold text; while either
                // is empty, the warning is hidden and its text is reset to text_card_23.
                when (!month.isNullOrEmpty() && !year.isNullOrEmpty()) {
                    true -> {
                        warning.text = getString(R.string.text_card_30)
                        warning.visibility = View.VISIBLE
                    }
                    else -> {
                        warning.text = getString(R.string.text_card_23)
                        warning.visibility = View.GONE
                    }
                }

                cardInfoInput[1] = false
            }

            updateAddButtonState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private fun isDueDateValid(): Boolean {
        // Month format, year format and the not-expired check must all pass; the && stops at the
        // first failure.
        return isDueMonthValid() && isDueYearValid() && isDueDateNotExpired()
    }

    /**
     * 카드 유효기간이 만료되었는지 확인
     */
    private fun isDueDateNotExpired(): Boolean {
        val etMonth = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput)

        if (!etMonth.text.isNullOrEmpty()) {
            val etYear = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput)

            if (!etYear.text.isNullOrEmpty()) {
                val year = etYear.text
                val month = etMonth.text

                // Only a two-digit month and year are compared; a single digit such as 7 instead
                // of 07 falls through to false.
                if (month.length == 2 && year.length == 2) {
                    val dateFormatYear = SimpleDateFormat("yy", Locale.getDefault())
                    val dateFormatMonth = SimpleDateFormat("MM", Locale.getDefault())

                    // The current year and month come from the device clock as two-digit numbers,
                    // so they compare directly with the typed values.
                    val currentYear = dateFormatYear.format(Date()).toInt()
                    val currentMonth = dateFormatMonth.format(Date()).toInt()

                    val inputYear = year.toString().toInt()
                    val inputMonth = month.toString().toInt()

                    //유효년 이전이면 무조건 실패
                    if (inputYear < currentYear) {
                        return false
                    }

                    //유효년과 같을때 이번 달보다 작으면 실패
                    if (inputYear == currentYear && currentMonth > inputMonth) {
                        return false
                    }

                    // The current month itself still passes: this year with this month returns
                    // true, while this year with last month was already rejected above.
                    return true
                }
            }
        }

        return false
    }

    /**
     * 카드 유효 월을 확인한다.
     */
    private fun isDueMonthValid(): Boolean {
        val month = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).text

        // The trimmed month goes to CuppingUtil.isValidBirthDateWithDashes with the MM pattern; an
        // empty field fails before that call.
        if (month.isNullOrEmpty().not() && CuppingUtil.isValidBirthDateWithDashes(month.toString().trim(), "MM")) {
            return true
        }

        return false
    }

    /**
     * 카드 유효 년을 확인한다.
     */
    private fun isDueYearValid(): Boolean {
        val year = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).text

        // The trimmed year goes to the same CuppingUtil check with the yy pattern; an empty field
        // fails before that call.
        if (year.isNullOrEmpty().not() && CuppingUtil.isValidBirthDateWithDashes(year.toString().trim(), "yy")) {
            return true
        }

        return false
    }


    //-----생년월일/법인번호 입력

    /**
     * 생년월일 입력을 확인한다.
     */
    private val birthDateWatcher = object : TextWatcher {
        // Validates against the active card type: personal text goes to validateBirthDate and
        // company text to validateBusinessNumber. Those methods choose the warning text, while
        // this watcher sets its visibility and the flag. A valid entry moves focus to the password
        // field. The setText calls in updateBirthDateInput and selectCardType also run this
        // watcher.
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""

            val isValid = if (selectedCardType != COMPANY_CARD) {
                //개인
                validateBirthDate(text)
            } else {
                //법인
                validateBusinessNumber(text)
            }

            if (isValid) {
                val warning = findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateWarning)
                warning.visibility = View.GONE

                cardInfoInput[2] = true

                findViewById<EditText>(CuppingViewIds.etCardAdditionalCardPWInput).requestFocus()
            } else {
                val warning = findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateWarning)
                warning.visibility = View.VISIBLE

                cardInfoInput[2] = false
            }

            updateAddButtonState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * This check is stricter than the watcher's path: the length must be exactly 6 for personal or
     * 10 for company before the CuppingUtil format check. validateField(2) uses it when the
     * password field gains focus.
     */
    private fun isBirthDateValid(): Boolean {
        if (selectedCardType != COMPANY_CARD) {
            //개인
            val birthDateText = findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text

            if (birthDateText.isNullOrEmpty()) {
                return false
            }

            if (findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.length != BIRTH_DATE_MAX_LENGTH) {
                return false
            }

            if (!CuppingUtil.isValidBirthDateWithDashes(
                findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.toString(),
                "yyMMdd"
            )) {
                return false
            }
        } else {
            //법인
            val businessText = findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text

            if (businessText.isNullOrEmpty()) {
                return false
            }

            if (findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.length != BUSINESS_NUMBER_MAX_LENGTH) {
                return false
            }

            if (!CuppingUtil.isValidBusinessCashReceiptNumberWithDashes(
                findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.toString(),
            )) {
                return false
            }
        }

        return true
    }

    /**
     * 생년월일 형식을 확인한다.
     */
    private fun validateBirthDate(s: String): Boolean {
        val warning = findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateWarning)

        // Text shorter than 6 characters gets the text_card_24 message; a full-length value that
        // fails the yyMMdd check gets text_card_37.
        if (s.isEmpty() || s.length < BIRTH_DATE_MAX_LENGTH) {
            warning.setText(R.string.text_card_24)
            return false
        }

        //개인: yyMMdd
        if (!CuppingUtil.isValidBirthDateWithDashes(s, "yyMMdd")) {
            warning.setText(R.string.text_card_37)
            return false
        }

        return true
    }

    /**
     * 사업자번호 형식을 확인한다.
     */
    private fun validateBusinessNumber(s: String): Boolean {
        val warning = findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateWarning)

        // Only empty text is rejected on length here; anything else is judged entirely by
        // CuppingUtil.isValidBusinessCashReceiptNumberWithDashes.
        if (s.isEmpty()) {
            warning.setText(R.string.text_card_36)
            return false
        }

        //법인
        if (!CuppingUtil.isValidBusinessCashReceiptNumberWithDashes(s)) {
            warning.setText(R.string.text_card_37)
            return false
        }

        return true
    }


    //-----카드 비밀번호 입력

    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            when {
                s.isNullOrEmpty() -> {
                    findViewById<TextView>(CuppingViewIds.tvCardAdditionalCardPWWarning).visibility = View.VISIBLE
                    cardInfoInput[3] = false
                }

                else -> {
                    // Exactly 2 characters count as complete; with 1 character, the warning stays
                    // visible and the flag stays false.
                    when (s?.length) {
                        2 -> {
                            findViewById<TextView>(CuppingViewIds.tvCardAdditionalCardPWWarning).visibility = View.GONE
                            cardInfoInput[3] = true

                            // Once the password is complete, the keyboard is closed, focus is
                            // dropped and the scroll view moves to the all-terms consent row, the
                            // remaining input.
                            hideKeyboard()
                            findViewById<EditText>(CuppingViewIds.etCardAdditionalCardPWInput).clearFocus()

                            CuppingUtil.setScrollPositionTo(
                                findViewById<NestedScrollView>(CuppingViewIds.svCardAdditionalFullContainer),
                                findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAgreementAllContainer)
                            )
                        }
                        else -> {
                            findViewById<TextView>(CuppingViewIds.tvCardAdditionalCardPWWarning).visibility = View.VISIBLE
                            cardInfoInput[3] = false
                        }
                    }
                }
            }

            updateAddButtonState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


    //-----카드 등록

    /**
     * 입력을 확인하고 카드 등록을 요청한다.
     */
    private fun tryAddCard() {
        // The button is disabled and the loading shown first, then the flags are rechecked; if any
        // flag is false, both steps are undone and nothing is sent.
        hideKeyboard()
        findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAddButton).isClickable = false
        showLoading(true)

        if (cardInfoInput.contains(false)) {
            showLoading(false)
            findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAddButton).isClickable = true
            return
        }

        submitCardAdditional()
    }

    private fun submitCardAdditional() {
        // When there is no network, NetworkChecker receives this method as its retry callback and
        // the submit stops here, with the loading hidden and the button state restored.
        if (!NetworkChecker.isConnectNetwork(this) { submitCardAdditional() }) {
            showLoading(false)
            updateAddButtonState()
            return
        }
        // The button is greyed and made unclickable while the request is in flight;
        // loadErrorMessage or loadResultCode restores it from the flags.
        findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAddButton).setBackgroundResource(R.drawable.round_5_cccccc)
        findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAddButton).isClickable = false

        val request = ReqCardAdditional().apply {
            type = selectedCardType

            val num1 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput1).text.toString()
            val num2 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput2).text.toString()
            val num3 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput3).text.toString()
            val num4 = findViewById<EditText>(CuppingViewIds.etCardAdditionalNumberInput4).text.toString()

            // The four groups are joined with no separator; with the lengths isCardNumberValid
            // accepts, this gives 14 to 16 characters.
            number = num1 + num2 + num3 + num4

            // The expiry parts are parsed to Int, so 07 is sent as 7.
            validYear = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).text.toString().toInt()
            validMonth = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).text.toString().toInt()

            // A personal card sends birth and a company card sends companyNo, each as the text as
            // typed.
            if (selectedCardType != COMPANY_CARD) {
                //개인
                birth = findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.toString()
            } else {
                //법인
                companyNo = findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.toString()
            }

            // The password is sent as typed.
            pass = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardPWInput).text.toString()
        }

        presenter.requestCardAdditional(request)
    }


    //-----약관 관련

    /**
     * 약관1 내용을 보이거나 숨긴다.
     */
    private fun toggleAgreement1() {
        // Only expands or collapses the first terms text; consent is tracked solely through
        // toggleAgreementAll.
        val expand1 = findViewById<ExpandableLayout>(CuppingViewIds.elCardAdditionalAgreement1)

        if (expand1.isExpanded) {
            expand1.collapse()
        } else {
            expand1.expand()
        }
    }

    /**
     * 약관2 내용을 보이거나 숨긴다.
     */
    private fun toggleAgreement2() {
        // Only expands or collapses the second terms text and does not touch any flag.
        val expand2 = findViewById<ExpandableLayout>(CuppingViewIds.elCardAdditionalAgreement2)

        if (expand2.isExpanded) {
            expand2.collapse()
        } else {
            expand2.expand()
        }
    }

    /**
     * 전체 약관을 동의하거나 반전시킨다.
     */
    private fun toggleAgreementAll() {
        val allButton = findViewById<ImageButton>(CuppingViewIds.btnCardAdditionalAgreementAll)

        // The flag at index 4 and the button's selected state flip together. This is the only code
        // that writes index 4, so the consent shown on screen matches the flag.
        if (cardInfoInput[4]) {
            allButton.isSelected = false
            cardInfoInput[4] = false
        } else {
            allButton.isSelected = true
            cardInfoInput[4] = true
        }

        updateAddButtonState()
    }


    //-----카드 종류

    /**
     * 입력 화면을 갱신한다.
     */
    private fun updateBirthDateInput(target: Int) {
        // Switches the shared field between birth date (6-character limit) and business number
        // (10-character limit) by changing its title, hint and input filter.
        when (target != COMPANY_CARD) {
            true -> {
                //개인
                findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateTitle)?.setText(R.string.text_card_13)

                findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput)?.hint = getString(R.string.text_card_14)
                findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).filters = arrayOf(
                    InputFilter.LengthFilter(BIRTH_DATE_MAX_LENGTH)
                )

                //법인번호 입력에서 남은 값은 앞 6자리만 남긴다
                if (!findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.isNullOrEmpty()) {
                    findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).let {
                        it.setText(it.text.toString().take(6))
                        it.setSelection(it.text.length)
                    }
                }
            }
            false -> {
                //법인
                findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateTitle)?.setText(R.string.text_card_34)

                findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput)?.hint = getString(R.string.text_card_35)
                findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).filters = arrayOf(
                    InputFilter.LengthFilter(BUSINESS_NUMBER_MAX_LENGTH)
                )
            }
        }

        // For personal, any leftover text is cut to 6 characters, e.g. 1234567890 from the company
        // field becomes 123456; for company, the text stays unchanged. Each setText here also
        // triggers birthDateWatcher.
        if (!findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.isNullOrEmpty()) {
            var birthDateText = findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).text.toString()

            if (target == PERSONAL_CARD) {
                birthDateText = birthDateText.take(6)
            }

            findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).setText(birthDateText)
            findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput).setSelection(birthDateText.length)
        }
    }

    /**
     * 선택한 카드 타입을 표시한다.
     *
     * @param target  선택한 카드타입
     *                @see .PERSONAL_CARD
     *                @see .COMPANY_CARD
     */
    private fun selectCardType(target: Int) {

        // Re-selecting the current type does nothing, so the input already typed stays as it is.
        if (selectedCardType == target) {
            return
        }

        hideKeyboard()

        findViewById<Button>(CuppingViewIds.btnCardAdditionalCardKind1)?.isSelected = false
        findViewById<Button>(CuppingViewIds.btnCardAdditionalCardKind2)?.isSelected = false
        // The new type is stored before updateBirthDateInput runs, so the watchers fired by its
        // setText calls validate against the new type.
        selectedCardType = target

        when (target) {
            COMPANY_CARD -> findViewById<Button>(CuppingViewIds.btnCardAdditionalCardKind2)?.isSelected = true
            else -> findViewById<Button>(CuppingViewIds.btnCardAdditionalCardKind1)?.isSelected = true
        }

        updateBirthDateInput(target)

        // Any text left after updateBirthDateInput is cleared, so the field starts empty after
        // every type change; clearing fires birthDateWatcher, which sets flag 2 to false and shows
        // the empty-value warning for the new type.
        if (findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput)?.text.isNullOrEmpty().not()) {
            findViewById<EditText>(CuppingViewIds.etCardAdditionalBirthDateInput)?.setText(null)
        }
    }

    ////// VALIDATION
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            // When a later field gains focus, the fields above it are re-checked: the expiry
            // fields check the card number, the birth date checks number and expiry, and the
            // password checks all three. Losing focus does nothing.
            when (v.id) {
                R.id.etCardAdditionalCardDueDateMonthInput -> {
                    validateField(0)
                }

                R.id.etCardAdditionalCardDueDateYearInput -> {
                    validateField(0)
                }

                R.id.etCardAdditionalBirthDateInput -> {
                    validateField(0)
                    validateField(1)
                }

                R.id.etCardAdditionalCardPWInput -> {
                    validateField(0)
                    validateField(1)
                    validateField(2)
                }
            }
        }
    }

    private fun updateAddButtonState() {
        // The single place that maps the flags to the button: round_5_ff3333 and clickable when
        // all five are true, round_5_cccccc and unclickable otherwise.
        val addButton = findViewById<ConstraintLayout>(CuppingViewIds.clCardAdditionalAddButton)

        if (cardInfoInput.contains(false)) {
            addButton.setBackgroundResource(R.drawable.round_5_cccccc)
            addButton.isClickable = false
        } else {
            addButton.setBackgroundResource(R.drawable.round_5_ff3333)
            addButton.isClickable = true
        }
    }

    /**
     * Re-runs one field's full check by index (0 number, 1 expiry, 2 birth date or business
     * number) and updates its flag and warning. It does not call updateAddButtonState, so the
     * button catches up at the next watcher or consent toggle.
     */
    private fun validateField(fieldIndex: Int) {
        when (fieldIndex) {
            0 -> { // Card Number
                if (isCardNumberValid()) {
                    cardInfoInput[0] = true
                    findViewById<TextView>(CuppingViewIds.tvCardAdditionalNumberWarning).visibility = View.GONE
                } else {
                    cardInfoInput[0] = false
                    findViewById<TextView>(CuppingViewIds.tvCardAdditionalNumberWarning).visibility = View.VISIBLE
                }
            }
            1 -> { // Due Date
                if (isDueDateValid()) {
                    cardInfoInput[1] = true
                    findViewById<TextView>(CuppingViewIds.tvCardAdditionalDueDateWarning).visibility = View.GONE
                } else {
                    cardInfoInput[1] = false
                    val month = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateMonthInput).text
                    val year = findViewById<EditText>(CuppingViewIds.etCardAdditionalCardDueDateYearInput).text
                    val warning = findViewById<TextView>(CuppingViewIds.tvCardAdditionalDueDateWarning)

                    // As in dueDateWatcher, the warning shows only when both month and year are
                    // filled.
                    if (month.isNullOrEmpty().not() && year.isNullOrEmpty().not()) {
                        warning.text = getString(R.string.text_card_30)
                        warning.visibility = View.VISIBLE
                    } else {
                        warning.text = getString(R.string.text_card_23)
                        warning.visibility = View.GONE
                    }
                }
            }
            2 -> { // Birth Date
                if (isBirthDateValid()) {
                    cardInfoInput[2] = true
                    findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateWarning).visibility = View.GONE
                } else {
                    cardInfoInput[2] = false
                    findViewById<TextView>(CuppingViewIds.tvCardAdditionalBirthDateWarning).visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Card-type values: selectedCardType holds one of them, and it is sent as the request
         * type.
         */
        const val PERSONAL_CARD = 1
        const val COMPANY_CARD = 2

        /**
         * Exact lengths for the personal and company inputs, used by the input filters and by
         * isBirthDateValid.
         */
        const val BIRTH_DATE_MAX_LENGTH = 6
        const val BUSINESS_NUMBER_MAX_LENGTH = 10
    }
}
