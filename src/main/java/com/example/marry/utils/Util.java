package com.example.marry.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Small helpers shared by the screens.
 */
public class Util {

    /**
     * Inflates a layout on its own, e.g. the empty view of a list.
     */
    public static View getView(Context context, int layoutRes) {
        // With no parent, the layout_ attributes on the layout's root are ignored.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * Whether the app with this package name (WeChat, Alipay) is installed.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The fields as a JSON request body, for the calls that send a raw body.
     */
    public static RequestBody body(Map<String, String> map) {
        // Every value is a string, so the body is a flat JSON object of string fields.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        // The number is put into the URI as given, with no escaping.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when the context is not an activity: starting an activity from any other context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
