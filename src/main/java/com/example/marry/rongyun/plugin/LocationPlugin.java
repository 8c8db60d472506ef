/*
 * Chat-extension plugin that shows an address icon and title and, when tapped, asks for a one-off
 * location fix and then opens the address picker for the current conversation partner.
 * obtainDrawable must run before onClick, because it is where the context used to start the picker
 * gets stored.
 */
package com.example.marry.rongyun.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.example.marry.R;
import com.example.marry.amp.ChooseAddressActivity;
import com.example.marry.utils.GDLocationUtil;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class LocationPlugin implements IPluginModule {

    /**
     * Set by obtainDrawable and cast to Activity in onClick, so the kit must pass an Activity
     * context there.
     */
    private Context context;

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(R.mipmap.icon_lt_address);
        return drawable;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension,int index) {

        // The picker opens only once the location callback fires. The fix itself is not forwarded;
        // the bundle carries only the isshet flag and the conversation target id.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                Bundle bundle=new Bundle();
                bundle.putBoolean("isshet",true);
                bundle.putString("targetId", extension.getTargetId());
                ActivityUtils.startActivity(bundle,(Activity)context,
                        ChooseAddressActivity.class);
            }
        });

    }

    @Override
    public String obtainTitle(Context context) {
        return "地址";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
