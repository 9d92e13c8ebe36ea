// Stand-in for Google Places Autocomplete, which the registry doesn't serve in a version that fits
// the app (only 6.x, which pulls Compose and a newer lifecycle set). See stubs/android/README.md.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the search screen ({@link AutocompleteActivity}) and reads the picked place back from its
 * result intent.
 */
public final class Autocomplete {

    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_QUERY = "places.query";
    static final String EXTRA_ADDRESS = "places.address";
    static final String EXTRA_LAT = "places.lat";
    static final String EXTRA_LNG = "places.lng";

    private Autocomplete() {
    }

    /** The place in a result intent of the search screen. */
    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_LAT) && intent.hasExtra(EXTRA_LNG)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0.0), intent.getDoubleExtra(EXTRA_LNG, 0.0));
        }
        return new Place(intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    public static final class IntentBuilder {
        private final List<Place.Field> fields;
        private String initialQuery;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        /** Text the search field starts with. */
        public IntentBuilder setInitialQuery(String query) {
            this.initialQuery = query;
            return this;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putStringArrayListExtra(EXTRA_FIELDS, names)
                    .putExtra(EXTRA_QUERY, initialQuery);
        }
    }
}
