// Stand-in for Google Places Autocomplete, which the registry doesn't serve in a version that fits
// the app (only 6.x, which pulls Compose and a newer lifecycle set). See stubs/android/README.md.
package com.google.android.libraries.places.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;

/**
 * The search screen: the place's address is typed in, with its latitude and longitude. When these
 * are left empty, the device's last known location is used. The result carries only the fields the
 * caller asked for.
 */
public class AutocompleteActivity extends Activity {

    EditText addressInput;
    EditText latitudeInput;
    EditText longitudeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressInput = new EditText(this);
        addressInput.setHint("Address");
        addressInput.setText(getIntent().getStringExtra(Autocomplete.EXTRA_QUERY));
        latitudeInput = coordinateInput("Latitude");
        longitudeInput = coordinateInput("Longitude");
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWithPlace());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(addressInput);
        layout.addView(latitudeInput);
        layout.addView(longitudeInput);
        layout.addView(done);
        setContentView(layout);
    }

    private EditText coordinateInput(String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return input;
    }

    void finishWithPlace() {
        ArrayList<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        Intent data = new Intent();
        if (fields.contains(Place.Field.ADDRESS.name())) {
            data.putExtra(Autocomplete.EXTRA_ADDRESS, addressInput.getText().toString());
        }
        if (fields.contains(Place.Field.LAT_LNG.name())) {
            String latitude = latitudeInput.getText().toString().trim();
            String longitude = longitudeInput.getText().toString().trim();
            if (!latitude.isEmpty() && !longitude.isEmpty()) {
                data.putExtra(Autocomplete.EXTRA_LAT, Double.parseDouble(latitude));
                data.putExtra(Autocomplete.EXTRA_LNG, Double.parseDouble(longitude));
            } else {
                Location location = lastKnownLocation();
                if (location != null) {
                    data.putExtra(Autocomplete.EXTRA_LAT, location.getLatitude());
                    data.putExtra(Autocomplete.EXTRA_LNG, location.getLongitude());
                }
            }
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The newest fix any provider holds, or null without the location permission or a fix. */
    private Location lastKnownLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
