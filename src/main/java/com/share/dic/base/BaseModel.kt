/*
 * Open base class whose instances each get a replaceable ApiService from Apis.getInstanceGson().
 */
package com.share.dic.base

import com.example.marry.ApiService
import com.example.marry.http.Apis

open class BaseModel {

    var apiService: ApiService = Apis.getInstanceGson()
}
