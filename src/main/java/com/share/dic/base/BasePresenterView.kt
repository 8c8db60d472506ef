/*
 * View contract giving presenters the hosting AppCompatActivity and a place to hand nullable
 * RxJava Disposables.
 */
package com.share.dic.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.Disposable

interface BasePresenterView {

    fun getCurrentActivity(): AppCompatActivity
    fun addDisposable(disposable: Disposable?)
}
