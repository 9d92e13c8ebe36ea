/*
 * Holds the views of the notes step of a missing-dog report form, the included toolbar binding and
 * the DortaToReportNotesViewModel they bind to. inflate creates fragment_missing_dog_report_notes
 * through DataBindingUtil, which returns the generated subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.report.notes.DortaToReportNotesViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding for the places form of a missing dog report. */
public abstract class PlacesFormBinding extends ViewDataBinding {

  public static final int BINDING_INDEX = 0;

  /**
   * Public and written by setViewModel in the subclass; the two text watchers there read it on
   * every text change.
   */
  public DortaToReportNotesViewModel form;
  public final FormToolbarBinding2 actionBar;
  public final Button continueButton;
  public final TextInputEditText nameInput;
  public final Button useLocationButton;

  /**
   * Only toolbar, continueBtn, input and useLocation are stored; both TextInputLayout parameters
   * are accepted and dropped.
   */
  public PlacesFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           FormToolbarBinding2 toolbar, TextInputLayout item, Button continueBtn,
                           TextInputEditText input, TextInputLayout name, Button useLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = toolbar;
    this.continueButton = continueBtn;
    this.nameInput = input;
    this.useLocationButton = useLocation;
  }

  public abstract void setViewModel(DortaToReportNotesViewModel form);

    public static PlacesFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.beltarex.bravoto.R.layout.fragment_missing_dog_report_notes, root, attachToRoot);
    }
}
