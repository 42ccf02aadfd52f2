// Stand-in for Google Maps (Robolectric has no Google Play services, so the real MapView never calls back).
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
