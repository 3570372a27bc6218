/*
 * Signs a member in through email, a web-view sign-in page, Kakao, Naver or Facebook, sends the
 * chosen division and credentials to the presenter, and acts on its callbacks. loadLogin saves the
 * session to PreferenceStore. It then sends the member to a dormancy, password or mobile-auth
 * screen, or closes the login flow. loadJoin opens the terms screen for members who are not yet
 * registered. onActivityResult handles what child screens return: a RESULT_FIRST_USER result
 * carries a "signinToken" that starts a new login attempt. The incoming request code sets the
 * mode: REQUEST_LOGIN returns a result to the caller, while the gate codes restart MainActivity
 * instead.
 */
package com.renrito.cupping.screen.member.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.google.gson.Gson
import com.kakao.auth.AuthType
import com.kakao.auth.Session
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.member.DormancyActivity
import com.renrito.cupping.core.member.DormancyPwActivity
import com.renrito.cupping.core.member.LoginEmailActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.account.LoginPresenter
import com.renrito.cupping.account.LoginPresenterImpl
import com.renrito.cupping.account.LoginView
import com.renrito.cupping.member.sns.FacebookLoginHelper
import com.renrito.cupping.member.sns.KakaoLoginHelper
import com.renrito.cupping.member.sns.NaverLoginHelper
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.network.response.ResLogin
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.main.MainActivity
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.act_login.*
import java.text.SimpleDateFormat
import java.util.Date

class ActLogin : BaseContractActivity<LoginPresenter>(), LoginView {
  companion object {
    /**
     * REQUEST_LOGIN means the caller expects a result; REQUEST_LOGIN_GATE and REQUEST_FORCE_GATE
     * make the screen open MainActivity when it finishes.
     */
    const val REQUEST_LOGIN = 0x50
    const val REQUEST_LOGIN_GATE = 0x51
    const val REQUEST_DORMANCY =0x5A
    const val REQUEST_DORMANCY_GATE =0x5B
    const val REQUEST_FORCE_GATE = 0x64
  }

  /**
   * The SNS helpers are built with this activity at construction, before onCreate runs; initView
   * and initData use them through safe calls.
   */
  private var kakaoCallback: KakaoLoginHelper? = KakaoLoginHelper(this)
  private var naverCallback: NaverLoginHelper? = NaverLoginHelper(this)
  private var facebookCallback: FacebookLoginHelper? = FacebookLoginHelper(this)

  /**
   * Parsed in initData from the stored "LINKS" JSON; while it is null, WMP sign-in uses the fixed
   * URL and the mobileAuth extras are null.
   */
  private var links: ResLink? = null

  /**
   * Public and read by requestLogin and loadJoin; loadResultCode clears only the two SNS values,
   * so loginId and name survive a failed attempt.
   */
  var loginId: String? = null
  var name: String? = null
  var snsAccessToken: String? = null
  var snsUserKey: String? = null

  private var requestCode = REQUEST_LOGIN
  /**
   * Login method code: -1 means none chosen yet. Each button sets it before starting its flow. The
   * value goes into every login request and is stored as LOGIN_DIVISION on success.
   */
  private var division = -1

  override fun getLayoutRes(): Int { return R.layout.act_login }

  /**
   * initialize
   */
  override fun initView() {
    ivClose?.onClick { onBackPressed() }
    tvEmailLogin?.onClick {
      val intent = Intent(this, LoginEmailActivity::class.java)
      // The email screen gets this screen's mode and is started with the same code, so its result
      // lands in the REQUEST_LOGIN or gate branch of onActivityResult.
      intent.putExtra("REQUEST_CODE", requestCode)

      startActivityForResult(intent, requestCode)
    }

    ivWMPLogin?.onClick {
      division = 5
      val intent = Intent(this, BaseWebViewActivity::class.java)
      intent.putExtra("url", links?.signinWmp ?: "https://shopmall.example/signin")

      startActivityForResult(intent, requestCode)
    }

    ivKakaoLogin?.onClick {
      division = 3
      kakaoCallback?.let {
        // The callback is registered before the session opens so it receives the outcome;
        // onDestroy removes it again.
        Session.getCurrentSession().addCallback(it)
        Session.getCurrentSession().open(AuthType.KAKAO_TALK, this)
      }
    }

    ivNaverLogin?.onClick {
      division = 4
      naverCallback?.startLogin()
    }

    ivFacebookLogin?.onClick {
      division = 2
      facebookCallback?.login()
    }

    // The presenter must be set here because requestLogin calls getPresenter().
    val presenter = LoginPresenterImpl()
    presenter.setView(this)
    setPresenter(presenter)
  }

  override fun initData() {
    // Logging out of Kakao first means each visit starts a fresh Kakao session.
    kakaoCallback?.logout()
    naverCallback?.init()
    facebookCallback?.init()

    // If the caller sent no "REQUEST_CODE" extra, the screen behaves as REQUEST_LOGIN.
    requestCode = intent.getIntExtra("REQUEST_CODE", REQUEST_LOGIN)
    links = Gson().fromJson(PreferenceStore.getPreferencesString(this, "LINKS", "WMPO"), ResLink::class.java)
  }

  override fun onBackPressed() {
    // In forced-gate mode, pressing back clears the login state, marks the member uncertified and
    // returns to MainActivity.
    if (requestCode == REQUEST_FORCE_GATE) {
      PreferenceStore.setPreferencesInt(this, "IS_LOGIN", 0)
      PreferenceStore.deletePreferences(this, "MEMBER")
      PreferenceStore.setPreferencesBoolean(this, "IS_CERTIFICATED", false)

      val intent = Intent(this, MainActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      startActivity(intent)
      finish()
    } else super.onBackPressed()

    overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
  }

	/**
	 * Every exit path runs through finish, so the slide-down animation is always applied.
	 */
	override fun finish() {
		overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
		super.finish()
	}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
  }

  override fun loadErrorMessage(e: Throwable) {
    showLoading(false)
    // The throwable is not shown; the user only sees the generic error dialog.
    ErrorDialog.showErrorMessage(this, null, { })
  }

  override fun loadResultCode(result: ApiResult?) {
    showLoading(false)
    // Clears the SNS credentials and division so that a stale token cannot be resent on the next
    // attempt.
    snsUserKey = null
    snsAccessToken = null
    division = -1
    ResponseHandler.setResult(this, result)
  }

  /**
   * Checks run in this order: isActive == 0 opens DormancyActivity, then isValidAuth == 0 opens
   * DormancyPwActivity, then certificated == 0 opens the mobile-auth web view. Only when none of
   * these apply is login complete. A null response or null member stores nothing beyond the first
   * preferences.
   */
  override fun loadLogin(response: ResLogin?) {
    response?.let {
      PreferenceStore.setPreferencesInt(this@ActLogin, "IS_LOGIN", 1)
      it.token?.let { token -> PreferenceStore.setPreferencesString(this@ActLogin, "TOKEN", token) }
      PreferenceStore.setPreferencesInt(this@ActLogin, "LOGIN_DIVISION", division)
      it.member?.let { member ->
        PreferenceStore.setPreferencesString(this@ActLogin, "MEMBER", Gson().toJson(member))

        // The badge is on only when the member has a non-empty last notification id that differs
        // from the last id stored for the user.
        PreferenceStore.setPreferencesBoolean(this@ActLogin, "IS_NOTIFICATION_CENTER_BADGE_ENABLED",
                (!member.lastNotificationId.isNullOrEmpty() &&
                        member.lastNotificationId != PreferenceStore.getPreferencesString(this,"NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER")))
        PreferenceStore.setPreferencesBoolean(this@ActLogin, "LIKE_POPUP", it.likePopup)

        if (member.isActive == 0) {
          val intent = Intent(this@ActLogin, DormancyActivity::class.java)
          intent.putExtra("id", member.email)
          intent.putExtra("division", member.division)
          if (member.certificated == 0) {
            intent.putExtra("mobileAuth", links?.mobileAuth)
          }
          // This is repeated in each branch below: REQUEST_LOGIN maps to REQUEST_DORMANCY, and
          // both gate codes map to REQUEST_DORMANCY_GATE.
          if(requestCode ==REQUEST_LOGIN)
            startActivityForResult(intent,REQUEST_DORMANCY)
          else
            startActivityForResult(intent,REQUEST_DORMANCY_GATE)
        }
        else
          if(member.isValidAuth == 0) {
            val intent = Intent(this@ActLogin, DormancyPwActivity::class.java)
            if (member.certificated == 0) {
              intent.putExtra("mobileAuth", links?.mobileAuth)
            }

            if(requestCode ==REQUEST_LOGIN)
              startActivityForResult(intent,REQUEST_DORMANCY)
            else
              startActivityForResult(intent,REQUEST_DORMANCY_GATE)
          } else if (member.certificated == 0) {
          // The certified flag is set in the "WMPO" store before the auth page opens, not after
          // the page returns.
          PreferenceStore.setPreferencesBoolean(this, "IS_CERTIFICATED", true, "WMPO")

          val intent = Intent(this@ActLogin, BaseWebViewActivity::class.java)
          intent.putExtra("url", links?.mobileAuth)

          if(requestCode ==REQUEST_LOGIN)
            startActivityForResult(intent,REQUEST_DORMANCY)
          else
            startActivityForResult(intent,REQUEST_DORMANCY_GATE)
        } else when(requestCode) {
          REQUEST_LOGIN -> {
            setResult(Activity.RESULT_OK)
            // With REQUEST_LOGIN, onBackPressed calls super, which finishes and hands RESULT_OK to
            // the caller.
            onBackPressed()
          }
          REQUEST_LOGIN_GATE,REQUEST_FORCE_GATE -> {
            val intent = Intent(this@ActLogin, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
          }
        }
      }
    }
  }

  /**
   * Null fields are left out of the map; division is always sent, even when it is -1.
   */
  fun requestLogin() {
    val map = hashMapOf<String, Any>()
    map["division"] = division
    this.loginId?.let { map["loginId"] = it }
    this.snsAccessToken?.let { map["snsAccessToken"] = it }
    this.snsUserKey?.let { map["snsUserKey"] = it }
    getPresenter().requestLogin(map)
  }

  private fun trackJoin() {
    // Formats today's date as yyyy-MM-dd in the device's default locale.
    val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val date = formatter.format(Date())
    var properties = AppboyProperties()
    properties.addProperty("date", date)

    // Any other division, such as -1 or the email path, sends the event with no "type".
    when(division) {
      2 -> properties.addProperty("type", "facebook")
      3-> properties.addProperty("type", "kakao")
      4-> properties.addProperty("type", "naver")
      5 -> properties.addProperty("type", "shopmall")
    }

    Appboy.getInstance(this).logCustomEvent("join_membership", properties)
  }

  /**
   * The terms screen is started with 0x46 in REQUEST_LOGIN mode and with 0x47 in the gate modes;
   * onActivityResult handles each code in its own branch.
   */
  override fun loadJoin() {
    val intent = Intent(this@ActLogin, ActUseTerms::class.java)
    intent.putExtra("division", this@ActLogin.division)
    intent.putExtra("loginId", this@ActLogin.loginId)
    intent.putExtra("name", this@ActLogin.name)
    intent.putExtra("snsAccessToken", this@ActLogin.snsAccessToken)
    intent.putExtra("snsUserKey", this@ActLogin.snsUserKey)
    if(requestCode ==REQUEST_LOGIN)
      startActivityForResult(intent,0x46)
    else
      startActivityForResult(intent,0x47)
  }

  fun noEmail() {
    AlertDialog.Builder(this@ActLogin)
            .setMessage(getString(R.string.noEmailMsg))
            .setPositiveButton(getString(R.string.confirm)) { di, _ -> di.dismiss() }.show()
  }

  override fun onDestroy() {
    Session.getCurrentSession().removeCallback(kakaoCallback)
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The Kakao session gets the first chance at every result; if it consumes one, no other branch
    // runs.
    if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) return
    facebookCallback?.mCallbackManager?.onActivityResult(requestCode, resultCode, data)

    // Here requestCode is the child's code, which hides the field. In each branch,
    // RESULT_FIRST_USER stores "signinToken" as snsAccessToken and calls requestLogin again with
    // the current division.
    when (requestCode) {
      REQUEST_LOGIN -> {
        if (resultCode == Activity.RESULT_OK) {
          setResult(Activity.RESULT_OK, data)
          onBackPressed()
        }
        else if(resultCode == Activity.RESULT_FIRST_USER) {
          snsAccessToken = data?.getStringExtra("signinToken")
          requestLogin()
        }
      }
      REQUEST_LOGIN_GATE,REQUEST_FORCE_GATE ->{
        if(resultCode == Activity.RESULT_OK) {
          val intent = Intent(this@ActLogin, MainActivity::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          startActivity(intent)
          finish()
        }
        else if(resultCode == Activity.RESULT_FIRST_USER) {
          snsAccessToken = data?.getStringExtra("signinToken")
          requestLogin()
        }
      }
      // Join is tracked only on RESULT_OK, but any result other than RESULT_FIRST_USER is passed
      // to the caller and closes this screen.
      0x46 -> {
        if (resultCode == Activity.RESULT_FIRST_USER) {
          snsAccessToken = data?.getStringExtra("signinToken")
          requestLogin()
        }
        else {
          if (resultCode == Activity.RESULT_OK) trackJoin()
          setResult(resultCode, data)
          onBackPressed()
        }
      }
      0x47->{
        if(resultCode == Activity.RESULT_OK){
          trackJoin()
          val intent = Intent(this@ActLogin, MainActivity::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          startActivity(intent)
          finish()
        }
        else if(resultCode == Activity.RESULT_FIRST_USER) {
          snsAccessToken = data?.getStringExtra("signinToken")
          requestLogin()
        } else {
          // The result is set before onBackPressed; in forced-gate mode, back opens MainActivity
          // rather than returning to the caller.
          setResult(resultCode)
          onBackPressed()
        }
      }
      // Any result other than RESULT_FIRST_USER, including a cancel, is reported to the caller as
      // RESULT_OK with the child's data.
      REQUEST_DORMANCY -> {
        if(resultCode == Activity.RESULT_FIRST_USER) {
          snsAccessToken = data?.getStringExtra("signinToken")
          requestLogin()
        }
        else {
          setResult(Activity.RESULT_OK, data)
          onBackPressed()
        }
      }
      // Any result other than RESULT_FIRST_USER reopens MainActivity.
      REQUEST_DORMANCY_GATE -> {
        if(resultCode == Activity.RESULT_FIRST_USER) {
          snsAccessToken = data?.getStringExtra("signinToken")
          requestLogin()
        }
        else {
          val intent = Intent(this@ActLogin, MainActivity::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          startActivity(intent)
          finish()
        }
      }
      else -> {}
    }
  }
}
