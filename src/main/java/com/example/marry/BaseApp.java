package com.example.marry;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.marry.fastdata.FastData;
import com.example.marry.rongyun.message.LocationinfoRongMessage;
import com.example.marry.rongyun.message.TipsRongMessage;
import com.example.marry.rongyun.plugin.LocationPlugin;
import com.example.marry.rongyun.plugin.PhotoAlbumPlugin;
import com.example.marry.rongyun.plugin.ReportPlugin;
import com.example.marry.rongyun.plugin.TakePlugin;
import com.example.marry.rongyun.provider.LoctionMessageItemProvider;
import com.example.marry.rongyun.provider.TipMessageItemProvider;

import io.rong.imkit.RongIM;

/**
 * The application: keeps the instance that FastData and SizeUtil read, binds FastData's store
 * before any screen asks for the token, hands itself to utilcode (whose init provider is not
 * merged into this manifest) and sets up IM with the app's own message types, the providers that
 * draw them and the chat's plugins (相册, 拍摄, 地址, 举报).
 */
public class BaseApp extends Application {

    public static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        FastData.getInstance();
        RongIM.init(this);
        RongIM.getInstance().registerMessageType(LocationinfoRongMessage.class);
        RongIM.getInstance().registerMessageType(TipsRongMessage.class);
        RongIM.getInstance().registerMessageItemProvider(new LoctionMessageItemProvider());
        RongIM.getInstance().registerMessageItemProvider(new TipMessageItemProvider());
        RongIM.getInstance().addPluginModule(new PhotoAlbumPlugin());
        RongIM.getInstance().addPluginModule(new TakePlugin());
        RongIM.getInstance().addPluginModule(new LocationPlugin());
        RongIM.getInstance().addPluginModule(new ReportPlugin());
    }
}
