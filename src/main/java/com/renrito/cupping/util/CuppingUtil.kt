/*
 * Stateless helpers kept in a companion object, so callers use them without creating an instance.
 * The number formatters feed into convertNumberToDecimalFormat, which strips commas and regroups
 * the digits for the price, point and count strings. The validators remove dashes before they
 * check anything. The scroll helpers act only on the views passed in. setScrollPositionTo depends
 * on accumulateOffset to climb the parent chain until it reaches the scroll view.
 */
package com.renrito.cupping.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.location.Location
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.network.response.ResPoint
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * CUPPING 프로젝트 Helper 클래스
 */
class CuppingUtil {

    companion object {

        /**
         * dp 출력
         */
        fun getDimension(context: Context, dpValue: Float): Int {
            // applyDimension multiplies the dp value by the display density, and toInt truncates
            // the result; at density 1.5, 3dp gives 4.5, which becomes 4 px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
                .toInt()
        }

        /**
         * String to Color
         */
        fun convertStringToColor(code: String): Int {
            // Only an empty code falls back to white; any other malformed code goes to
            // Color.parseColor, which throws IllegalArgumentException.
            if (code.isEmpty()) {
                return Color.parseColor("#ffffff") // 기본 white
            }
            return Color.parseColor(code)
        }

        /**
         * 입력된 수를 decimalFormat에 의해 ","로 구분되도록 문자열 변환 처리
         */
        fun convertNumberToDecimalFormat(number: String): String {
            val value = number.trim()
            if (value.isEmpty()) {
                return "0" // 공백일 경우 숫자 0으로 처리
            }
            val double: Double = value.replace(",", "").toDouble()
            // The pattern groups digits by thousands and shows no fraction, rounding half-even, so
            // "1234567.6" becomes "1,234,568" and "-1500" becomes "-1,500".
            val decimalFormat = DecimalFormat("###,###").format(double)

            return decimalFormat
        }

        /**
         * 가격 문자열 출력
         */
        fun convertPriceToString(context: Context, price: Int, isFree: Boolean): String {
            // The price is grouped before it goes into either string resource, so 3500 is inserted
            // as "3,500".
            val priceString = convertNumberToDecimalFormat(price.toString())
            // The discounted form ("-500원") is used only when the price is positive.
            if (isFree && price > 0) {
                return context.getString(R.string.text_cart_18, priceString)
            }
            return context.getString(R.string.text_cart_8, priceString)
        }

        /**
         * 포인트 + 단위 문자열 출력
         */
        fun getPointWithUnit(point: String, unit: String): String {
            // An empty point returns the literal "0P" and ignores the unit argument; otherwise
            // ("12000", "P") gives "12,000P".
            if (point.isEmpty()) {
                return "0P"
            }
            val pointString = convertNumberToDecimalFormat(point)
            return "$pointString$unit"
        }

        /**
         * 현재 선택된 주소와 입력된 주소 다를 경우 검증 로직
         */
        fun isAddressChanged(latitude: Double, longitude: Double, context: Context): Boolean {
            // If no address is stored, this returns false, so callers treat the address as
            // unchanged. The coordinates are compared with exact double equality.
            val currentAddress = AddressManager.getCurrentAddress(context) ?: return false

            val currentLatitude = currentAddress.latitude
            val currentLongitude = currentAddress.longitude
            return latitude != currentLatitude || longitude != currentLongitude
        }

        /**
         * 생년월일 검증 로직
         */
        fun isValidBirthDateWithDashes(number: String, dateFormat: String): Boolean {
            val format = SimpleDateFormat(dateFormat, Locale.getDefault())
            // Non-lenient parsing makes out-of-range fields such as month 13 fail instead of
            // rolling over. Because dashes are stripped, the pattern should be dash-free, such as
            // "yyyyMMdd". parse(String) reads from the start of the text and does not have to
            // consume all of it.
            format.isLenient = false
            try {
                val value = number.trim().replace("-", "")
                format.parse(value)
            } catch (e: ParseException) {
                return false
            }
            return true
        }

        /**
         * 사업자승인번호 개수 유무 검증 로직
         */
        fun isValidBusinessCashReceiptNumberWithDashes(number: String): Boolean {
            val value = number.trim().replace("-", "")
            // Only the digit count is checked: "123-45-67890" strips to 10 characters and passes.
            return value.length >= 10
        }

        /**
         * 휴대폰번호 유효 검증 로직
         */
        fun isValidMobileNumberWithDashes(number: String): Boolean {
            val value = number.trim().replace("-", "")
            // The number must start with 01, then have 0, 1 or 6–9, then three or four digits,
            // then four digits, giving 10 or 11 digits; "010-1234-5678" becomes "01012345678",
            // which matches.
            val regex = "^01(?:0|1|[6-9])(?:\\d{3}|\\d{4})\\d{4}$"
            return Pattern.compile(regex).matcher(value).matches()
        }

        /**
         * RecyclerView 최상단 이동
         */
        fun setScrollTop(recyclerView: RecyclerView?) {
            if (recyclerView != null) {
                // The layout manager must be a LinearLayoutManager or a subclass, or the cast
                // throws ClassCastException.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val currentFirstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // When the list is far down, it jumps to position 4 first so the animated scroll
                // stays short; if the first visible item is 30, the list jumps to 4 and then
                // glides to 0.
                if (currentFirstVisibleItem > 4) {
                    recyclerView.scrollToPosition(4)
                    recyclerView.smoothScrollToPosition(0)
                } else {
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        }

        /**
         * 카운팅 문자열 리턴
         * (글쓰기의 글자 수 등)
         */
        fun getTextCount(letters: String, totalCount: String): String {
            // The count is the number of UTF-16 chars, and totalCount is used as given, so
            // ("hello", "100") gives "5/100".
            val textLength = String.format("%d", letters.length)
            return "$textLength/$totalCount"
        }

        /**
         * 설정된 limit 값에 따라 정수형을 문자열로 리턴 (예: 10000 -> 9999+)
         */
        fun setCountToStringWithLimit(count: Int, limit: Int = 9999): String {
            // The limit itself is allowed: 9999 formats as "9,999", while 10000 gives "9999+" with
            // no comma.
            return if (count > limit) {
                "$limit+"
            } else {
                convertNumberToDecimalFormat(count.toString())
            }
        }

        /**
         * 스크롤뷰 안의 특정 뷰 위치로 스크롤 이동
         */
        fun setScrollPositionTo(scrollView: NestedScrollView, view: View) {
            val pos = Point()
            // Accumulation starts from the view's own parent; pos.x is summed as well, but only
            // pos.y is used to scroll.
            accumulateOffset(scrollView, view.parent, view, pos)
            scrollView.smoothScrollTo(0, pos.y)
        }

        /**
         * 부모 뷰를 따라 올라가며 scrollView 기준 좌표를 누적
         */
        private fun accumulateOffset(scrollView: ViewGroup, parent: ViewParent, view: View, point: Point) {
            // Each call adds the child's left and top, which are relative to its parent, and stops
            // once that parent is the scroll view. The view must therefore be a descendant of
            // scrollView.
            val sv = parent as ViewGroup
            point.x += view.left
            point.y += view.top
            if (sv == scrollView) {
                return
            }
            accumulateOffset(scrollView, sv.parent, sv, point)
        }

        /**
         * 두 위도/경도 사이의 거리 측정 (단위: m)
         */
        fun getLocationDistance(currentLatitude: Double, currentLongitude: Double, markerLatitude: Double, markerLongitude: Double): Float {
            val results = FloatArray(1)
            // distanceBetween writes the distance in meters into results[0]; a size-1 array is
            // enough when no bearings are needed.
            Location.distanceBetween(currentLatitude, currentLongitude, markerLatitude, markerLongitude, results)
            return results[0]
        }

        /**
         * 현재 주문 가능 포인트 설정 로직
         */
        fun getPointPrice(orderTotalPrice: Int, usedPoint: String?, point: ResPoint?): Int {
            // Clamp example: "5,000" requested with a 3,000 balance and a 2,000 order gives 3000
            // and then 2000. A null point counts as a zero balance and returns 0.
            if (usedPoint.isNullOrEmpty()) {
                return 0
            }
            var currentUsedPoint = usedPoint.replace(",", "").toInt()
            val remainPoints = point?.remainAmount.let { if (it.isNullOrEmpty()) "0" else it.toString() }.replace(",", "").toInt()
            if (currentUsedPoint > remainPoints) {
                currentUsedPoint = remainPoints
            }
            if (currentUsedPoint > orderTotalPrice) {
                currentUsedPoint = orderTotalPrice
            }
            return currentUsedPoint
        }

        /**
         * 어플리케이션의 현재 버전 명칭 반환
         */
        fun getApplicationVersionName(context: Context): String {
            return try {
                // If the package is not found, the result is an empty string.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * 토스트 메시지 보여주기
         */
        fun makeToast(context: Context,msg:String){
            // The toast uses the short duration and is shown as soon as it is created.
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
        }
    }
}
