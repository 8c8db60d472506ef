/*
 * Gets a single location with its address and hands it to a MyLocationListener. Both public entry
 * points run the same locate path: it sets the AMap privacy flags, starts a one-shot AMap request,
 * and starts a timer on the main thread. Whichever of the AMap answer or the timer fires first
 * wins, and the other is ignored. When AMap fails or stays silent, fromDevice takes the first
 * last-known device location and fills in its address through a shared, lazily built Geocoder. If
 * locate or fromDevice throws, or no enabled provider has a last location, the listener is never
 * called.
 */
package com.example.marry.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.example.marry.BaseApp;
import com.example.marry.fastdata.FastData;

import java.util.List;
import java.util.Locale;

/**
 * One location fix with its address, from AMap; where AMap gives no fix, from the device's own
 * last known location and geocoder. Nothing is located before the privacy consent.
 */
public class GDLocationUtil {

    /**
     * 30 seconds to wait for AMap before falling back to the device.
     */
    private static final long WAIT_MS = 30_000;
    /**
     * Built on first use and then reused by every caller, including geocoder() callers in this
     * package.
     */
    private static Geocoder geocoder;

    public interface MyLocationListener {
        void result(AMapLocation aMapLocation);
    }

    public static void getLocation(MyLocationListener listener) {
        locate(listener);
    }

    /**
     * The same fix; its callers read the province from it.
     */
    public static void getCurrentLocation(MyLocationListener listener) {
        locate(listener);
    }

    private static void locate(MyLocationListener listener) {
        Context context = BaseApp.getInstance();
        // Both privacy calls must come before the client is built; when getGree is false the
        // client constructor throws, the catch below logs it, and the listener is not called.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, FastData.getGree());
        try {
            AMapLocationClient client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One fix and then stop, with the address filled in, so the answer carries the
            // province and city.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            // AMap at times never answers a request (no key, no network): after WAIT_MS the
            // device's own location answers instead, and a late AMap answer is dropped.
            Handler handler = new Handler(Looper.getMainLooper());
            // A one-element array, because the lambdas can only capture effectively final locals
            // and still need to flip this flag.
            boolean[] answered = {false};
            Runnable noAnswer = () -> {
                answered[0] = true;
                client.onDestroy();
                fromDevice(context, listener);
            };
            client.setLocationListener(location -> {
                // The timer already fired and fromDevice answered, so this late fix is dropped.
                if (answered[0]) {
                    return;
                }
                answered[0] = true;
                handler.removeCallbacks(noAnswer);
                client.onDestroy();
                // Error code 0 is AMap's success; a null location or any nonzero code goes to the
                // device fallback.
                if (location != null && location.getErrorCode() == 0) {
                    listener.result(location);
                } else {
                    fromDevice(context, listener);
                }
            });
            client.startLocation();
            // Posted after startLocation; noAnswer runs on the main looper.
            handler.postDelayed(noAnswer, WAIT_MS);
        } catch (Exception e) {
            // Any failure, such as the constructor throwing without consent, ends here and nothing
            // reaches the listener.
            Log.i("TAG", "location: " + e.getMessage());
        }
    }

    /**
     * Locale.CHINA asks the geocoder for address text in Chinese; the first context passed in is
     * the one kept.
     */
    static Geocoder geocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context, Locale.CHINA);
        }
        return geocoder;
    }

    private static void fromDevice(Context context, MyLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers, in the order the system lists them; the first one with a
            // last fix is used, however old it is.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    AMapLocation location = new AMapLocation(last);
                    // At most one address is asked for; a missing permission or a geocoder
                    // IOException falls to the catch below.
                    List<Address> found = geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        location.setProvince(found.get(0).getAdminArea());
                        location.setCity(found.get(0).getLocality());
                        location.setAddress(found.get(0).getAddressLine(0));
                    }
                    // Sent even when geocoding found nothing, in which case the province, city and
                    // address are left unset.
                    listener.result(location);
                    return;
                }
            }
        } catch (Exception e) {
            // A failure here is only logged, and the listener is not called.
            Log.i("TAG", "location: " + e.getMessage());
        }
    }
}
