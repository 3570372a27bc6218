/*
 * Receives Firebase Cloud Messaging tokens and messages. A new token is stored in preferences,
 * handed to Braze and registered with the server through an Rx call whose disposable sits in a
 * composite that onDestroy clears. Incoming messages go to Braze when it recognises them. Other
 * messages are shown as a local notification that opens SplashActivity with the message's deep
 * link, and they may also send a broadcast to refresh alarms. Notifications use the framework
 * builder on Android O and later and NotificationCompat below it.
 */
package com.renrito.cupping.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.appboy.Appboy
import com.appboy.AppboyFirebaseMessagingService
import com.appboy.configuration.AppboyConfig
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renrito.cupping.AppContextHolder
import com.renrito.cupping.R
import com.renrito.cupping.api.service.PushSettingApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.screen.splash.activity.SplashActivity
import com.renrito.cupping.util.PreferenceStore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class CuppingFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Replaced on each token registration and cleared in onDestroy.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    private fun notificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    override fun onDestroy() {
        mCompositeDisposable?.clear()
        mCompositeDisposable = null
        super.onDestroy()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        registerToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Braze 푸시는 Braze 에서 처리
        if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            // After Braze has handled the message, its default notification channel name is set
            // from the app's channel id string.
            Appboy.configure(
                this,
                AppboyConfig.Builder().setDefaultNotificationChannelName(getString(R.string.app_notification_channel_id))
                    .build()
            )
            // 그 외의 푸시는 직접 알림으로 표시
        } else {
            remoteMessage.data.let {
                val title = it["title"]
                val body = it["body"]
                // A missing deepLink becomes an empty string, and enableBadge counts only when it
                // is exactly "true"; title and body may stay null.
                val deepLink = it["deepLink"] ?: ""
                val enableBadge = it["enableBadge"] ?: "false"
                val intent = Intent(AppContextHolder.context, SplashActivity::class.java)
                    .apply {
                        data = Uri.parse(deepLink)
                        // CLEAR_TASK together with NEW_TASK clears any existing task before
                        // SplashActivity starts as its root.
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                // The current time in milliseconds, truncated to Int, is both the notification id
                // and the PendingIntent request code, so messages arriving at different
                // milliseconds get separate notifications.
                showNotification(title, body, System.currentTimeMillis().toInt(), intent)
                if (enableBadge == "true")
                    refreshAlarm()
            }
        }
    }

    private fun registerToken(token: String?) {
        mCompositeDisposable = CompositeDisposable()
        // A null token stores and registers nothing, though the composite has already been
        // replaced.
        token?.let {
            PreferenceStore.setPreferencesString(this, "FCM_TOKEN", it)
            Appboy.getInstance(this).registerAppboyPushMessages(token)
            // The server call sends the token with the stored device id and push-enable flag; its
            // results and errors are ignored.
            mCompositeDisposable?.add(
                ApiClients.ticketClient.create(PushSettingApi::class.java)
                    .pushRegister(
                        token,
                        PreferenceStore.getPreferencesString(this, "DEVICE_ID"),
                        PreferenceStore.getPreferencesInt(this, "ENABLE_PUSH")
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                        override fun onComplete() {
                        }

                        override fun onNext(t: BaseResponse<Any>) {
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            )
        }
    }

    private fun refreshAlarm() {
        // Only receivers that hold PERMISSION get this broadcast.
        sendBroadcast(Intent(REFRESH_ALARM), PERMISSION)
    }

    private fun showNotification(
        title: String?, body: String?, notificationId: Int, intent: Intent
    ) {
        val appContext = AppContextHolder.context
        // FLAG_UPDATE_CURRENT lets a matching existing PendingIntent take this intent's extras;
        // with the time-based request code, a match is rare.
        val pendingIntent = PendingIntent.getActivity(
            appContext, notificationId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        // From O on, the framework builder with the channel id is used; below O,
        // NotificationCompat adds default vibration, which on O and later is governed by the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = Notification.Builder(
                appContext,
                getString(R.string.app_notification_channel_id)
            )
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.appicon_aos_statusbar)
                .setStyle(Notification.BigTextStyle().bigText(body))
            notificationManager(appContext).notify(notificationId, builder.build())
        } else {
            val builder = NotificationCompat.Builder(
                appContext,
                getString(R.string.app_notification_channel_id)
            )
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.appicon_aos_statusbar)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            notificationManager(appContext).notify(notificationId, builder.build())
        }
    }

    companion object {
        /**
         * The permission that receivers of the refresh broadcast must hold, and the action name it
         * is sent with.
         */
        const val PERMISSION = "com.renrito.cupping.REFRESH_PERMISSION"
        const val REFRESH_ALARM = "REFRESH_ALARM"
    }

}
