package com.torroro.ishop.m_commerce;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder. On a device, Play services turns a point into its address; Robolectric's
 * own shadow knows no address anywhere, so a delivery address placed on the map (MapsActivity)
 * never gets its country and can't be saved. This one knows the towns of the seed's world: a point
 * within 25 km of one gets its country, governorate and town; elsewhere there is no address, as
 * for open land.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static final Object[][] TOWNS = {
            {"Amman", 31.953587, 35.923295},
            {"Irbid", 32.5556, 35.85},
            {"Aqaba", 29.532, 35.006},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Object[] town : TOWNS) {
            float[] metres = new float[1];
            Location.distanceBetween(latitude, longitude, (double) town[1], (double) town[2], metres);
            if (metres[0] > 25000 || found.size() >= maxResults)
                continue;
            Address address = new Address(Locale.getDefault());
            address.setCountryName("Jordan");
            address.setCountryCode("JO");
            address.setAdminArea(town[0] + " Governorate");
            address.setLocality((String) town[0]);
            address.setAddressLine(0, town[0] + ", Jordan");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            found.add(address);
        }
        return found;
    }
}
