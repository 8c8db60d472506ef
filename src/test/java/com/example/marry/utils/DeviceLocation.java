package com.example.marry.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.example.marry.fastdata.FastData;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Puts the device (Robolectric's location and geocoder shadows) at a place, with consent and the
 * location permission given, for the screens that locate the member through GDLocationUtil.
 */
public final class DeviceLocation {

    public static void at(String province, String city, String addressLine) {
        FastData.setGreen(true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        // A Location's time is zero by default, so the fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        // The provider is enabled before the location is simulated on it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setAddressLine(0, addressLine);
        // The shadow is set on the same geocoder GDLocationUtil uses, so reverse geocoding returns
        // this one address.
        shadowOf(GDLocationUtil.geocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    /**
     * Waits for what a fix brings: AMap gives up on this host only after its own timeouts, so the
     * main looper's clock is moved on a second at a time.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // At most 120 rounds, moving the looper clock up to two minutes in all.
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                // The short real sleep lets work on other threads move on between steps of the
                // clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked once more, so a fix that arrives on the last step still passes.
        assertTrue("no location fix for " + what, condition.getAsBoolean());
    }
}
