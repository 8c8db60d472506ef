/*
 * Chat-extension plugin that opens the report screen for the current conversation target. The
 * context saved in obtainDrawable is cast to Activity to start that screen, so obtainDrawable must
 * run first and must receive an Activity.
 */
package com.example.marry.rongyun.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.marry.R;
import com.example.marry.activity.ReportActivity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class ReportPlugin implements IPluginModule {
    /**
     * Saved in obtainDrawable and used in onClick as the Activity that launches the report screen.
     */
    private Context context;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(R.mipmap.icon_lt_jb);
        return drawable;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension,int index) {
        // The screen receives the target id under the key "id", read again from the extension,
        // together with a fixed "video" type.
        targetId = extension.getTargetId();
        Bundle bundle=new Bundle();
        bundle.putString("id",extension.getTargetId());
        bundle.putString("type","video");
        ActivityUtils.startActivity(bundle,(Activity)context,
                ReportActivity.class);
    }
    @Override
    public String obtainTitle(Context context) {
        return "举报";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
