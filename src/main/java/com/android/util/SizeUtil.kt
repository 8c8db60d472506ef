/*
 * Converts between raw pixels and dp or sp units using the context's display metrics, defaulting
 * to the application instance. Each Int variant wraps its Float counterpart and adds 0.5 before
 * truncating.
 */
package com.android.util

import android.content.Context
import com.example.marry.BaseApp

object SizeUtil {

    /**
     * Divides by density, so at density 2.0 a 30 px value becomes 15 dp.
     */
    fun px2dp(pxValue: Float, context: Context = BaseApp.instance): Float {
        val density = context.resources.displayMetrics.density
        return pxValue / density
    }

    fun dp2px(dpValue: Float, context: Context = BaseApp.instance): Float {
        val density = context.resources.displayMetrics.density
        return dpValue * density
    }

    fun px2sp(pxValue: Float, context: Context = BaseApp.instance): Float {
        // scaledDensity also reflects the user's font size setting, so sp results change with that
        // setting while dp results do not.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return pxValue / fontScale
    }

    fun sp2px(spValue: Float, context: Context = BaseApp.instance): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return spValue * fontScale
    }

    /**
     * At density 3.0, 10 px gives 3.33 + 0.5 = 3.83, which truncates to 3.
     */
    fun px2dpInt(pxValue: Float, context: Context = BaseApp.instance): Int {
        return (px2dp(pxValue, context) + 0.5f).toInt()
    }


    fun dp2pxInt(dpValue: Float, context: Context = BaseApp.instance): Int {
        // The added 0.5 lets toInt round to nearest when it truncates; at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28.0, so 28. toInt truncates toward zero, so this rounds half up only for
        // non-negative inputs.
        return (dp2px(dpValue, context) + 0.5f).toInt()
    }

    fun px2spInt(pxValue: Float, context: Context = BaseApp.instance): Int {
        return (px2sp(pxValue, context) + 0.5f).toInt()
    }

    fun sp2pxInt(spValue: Float, context: Context = BaseApp.instance): Int {
        return (sp2px(spValue, context) + 0.5f).toInt()
    }

}
