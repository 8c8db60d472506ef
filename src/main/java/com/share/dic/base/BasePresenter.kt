/*
 * Open base presenter that keeps the BasePresenterView it must be constructed with.
 */
package com.share.dic.base

open class BasePresenter {

    var view: BasePresenterView


    constructor(view: BasePresenterView) {
        this.view = view
    }

}
