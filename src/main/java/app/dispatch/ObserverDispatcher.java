/*
 * Routes LiveData emissions, tab-label requests and activity results from many screens through one
 * class. Each constructor stores a target and a fixed kind code, and each callback casts target
 * back to the type that code implies before acting on it. onChanged switches on kind to pick a
 * handler, onConfigureTab handles kind 10 and otherwise treats target as a HomeFragment, and
 * onActivityResult always treats target as a FiltersReportFragment. Many onChanged handlers react
 * to just one event subclass, and several write a fresh base event back into their source LiveData
 * so that the same event is not acted on twice.
 */
package app.dispatch;

import android.content.Intent;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.addtreatment.AddTreatmentFragment;
import app.auth.signup.SignUpWithEmailViewModel;
import scandevice.ActionViewModel;
import scandevice.ResourceIds;
import app.breed.AddBreed;
import app.breed.BreedEvent;
import app.carousel.ImagesCarouselFragment;
import app.carousel.UrlImage;
import app.characters.AddCharacter;
import app.characters.CharacterEvent;
import kotlin.jvm.internal.Intrinsics;
import app.contentdetail.ContentDetailFragment;
import app.content.Content;
import app.model.Image;
import androidx.core.os.BundleKt;
import app.dialog.BookletViewModel;
import app.dialog.UnlinkProfileDialog;
import app.disciplines.AddDiscipline;
import app.disciplines.DisciplineEvent;
import dorlanix.DogEvent;
import dorlanix.ShareDog;
import dorlanix.ShowSubOwners;
import dogs.detail.DogInfoFragment;
import app.dogs.detail.DogDetailViewModel;
import app.dogs.detail.DeviceEvent;
import app.dogs.detail.DogDetailDevicesFragment;
import app.dogs.detail.DogDeviceViewModel;
import app.dogs.detail.PromptDeviceDelete;
import app.dogs.share.DogSubOwnersFragment;
import app.dogs.viewmodel.DogsListFragment;
import app.dogs.viewmodel.DogListViewModel;
import app.dogs.viewmodel.HomeFragment;
import app.dogs.ui2.FeedingActivity;
import app.list.presentation.BravoToListFragment;
import app.list.presentation.BravoToListViewModel;
import app.scan2.DogBannerViewModel;
import app.scan2.ScanCodeCoroutine;
import app.scan2.ScanFragment;
import app.presentation.util.PresentationUtilsKt;
import android.app.Activity;
import bravoto.reports.detail.BravoToReportDetailsViewModel;
import bravoto.reports.detail.FlagDogAsFoundContinuationKt;
import bravoto.reports.detail.ReportDetailsAction;
import bravoto.reports.detail.ReportMissingDetailsFragment;
import bravoto.reports.detail.ShowMarkAsFoundDialog;
import app.reports.filters.FiltersReportFragment;
import app.scan.DeviceScanned;
import app.scan.ScanEvent;
import app.support.Pair;
import app.tagpicker.ChipCodeActivity;
import app.tagpicker.TagPickerViewModel;
import ui.calendar.CalendarFragment;
import ralbetix.RalbeTixFragment;
import app.util.UiExtensionsKt;
import app.util2.ModifyPwdViewModel;

import com.beltarex.bravoto.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;


/**
 * One object serves many unrelated callbacks. The constructor fixes kind and the matching target
 * type, and every method casts target according to that kind. Calling a method that doesn't belong
 * to the instance's kind, such as execute on a kind 0 instance, fails with ClassCastException.
 * Kind values run from 2 to 23, one per constructor (0, 1, 16, 19 and 24 to 29 wait in src/pending).
 */
public final class ObserverDispatcher implements Observer, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {

    /**
     * Handler code read by both switch statements. Only the constructors write it, and each pairs
     * it with one target type, so kind and the runtime type of target always agree for a given
     * instance.
     */
    private final int kind;
    /**
     * The screen, activity or view model the callbacks act on. Its runtime type is the
     * constructor's parameter type, and every handler casts it back to that type before use.
     */
    private final Object target;


    /**
     * Completes the place picker for the report filters. The picked address is shown in the
     * position field and stored in the working copy of the filters, the coordinates fill the two
     * amount fields, and the save button is enabled so that the edited filters can be stored.
     */
    @Override
    public void onActivityResult(Object object) {
        FiltersReportFragment fragment = (FiltersReportFragment) target;
        ActivityResult result = (ActivityResult) object;
        // Cancelled or failed results leave the filters and the save button untouched, and so
        // does an OK result with no data intent.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        // Autocomplete reads the chosen Place out of the data intent that the picker returned.
        Place place = Autocomplete.getPlaceFromIntent(result.getData());
        fragment.binding.positionTextView.setText(place.getAddress());
        // The place's lat goes to minAmount and its lon to maxAmount; a place without
        // coordinates clears both.
        LatLng latLng = place.getLatLng();
        // description gets the same address text the position field shows, so the stored filter
        // and the screen agree.
        fragment.filtersWorkingCopy.description = place.getAddress();
        // For a place at latitude 45.46 and longitude 9.19, maxAmount becomes 9.19 and minAmount
        // becomes 45.46.
        fragment.filtersWorkingCopy.maxAmount = latLng == null ? null : Double.valueOf(latLng.longitude);
        fragment.filtersWorkingCopy.minAmount = latLng == null ? null : Double.valueOf(latLng.latitude);
        // Save is enabled only on this path, so a cancelled pick never enables it here.
        fragment.binding.saveButton.setEnabled(true);
    }



    /**
     * Labels the tab at position i. Position 0 gets the first string and every other position gets
     * the second, so a third tab would repeat the second label.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab gVar, int i) {
        switch (kind) {
            case 10:
                // For AddTreatmentFragment, position 0 shows new_vaccination and any other
                // position shows new_antiparassitarie.
                Fragment this$0 = (AddTreatmentFragment) target;
                gVar.setText(this$0.getString(i == 0 ? R.string.new_vaccination : R.string.new_antiparassitarie));
                return;
            // Any kind other than 10 lands here and casts target to HomeFragment. For kind 13,
            // position 0 is labelled my_dogs and the rest shared_dogs.
            default: //case 13
                Fragment this$02 = (HomeFragment) target;
                gVar.setText(this$02.getString(i == 0 ? R.string.my_dogs : R.string.shared_dogs));
                return;
        }
    }

    /**
     * Kinds 10, 13, 22 and 24 to 29 have no branch here. They reach the default, which casts
     * target to ScanFragment and is meant for kind 23.
     */
    @Override
    public void onChanged(Object object) {
        // Each case casts object to the type its LiveData emits. A value of another type throws
        // ClassCastException before any work is done.
        switch (kind) {
            case 2:
                SignUpWithEmailViewModel this$2 = (SignUpWithEmailViewModel) target;
                String it3 = (String) object;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                // Each emitted password text is scored by evaluatePassword, and the score replaces
                // the current formState value, so the form state follows every emission.
                this$2.formState.setValue(PresentationUtilsKt.evaluatePassword(it3));
                return;
            case 3:
                ChipCodeActivity this$3 = (ChipCodeActivity) target;
                BreedEvent breedEvent = (BreedEvent) object;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                // Only AddBreed opens the input dialog. Any other BreedEvent reaches the second
                // return with no effect.
                if (breedEvent instanceof AddBreed) {
                    // The EditText is created before the dialog so that the Save lambda can read
                    // its text when the button is pressed, after this observer has returned.
                    EditText editText = new EditText(this$3.requireContext());
                    new AlertDialog.Builder(this$3.requireContext())
                            .setTitle(R.string.title_add_breed_dialog)
                            .setView(editText)
                            .setNegativeButton(R.string.close, null)
                            // The typed breed joins the list and becomes the dog's breed.
                            .setPositiveButton(R.string.save, (dialog, which) -> {
                                TagPickerViewModel picker = (TagPickerViewModel) this$3.getViewModel();
                                breed.UiBreedItem tag = new breed.UiBreedItem(editText.getText().toString());
                                // The new tag is added to the current list in place, not through a
                                // setValue call, and is selected before applyFilter runs, so the
                                // filtered result already contains it as selected.
                                picker.getAllTags().getValue().add(tag);
                                picker.toggleSelection(tag);
                                picker.applyFilter();
                            })
                            .show();
                    // The input gets focus right after the dialog is shown, so typing can start at
                    // once.
                    editText.requestFocus();
                    return;
                }
                return;
            case 4:
                TagPickerViewModel this$4 = (TagPickerViewModel) target;
                String it4 = (String) object;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                // The emitted text itself is unused here. Each emission only triggers applyFilter.
                this$4.applyFilter();
                return;
            case 5:
                FeedingActivity this$5 = (FeedingActivity) target;
                CharacterEvent characterEvent = (CharacterEvent) object;
                Intrinsics.checkNotNullParameter(this$5, "this$0");
                // Same flow as the breed dialog in kind 3, but the item is offered through
                // CreateDogViewModel on FeedingActivity.
                if (characterEvent instanceof AddCharacter) {
                    EditText editText2 = new EditText(this$5.requireContext());
                    new AlertDialog.Builder(this$5.requireContext())
                            .setTitle(R.string.title_add_character_dialog)
                            .setView(editText2)
                            .setNegativeButton(R.string.close, null)
                            // The typed character joins the offered ones and is chosen.
                            .setPositiveButton(R.string.save, (dialog, which) -> {
                                app.dogs.ui2.CreateDogViewModel characters = (app.dogs.ui2.CreateDogViewModel) this$5.getViewModel();
                                app.characters.CharacterItem item = new app.characters.CharacterItem(editText2.getText().toString());
                                // The item joins the available characters in place and is toggled
                                // before updateCharacterItems rebuilds the displayed items, so the
                                // refreshed list shows it chosen.
                                characters.getAvailableCharacters().getValue().add(item);
                                characters.toggleCharacter(item);
                                characters.updateCharacterItems();
                            })
                            .show();
                    editText2.requestFocus();
                    return;
                }
                return;
            case 6:
                UnlinkProfileDialog this$6 = (UnlinkProfileDialog) target;
                DisciplineEvent disciplineEvent = (DisciplineEvent) object;
                Intrinsics.checkNotNullParameter(this$6, "this$0");
                // Only AddDiscipline opens the dialog. On Save, addDiscipline receives the typed
                // text with true as its second argument.
                if (disciplineEvent instanceof AddDiscipline) {
                    EditText editText3 = new EditText(this$6.requireContext());
                    new AlertDialog.Builder(this$6.requireContext())
                            .setTitle(R.string.title_add_discipline_dialog)
                            .setView(editText3)
                            .setNegativeButton(R.string.close, null)
                            // The typed discipline joins the offered ones and is chosen.
                            .setPositiveButton(R.string.save, (dialog, which) ->
                                    ((BookletViewModel) this$6.getViewModel()).addDiscipline(editText3.getText().toString(), true))
                            .show();
                    editText3.requestFocus();
                    return;
                }
                return;
            case 7:
                BookletViewModel this$7 = (BookletViewModel) target;
                String str = (String) object;
                Intrinsics.checkNotNullParameter(this$7, "this$0");
                // The emitted string is ignored. Any emission simply triggers refresh.
                this$7.refresh();
                return;
            case 8:
                DogDetailDevicesFragment this$8 = (DogDetailDevicesFragment) target;
                DeviceEvent event = (DeviceEvent) object;
                if (event instanceof PromptDeviceDelete) {
                    // The view model is held in a local so that the Remove lambda can still reach
                    // it after this observer returns.
                    DogDeviceViewModel deviceViewModel = DogDetailDevicesFragment.Companion.getViewModel(this$8);
                    // devices is reset to a plain DeviceEvent, which this branch ignores, before
                    // the dialog opens.
                    deviceViewModel.getDevices().setValue(new DeviceEvent());
                    // The id is read now, so Remove deletes exactly the device named by this
                    // event, whatever devices holds later.
                    String deviceId = ((PromptDeviceDelete) event).getDeviceId();
                    AlertDialog.Builder aVar4 = new AlertDialog.Builder(this$8.requireContext());
                    aVar4.setTitle(R.string.title_remove_device);
                    aVar4.setMessage(R.string.message_remove_device);
                    aVar4.setNegativeButton(R.string.cancel, null);
                    // Only Remove calls removeDevice. Cancel just closes the dialog with no
                    // action.
                    aVar4.setPositiveButton(R.string.remove, (dialog, which) -> deviceViewModel.removeDevice(deviceId));
                    aVar4.show();
                    return;
                }
                return;
            case 9:
                CalendarFragment this$9 = (CalendarFragment) target;
                org.threeten.bp.LocalDate d2 = (org.threeten.bp.LocalDate) object;
                // Nothing is selected yet: no day is opened.
                if (d2 == null) {
                    return;
                }
                // The day's treatments go into the calendar's bottom sheet. The bundle keys are
                // "date" and "healthCardID", the spellings RalbeTixFragment reads.
                Fragment dateDetailFragment = new RalbeTixFragment();
                // bundleOf takes Kotlin Pair objects, hence kotlin.Pair here and not
                // app.support.Pair.
                dateDetailFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("date", d2), new kotlin.Pair<>("healthCardID", this$9.getHealthCardId())));
                // replace swaps out any detail shown for an earlier date, so the bottom sheet
                // container holds one RalbeTixFragment at a time.
                this$9.getChildFragmentManager().beginTransaction()
                        .replace(this$9.getBinding().bottomSheet.getId(), dateDetailFragment)
                        .commit();
                return;
            case 11:
                DogInfoFragment this$10 = (DogInfoFragment) target;
                dogs.detail.DorlaNix dogAction = (dogs.detail.DorlaNix) object;
                // DeleteDog asks for confirmation, and Continue passes the same action object to
                // deleteDog.
                if (dogAction instanceof dogs.detail.DeleteDog) {
                    // The handled dogAction is replaced, so a new observer does not ask again.
                    ((dogs.detail.DogDetailViewModel) this$10.getViewModel()).getActions().setValue(new dogs.detail.DorlaNix());
                    new AlertDialog.Builder(this$10.requireContext())
                            .setMessage(R.string.message_delete_dog_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.btn_continue, (dialog, which) -> this$10.deleteDog(dogAction))
                            .show();
                    return;
                }
                if (dogAction instanceof dogs.detail.DeleteOwnership) {
                    ((dogs.detail.DogDetailViewModel) this$10.getViewModel()).getActions().setValue(new dogs.detail.DorlaNix());
                    // The owner name of the action's dog fills the single placeholder in
                    // delete_ownership_confirmation_message.
                    String message3 = String.format(this$10.getString(R.string.delete_ownership_confirmation_message),
                            ((dogs.detail.DeleteOwnership) dogAction).getDog().getOwnerName());
                    new AlertDialog.Builder(this$10.requireContext())
                            .setMessage(message3)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.btn_continue, (dialog, which) -> this$10.deleteOwnership())
                            .show();
                    return;
                }
                return;
            case 12:
                ResourceIds this$11 = (ResourceIds) target;
                ScanEvent deviceScanEvent = (ScanEvent) object;
                // ActionViewModel already opened the link screen for this scan; the event is only
                // cleared, so it is not handled again when the view comes back.
                if (deviceScanEvent instanceof DeviceScanned) {
                    ((ActionViewModel) this$11.getViewModel()).getEvents().setValue(new ScanEvent());
                    // Only DeviceScanned is reset. Other ScanEvent values reach the return below
                    // unchanged.
                    return;
                }
                return;
            case 14:
                DogsListFragment this$12 = (DogsListFragment) target;
                DogEvent event2 = (DogEvent) object;
                if (event2 instanceof ShowSubOwners) {
                    // The dog id travels to DogSubOwnersFragment in a Bundle under the key dogId.
                    String dogId = ((ShowSubOwners) event2).getDogId();
                    android.os.Bundle subOwnersArgs = new android.os.Bundle();
                    subOwnersArgs.putString("dogId", dogId);
                    // Navigation happens first. Then navigationEvents is set to a plain DogEvent,
                    // which this branch ignores, so the same ShowSubOwners does not navigate
                    // twice.
                    UiExtensionsKt.navigateToFragmentWithDefaults(this$12.getNavigationChannel(), kotlin.jvm.JvmClassMappingKt.getKotlinClass(DogSubOwnersFragment.class), subOwnersArgs, true, 0);
                    ((DogListViewModel) this$12.getViewModel()).getNavigationEvents().setValue(new DogEvent());
                    return;
                }
                return;
            case 15:
                Fragment this$13 = (DogSubOwnersFragment) target;
                DogEvent event3 = (DogEvent) object;
                if (event3 instanceof ShareDog) {
                    Intent sendIntent = new Intent();
                    // ACTION_SEND with type text/plain. createChooser below makes the system ask
                    // which app receives the text each time.
                    sendIntent.setAction("android.intent.action.SEND");
                    String string2 = this$13.getString(R.string.share_link_format);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.share_link_format)");
                    // share_link_format receives one argument, the link's toString().
                    // Arrays.copyOf of a one-element array passes that array unchanged as the
                    // varargs.
                    String msg = String.format(string2, Arrays.copyOf(new Object[]{((ShareDog) event3).getLink().toString()}, 1));
                    Intrinsics.checkNotNullExpressionValue(msg, "format(format, *args)");
                    sendIntent.putExtra("android.intent.extra.TEXT", msg);
                    sendIntent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    // Nothing here resets the ShareDog event, so every ShareDog this observer
                    // receives opens the chooser.
                    this$13.startActivity(shareIntent);
                    return;
                }
                return;
            case 17:
                ContentDetailFragment this$15 = (ContentDetailFragment) target;
                Content loadedContent = (Content) object;
                Intrinsics.checkNotNullParameter(this$15, "this$0");
                // One UrlImage per content image, in the same order.
                ArrayList<UrlImage> carouselImages = new ArrayList<>(loadedContent.getImages().size());
                for (Image contentImage : loadedContent.getImages()) {
                    carouselImages.add(new UrlImage(contentImage.getUrl(), contentImage.getCaption()));
                }
                // Each loaded content replaces the fragment in R.id.carousel with a new one holding
                // its images.
                Fragment imagesCarouselFragment = new ImagesCarouselFragment();
                // The whole list goes into the arguments under the single key images.
                imagesCarouselFragment.setArguments(BundleKt.bundleOf(new kotlin.Pair<>("images", carouselImages)));
                this$15.getChildFragmentManager().beginTransaction()
                        .replace(R.id.carousel, imagesCarouselFragment)
                        .commit();
                return;
            case 18:
                BravoToListFragment this$16 = (BravoToListFragment) target;
                String it7 = (String) object;
                // Every emitted text, including an empty one, is passed on to onSearchTextChanged.
                Intrinsics.checkNotNullParameter(this$16, "this$0");
                // Each text change restarts the debounced search; the view model cancels the
                // previous one, so results for older text don't arrive after newer text.
                ((BravoToListViewModel) this$16.getViewModel()).onSearchTextChanged(it7);
                return;
            case 20:
                ModifyPwdViewModel this$18 = (ModifyPwdViewModel) target;
                String it8 = (String) object;
                Intrinsics.checkNotNullParameter(this$18, "this$0");

                // Same scoring as kind 2, but the result becomes the value of ModifyPwdViewModel's
                // uiState.
                this$18.getUiState().setValue(PresentationUtilsKt.evaluatePassword(it8));
                return;
            case 21:
                ReportMissingDetailsFragment detailsFragment = (ReportMissingDetailsFragment) target;
                ReportDetailsAction action = (ReportDetailsAction) object;
                // No reset follows here, so the dialog opens for every ShowMarkAsFoundDialog this
                // observer receives.
                if (action instanceof ShowMarkAsFoundDialog) {
                    // dogId is captured now, so Continue flags the dog named by this action.
                    String dogId = ((ShowMarkAsFoundDialog) action).getDogId();
                    new AlertDialog.Builder(detailsFragment.requireContext())
                            .setTitle(R.string.title_found)
                            .setMessage(R.string.message_found)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.btn_continue, (dialog, which) -> FlagDogAsFoundContinuationKt.markDogAsFound(
                                    detailsFragment.<BravoToReportDetailsViewModel>getTypedViewModel(), dogId))
                            .show();
                }
                return;
            default:
                ScanFragment this$20 = (ScanFragment) target;
                ScanEvent scanEvent = (ScanEvent) object;
                // The scan result is reset before launchIn starts, and the coroutine gets the
                // event through the scanEvent local, not by reading it back from the LiveData.
                if (scanEvent instanceof DeviceScanned) {
                    ((DogBannerViewModel) this$20.getViewModel()).getScanResult().setValue(new ScanEvent());
                    ScanCodeCoroutine.launchIn(this$20, scanEvent);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 22 is the kind whose target matches the cast in onActivityResult.
     */
    public ObserverDispatcher(FiltersReportFragment fragment) {
        kind = 22;
        target = fragment;
    }

    /**
     * Kind 2: onChanged scores password text into this view model's formState.
     */
    public ObserverDispatcher(SignUpWithEmailViewModel halfDogYears) {
        kind = 2;
        target = halfDogYears;
    }

    /**
     * Kind 11: onChanged confirms dog deletion or ownership removal.
     */
    public ObserverDispatcher(DogInfoFragment halfDogYears) {
        kind = 11;
        target = halfDogYears;
    }

    public ObserverDispatcher(FeedingActivity halfDogYears) {
        kind = 5;
        target = halfDogYears;
    }

    /**
     * Kind 23 is served by the default branch of onChanged.
     */
    public ObserverDispatcher(ScanFragment halfDogYears) {
        kind = 23;
        target = halfDogYears;
    }

    public ObserverDispatcher(ContentDetailFragment halfDogYears) {
        kind = 17;
        target = halfDogYears;
    }

    /**
     * Kind 12: onChanged clears a DeviceScanned event on this target's view model.
     */
    public ObserverDispatcher(ResourceIds halfDogYears) {
        kind = 12;
        target = halfDogYears;
    }

    public ObserverDispatcher(UnlinkProfileDialog halfDogYears) {
        kind = 6;
        target = halfDogYears;
    }

    public ObserverDispatcher(BookletViewModel halfDogYears) {
        kind = 7;
        target = halfDogYears;
    }

    public ObserverDispatcher(BravoToListFragment halfDogYears) {
        kind = 18;
        target = halfDogYears;
    }

    /**
     * Kind 13 is served by the default branch of onConfigureTab.
     */
    public ObserverDispatcher(HomeFragment halfDogYears) {
        kind = 13;
        target = halfDogYears;
    }

    public ObserverDispatcher(DogsListFragment halfDogYears) {
        kind = 14;
        target = halfDogYears;
    }

    public ObserverDispatcher(ModifyPwdViewModel halfDogYears) {
        kind = 20;
        target = halfDogYears;
    }

    public ObserverDispatcher(DogDetailDevicesFragment halfDogYears) {
        kind = 8;
        target = halfDogYears;
    }

    public ObserverDispatcher(DogSubOwnersFragment halfDogYears) {
        kind = 15;
        target = halfDogYears;
    }

    /**
     * Kind 9: onChanged opens the selected day in the bottom sheet.
     */
    public ObserverDispatcher(CalendarFragment halfDogYears) {
        kind = 9;
        target = halfDogYears;
    }

    public ObserverDispatcher(ChipCodeActivity halfDogYears) {
        kind = 3;
        target = halfDogYears;
    }

    public ObserverDispatcher(TagPickerViewModel halfDogYears) {
        kind = 4;
        target = halfDogYears;
    }

    /**
     * Kind 10 labels the treatment tabs in onConfigureTab.
     */
    public ObserverDispatcher(AddTreatmentFragment halfDogYears) {
        kind = 10;
        target = halfDogYears;
    }

    /**
     * Kind 21: onChanged shows the mark-as-found confirmation.
     */
    public ObserverDispatcher(ReportMissingDetailsFragment halfDogYears) {
        kind = 21;
        target = halfDogYears;
    }


}
