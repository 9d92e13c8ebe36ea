/*
 * A single click listener serves three views of the filters report fragment, and the int given at
 * construction picks which one it handles. Case 0 shows the fragment's date picker dialog. Case 1
 * opens the Places autocomplete overlay, seeded with the current position text, through the
 * fragment's launcher. Any other value copies description, date, min amount and max amount from
 * the fragment's working copy into its filters, disables save and posts a back-press. All state
 * read or written belongs to the fragment, so it must be created and bound before a click arrives.
 */
package app.reports.filters;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.beltarex.bravoto.R;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;

import app.navigation2.BackPressed;
import app.binding2.BaseReportBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PickerClickListener implements View.OnClickListener {

    // Selects which view this listener handles: 0 date, 1 place search, otherwise save
    public final int offset;
    public final FiltersReportFragment fragment;

    /**
     * The same fragment can back several instances, one per view, each with its own offset.
     */
    public PickerClickListener(FiltersReportFragment fragment, int offset) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (offset) {

            case 0:
                FiltersReportFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DatePickerDialog datePickerDialog = this$0.datePickerDialog;
                // If the dialog has not been created yet, the tap does nothing.
                if (datePickerDialog != null) {
                    datePickerDialog.show();
                }
                return;

            case 1:
                FiltersReportFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                BaseReportBinding binding = this$02.binding;
                // Throws if the fragment's binding is null, such as after its view is destroyed.
                Intrinsics.checkNotNull(binding);
                String initQuery = null;
                // Text equal to the placeholder string means no place has been picked, so the
                // overlay opens with a null query; otherwise the chosen address is the starting
                // query.
                if (!Intrinsics.areEqual(binding.positionTextView.getText().toString(), this$02.getString(R.string.select))) {
                    BaseReportBinding binding2 = this$02.binding;
                    Intrinsics.checkNotNull(binding2);
                    initQuery = binding2.positionTextView.getText().toString();
                }
                // Only ID, ADDRESS and LAT_LNG are requested from the place result.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG)).setInitialQuery(initQuery).build(this$02.requireContext());
                // The picked place comes back through the callback registered with
                // filtersLauncher, not through this listener.
                this$02.filtersLauncher.launch(intent, null);
                return;

            default:
                FiltersReportFragment this$03 = this.fragment;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Fields are copied one at a time into the object returned by getFilters(), which
                // is fetched again before each assignment.
                FiltersReportBundle filters = this$03.getFilters();
                FiltersReportBundle filtersReportBundle = this$03.filtersWorkingCopy;
                // Each nested check rereads filtersWorkingCopy; a null at any step throws the
                // Kotlin uninitialized-property exception with that name instead of copying part
                // of the fields.
                if (filtersReportBundle != null) {
                    filters.description = filtersReportBundle.description;
                    FiltersReportBundle filters2 = this$03.getFilters();
                    FiltersReportBundle filtersReportBundle2 = this$03.filtersWorkingCopy;
                    if (filtersReportBundle2 != null) {
                        filters2.date = filtersReportBundle2.date;
                        FiltersReportBundle filters3 = this$03.getFilters();
                        FiltersReportBundle filtersReportBundle3 = this$03.filtersWorkingCopy;
                        if (filtersReportBundle3 != null) {
                            filters3.minAmount = filtersReportBundle3.minAmount;
                            FiltersReportBundle filters4 = this$03.getFilters();
                            FiltersReportBundle filtersReportBundle4 = this$03.filtersWorkingCopy;
                            if (filtersReportBundle4 != null) {
                                filters4.maxAmount = filtersReportBundle4.maxAmount;
                                BaseReportBinding binding3 = this$03.binding;
                                Intrinsics.checkNotNull(binding3);
                                // Save is disabled first, then BackPressed is pushed onto the
                                // navigation channel to leave the screen.
                                binding3.saveButton.setEnabled(false);
                                this$03.getNavigationChannel().onNext(BackPressed.INSTANCE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("filtersWorkingCopy");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("filtersWorkingCopy");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("filtersWorkingCopy");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("filtersWorkingCopy");
                throw null;

        }

    }
}
