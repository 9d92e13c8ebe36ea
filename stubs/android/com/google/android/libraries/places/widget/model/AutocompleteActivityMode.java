// Stand-in for Google Places Autocomplete, which the registry doesn't serve in a version that fits
// the app (only 6.x, which pulls Compose and a newer lifecycle set). See stubs/android/README.md.
package com.google.android.libraries.places.widget.model;

/** How the search screen is shown. The stand-in shows one plain screen for every mode. */
public enum AutocompleteActivityMode {
    OVERLAY
}
