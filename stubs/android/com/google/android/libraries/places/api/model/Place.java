// Stand-in for Google Places Autocomplete, which the registry doesn't serve in a version that fits
// the app (only 6.x, which pulls Compose and a newer lifecycle set). See stubs/android/README.md.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A place picked in the search screen: only the fields that were asked for are set. */
public final class Place {

    /** The fields a caller asks to get back with the place. */
    public enum Field {
        ID,
        ADDRESS,
        LAT_LNG
    }

    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
