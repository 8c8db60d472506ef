package com.example.marry;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.marry.fastdata.FastData;
import com.example.marry.rongyun.message.LocationinfoRongMessage;
import com.example.marry.rongyun.message.TipsRongMessage;

import io.rong.imkit.RongIM;

/**
 * The application: keeps the instance that FastData and SizeUtil read, binds FastData's store
 * before any screen asks for the token, hands itself to utilcode (whose init provider is not
 * merged into this manifest) and sets up IM with the app's own message types.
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
        RongIM.init(this);
        RongIM.getInstance().registerMessageType(LocationinfoRongMessage.class);
        RongIM.getInstance().registerMessageType(TipsRongMessage.class);
    }
}
