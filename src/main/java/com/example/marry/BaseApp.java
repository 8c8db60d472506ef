package com.example.marry;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.marry.fastdata.FastData;

/**
 * The application: keeps the instance that FastData and SizeUtil read, binds FastData's store
 * before any screen asks for the token, and hands itself to utilcode (whose init provider is not
 * merged into this manifest).
 */
public class BaseApp extends Application {

    public static BaseApp instanse;

    public static BaseApp getInstanse() {
        return instanse;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instanse = this;
        Utils.init(this);
        FastData.getInstance();
    }
}
