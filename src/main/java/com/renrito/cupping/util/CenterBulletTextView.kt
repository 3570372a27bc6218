/*
 * A TextView that takes its left compound drawable on every draw and places it according to the
 * line count. On one line it leaves the drawable as a normal compound drawable. On several lines
 * it draws the drawable once more, at bounds offset by a value computed from the line height and
 * the view height.
 */
package com.renrito.cupping.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 텍스트가 여러 줄일 때 왼쪽 bullet을 직접 그려 위치를 조정하는 TextView
 */
internal class CenterBulletTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private fun drawBullet(bullet: Drawable?, canvas: Canvas?) {
        if (text.isNullOrEmpty()) return
        if (bullet == null) return

        // The offset is half the line height minus half the view height, and it is applied to both
        // the top and the bottom bounds, so the drawable keeps its intrinsic size.
        if (lineCount != 1) {
            val verticalCenter = lineHeight / 2 - this.height / 2

            bullet.setBounds(0, verticalCenter, bullet.intrinsicWidth, bullet.intrinsicHeight + verticalCenter)
            if (canvas != null) {
                canvas.save()
                bullet.draw(canvas)
                canvas.restore()
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(bullet, null, null, null)
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // compoundDrawables is ordered left, top, right, bottom, so index 0 is the left bullet.
        val leftDrawable: Drawable? = compoundDrawables[0]
        drawBullet(leftDrawable, canvas)
    }
}
