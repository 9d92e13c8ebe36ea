/*
 * Turns an Android layout resource id plus the root view of that inflated layout into the matching
 * data-binding object, and turns a view tag string back into a layout resource id. A layout id
 * first goes through INTERNAL_LAYOUT_ID_LOOKUP to a dense number from 1 to 61. getDataBinder
 * switches on that number, requires the exact tag "layout/<name>_0" on the view, and constructs
 * the binding from the given component and view. getLayoutId goes the other way through
 * InnerLayoutIdLookup.sKeys. All state is static and filled once by initializers, and
 * collectDependencies exposes three further mappers.
 */
package com.beltarex.bravoto.dogs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beltarex.bravoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActionPanelBindingImpl;
import app.ui.binding.AddDogAdvancedInfoBinding;
import app.ui.binding.AddDogBaseInfoBinding;
import app.ui.binding.AddDogPhotoBinding;
import app.ui.binding.AcceptDogBinding;
import app.ui.binding.AdvancedInfoFormBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.ChipBinding;
import app.ui.binding.ContentHeaderBinding;
import app.ui.binding.DateFormBinding;
import app.ui.binding.DateFormBinding2;
import app.ui.binding.DietListBinding;
import app.ui.binding.DogAdvancedInfoBinding;
import app.ui.binding.DogAdvancedInfoBinding2;
import app.ui.binding.DogBaseInfoBinding;
import app.ui.binding.DogDetailBookletBinding2;
import app.ui.binding.DogDetailInfoBinding;
import app.ui.binding.DogDeviceItemBinding;
import app.ui.binding.DogFormBinding;
import app.ui.binding.DogFormBinding2;
import app.ui.binding.DogSummaryBindingImpl;
import app.ui.binding.DogTreatmentsBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.EventListBinding;
import app.ui.binding.FilterBinding;
import app.ui.binding.FilterTagsBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.FormEditBinding;
import app.ui.binding.FormFragmentBinding;
import app.ui.binding.FormFragmentBinding2;
import app.ui.binding.FormImageBinding;
import app.ui.binding.FormToolbarBinding;
import app.ui.binding.FragmentCreateDogBreedBinding;
import app.ui.binding.DogsListBinding;
import app.ui.binding.HealthCardBinding;
import app.ui.binding.HealthCardBinding2;
import app.ui.binding.HealthItemBinding;
import app.ui.binding.ItemChoiceBinding;
import app.ui.binding.ItemSelectBinding;
import app.ui.binding.ItemTitleBinding;
import app.ui.binding.LinkItemBinding;
import app.ui.binding.ListFormBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListItemDietBinding;
import app.ui.binding.ListItemMissingReportInfoBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MissingReportBinding;
import app.ui.binding.MissingReportBinding2;
import app.ui.binding.NameFormBinding;
import app.ui.binding.OwnershipItemBindingImpl;
import app.ui.binding.PlacesFormBindingImpl;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.ReportStatusBinding;
import app.ui.binding.SelectableEntryBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.SelectableItemBinding2;
import app.ui.binding.SelectableItemBinding3;
import app.ui.binding.SharedDogCardBinding;
import app.ui.binding.TabsBinding;
import app.ui.binding.TitleDividerBinding;
import app.ui.binding.TreatmentItemBinding;

/**
 * Has no instance fields, so every instance answers the same way. Everything it knows sits in the
 * two static tables and the two switch statements in getDataBinder. A layout missing from both
 * tables gets null from getDataBinder and 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers run from 1 to 61 with no gaps or repeats, and none is 0. SparseIntArray.get
     * returns 0 for an absent key, so 0 must stay free to mean "not listed here". A new layout
     * needs its own number, a put in the static block, a case in either getDataBinder switch and a
     * key in InnerLayoutIdLookup.sKeys. Without the put or the case, getDataBinder returns null
     * for that layout; without the key, getLayoutId returns 0 for its tag.
     */
    private static final int LAYOUT_ADDANTIPARASSITARIEFRAGMENT = 1;
    private static final int LAYOUT_ADDVACCINATIONFRAGMENT = 2;
    private static final int LAYOUT_ANTIPARASSITARIEDETAILFRAGMENT = 3;
    private static final int LAYOUT_DOGDETAILBOOKLETITEM = 4;
    private static final int LAYOUT_DOGDETAILINFOITEM = 5;
    private static final int LAYOUT_DOGSUBOWNERSFRAGMENT = 6;
    private static final int LAYOUT_DOGTREATMENTITEM = 7;
    private static final int LAYOUT_DOGTREATMENTSFRAGMENT = 8;
    private static final int LAYOUT_FORMTOOLBAR = 9;
    private static final int LAYOUT_FRAGMENTACCEPTDOG = 10;
    private static final int LAYOUT_FRAGMENTADDTREATMENT = 11;
    private static final int LAYOUT_FRAGMENTCREATEDOGAVATAR = 12;
    private static final int LAYOUT_FRAGMENTCREATEDOGBASEINFOCOMPLETED = 13;
    private static final int LAYOUT_FRAGMENTCREATEDOGBREED = 14;
    private static final int LAYOUT_FRAGMENTCREATEDOGCHARACTER = 15;
    private static final int LAYOUT_FRAGMENTCREATEDOGCHIPNUMBER = 16;
    private static final int LAYOUT_FRAGMENTCREATEDOGDIET = 17;
    private static final int LAYOUT_FRAGMENTCREATEDOGDISCIPLINE = 18;
    private static final int LAYOUT_FRAGMENTCREATEDOGFULLINFOCOMPLETED = 19;
    private static final int LAYOUT_FRAGMENTCREATEDOGINTOLLERANCES = 20;
    private static final int LAYOUT_FRAGMENTCREATEDOGMANTLECOLOR = 21;
    private static final int LAYOUT_FRAGMENTCREATEDOGNAME = 22;
    private static final int LAYOUT_FRAGMENTCREATEDOGSEX = 23;
    private static final int LAYOUT_FRAGMENTCREATEDOGSTERILIZED = 24;
    private static final int LAYOUT_FRAGMENTCREATEDOGWEIGHT = 25;
    private static final int LAYOUT_FRAGMENTDEVICEADDED = 26;
    private static final int LAYOUT_FRAGMENTDOGSLIST = 27;
    private static final int LAYOUT_FRAGMENTGETDEVICEDOG = 28;
    private static final int LAYOUT_FRAGMENTLINKDEVICE = 29;
    private static final int LAYOUT_FRAGMENTMECHADOGDETAIL = 30;
    private static final int LAYOUT_FRAGMENTMECHADOGDETAILBOOKLET = 31;
    private static final int LAYOUT_FRAGMENTMECHADOGDETAILDEVICES = 32;
    private static final int LAYOUT_FRAGMENTMECHADOGDETAILINFO = 33;
    private static final int LAYOUT_FRAGMENTMECHADOGSCONTAINER = 34;
    private static final int LAYOUT_FRAGMENTMECHAFILTERTAGS = 35;
    private static final int LAYOUT_FRAGMENTMECHAFILTERS = 36;
    private static final int LAYOUT_FRAGMENTMISSINGDOGREPORTADDED = 37;
    private static final int LAYOUT_FRAGMENTMISSINGDOGREPORTINFO = 38;
    private static final int LAYOUT_FRAGMENTMISSINGDOGREPORTNOTES = 39;
    private static final int LAYOUT_FRAGMENTNEEWAPPCALENDAR = 40;
    private static final int LAYOUT_FRAGMENTNEEWAPPADAILYTREATMENTS = 41;
    private static final int LAYOUT_FRAGMENTREPORTFOUND = 42;
    private static final int LAYOUT_FRAGMENTSCANDEVICE = 43;
    private static final int LAYOUT_LISTITEMAVATAR = 44;
    private static final int LAYOUT_LISTITEMBREED = 45;
    private static final int LAYOUT_LISTITEMCHARACTER = 46;
    private static final int LAYOUT_LISTITEMDIET = 47;
    private static final int LAYOUT_LISTITEMDISCIPLINE = 48;
    private static final int LAYOUT_LISTITEMDOGDEVICELAYOUT = 49;
    /**
     * 50 is the highest number with a case in the first switch of getDataBinder. Numbers 51 and up
     * have their cases in the second switch, so where a number falls relative to this one decides
     * which block builds its binding.
     */
    private static final int LAYOUT_LISTITEMDOGLAYOUTCARD = 50;
    private static final int LAYOUT_LISTITEMDOGLAYOUTTWOLINES = 51;
    private static final int LAYOUT_LISTITEMDOGTAG = 52;
    private static final int LAYOUT_LISTITEMEVENT = 53;
    private static final int LAYOUT_LISTITEMFILTERSTAG = 54;
    private static final int LAYOUT_LISTITEMINTOLLERANCE = 55;
    private static final int LAYOUT_LISTITEMLINK = 56;
    private static final int LAYOUT_LISTITEMMISSINGREPORTINFO = 57;
    private static final int LAYOUT_LISTITEMSEX = 58;
    private static final int LAYOUT_LISTITEMSTERILIZATION = 59;
    private static final int LAYOUT_LISTITEMSUBOWNER = 60;
    /**
     * 61 is both the highest number and the entry count, which is why both
     * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys are created with an initial capacity
     * of 61.
     */
    private static final int LAYOUT_VACCINATIONDETAILFRAGMENT = 61;

    /**
     * Maps an R.layout resource id to the internal number above. SparseIntArray keeps its int keys
     * sorted and finds them by binary search, so the lookup on every getDataBinder call needs no
     * Integer boxing. An id that was never put reads back as 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

    static {
        // Runs once when the class is initialized, before any of its methods can run, so
        // getDataBinder always sees all 61 entries. Each R.layout constant is a distinct resource
        // id, so no put here replaces an earlier one. The order of the puts only mirrors the
        // numbering and has no effect on lookups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_antiparassitarie_fragment, LAYOUT_ADDANTIPARASSITARIEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_vaccination_fragment, LAYOUT_ADDVACCINATIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.antiparassitarie_detail_fragment, LAYOUT_ANTIPARASSITARIEDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dog_detail_booklet_item, LAYOUT_DOGDETAILBOOKLETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dog_detail_info_item, LAYOUT_DOGDETAILINFOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dog_subowners_fragment, LAYOUT_DOGSUBOWNERSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dog_treatment_item, LAYOUT_DOGTREATMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dog_treatments_fragment, LAYOUT_DOGTREATMENTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_toolbar, LAYOUT_FORMTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accept_dog, LAYOUT_FRAGMENTACCEPTDOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_treatment, LAYOUT_FRAGMENTADDTREATMENT);
        // Example lookup: getDataBinder called with R.layout.fragment_create_dog_avatar reads 12
        // from this entry. The case for 12 then requires the tag
        // "layout/fragment_create_dog_avatar_0" and returns a new AddDogBaseInfoBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_avatar, LAYOUT_FRAGMENTCREATEDOGAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_base_info_completed, LAYOUT_FRAGMENTCREATEDOGBASEINFOCOMPLETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_breed, LAYOUT_FRAGMENTCREATEDOGBREED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_character, LAYOUT_FRAGMENTCREATEDOGCHARACTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_chip_number, LAYOUT_FRAGMENTCREATEDOGCHIPNUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_diet, LAYOUT_FRAGMENTCREATEDOGDIET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_discipline, LAYOUT_FRAGMENTCREATEDOGDISCIPLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_full_info_completed, LAYOUT_FRAGMENTCREATEDOGFULLINFOCOMPLETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_intollerances, LAYOUT_FRAGMENTCREATEDOGINTOLLERANCES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_mantle_color, LAYOUT_FRAGMENTCREATEDOGMANTLECOLOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_name, LAYOUT_FRAGMENTCREATEDOGNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_sex, LAYOUT_FRAGMENTCREATEDOGSEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_sterilized, LAYOUT_FRAGMENTCREATEDOGSTERILIZED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_dog_weight, LAYOUT_FRAGMENTCREATEDOGWEIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_added, LAYOUT_FRAGMENTDEVICEADDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dogs_list, LAYOUT_FRAGMENTDOGSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_device_dog, LAYOUT_FRAGMENTGETDEVICEDOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_device, LAYOUT_FRAGMENTLINKDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mecha_dog_detail, LAYOUT_FRAGMENTMECHADOGDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mecha_dog_detail_booklet, LAYOUT_FRAGMENTMECHADOGDETAILBOOKLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mecha_dog_detail_devices, LAYOUT_FRAGMENTMECHADOGDETAILDEVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mecha_dog_detail_info, LAYOUT_FRAGMENTMECHADOGDETAILINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mecha_dogs_container, LAYOUT_FRAGMENTMECHADOGSCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mecha_filter_tags, LAYOUT_FRAGMENTMECHAFILTERTAGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mecha_filters, LAYOUT_FRAGMENTMECHAFILTERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missing_dog_report_added, LAYOUT_FRAGMENTMISSINGDOGREPORTADDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missing_dog_report_info, LAYOUT_FRAGMENTMISSINGDOGREPORTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missing_dog_report_notes, LAYOUT_FRAGMENTMISSINGDOGREPORTNOTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bravoto_calendar, LAYOUT_FRAGMENTNEEWAPPCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_neewappa_daily_treatments, LAYOUT_FRAGMENTNEEWAPPADAILYTREATMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_found, LAYOUT_FRAGMENTREPORTFOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_device, LAYOUT_FRAGMENTSCANDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_avatar, LAYOUT_LISTITEMAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_breed, LAYOUT_LISTITEMBREED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_character, LAYOUT_LISTITEMCHARACTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_diet, LAYOUT_LISTITEMDIET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_discipline, LAYOUT_LISTITEMDISCIPLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dog_device_layout, LAYOUT_LISTITEMDOGDEVICELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dog_layout_card, LAYOUT_LISTITEMDOGLAYOUTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dog_layout_two_lines, LAYOUT_LISTITEMDOGLAYOUTTWOLINES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dog_tag, LAYOUT_LISTITEMDOGTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_event, LAYOUT_LISTITEMEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_filters_tag, LAYOUT_LISTITEMFILTERSTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_intollerance, LAYOUT_LISTITEMINTOLLERANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_link, LAYOUT_LISTITEMLINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_missing_report_info, LAYOUT_LISTITEMMISSINGREPORTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sex, LAYOUT_LISTITEMSEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sterilization, LAYOUT_LISTITEMSTERILIZATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_subowner, LAYOUT_LISTITEMSUBOWNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vaccination_detail_fragment, LAYOUT_VACCINATIONDETAILFRAGMENT);
    }

    /**
     * Builds the binding for one inflated layout from its resource id and its root view, and that
     * view must carry the tag its layout's case expects. The result is null when layoutId is not
     * in INTERNAL_LAYOUT_ID_LOOKUP, a RuntimeException when the view has no tag, an
     * IllegalArgumentException when the tag differs, and otherwise a newly constructed binding on
     * every call, with nothing kept between calls.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An absent id reads as 0. For example, a layout id this class does not list gives 0, both
        // "> 0" guards fail, and control falls to the final return null. On that path view is
        // never dereferenced, so even a null view causes no error there.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once for the whole first block and checked before the switch. Every
            // listed layout whose root has no tag therefore fails with the same RuntimeException
            // message, not a case-specific one.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Handles numbers 1 to 50 only. Each case either returns or throws, so control leaves
            // this switch normally only for 51 to 61, which have no case here and fall through to
            // the second block.
            switch(localizedLayoutId) {
                // Every case follows this shape: the expected tag is "layout/", then the layout
                // name, then "_0". equals is called on the string literal, so the tag may be an
                // object of any type. A non-String tag, or a String naming another layout or
                // another suffix, fails the test and reaches the throw.
                case  LAYOUT_ADDANTIPARASSITARIEFRAGMENT: {
                    if("layout/add_antiparassitarie_fragment_0".equals(tag)) {
                        return new DateFormBinding(component, view);
                    }
                    // String concatenation turns the received tag into text through its toString,
                    // so the message shows the value that did not match. The tag cannot be null
                    // here because the check above has already thrown in that case.
                    throw new IllegalArgumentException("The tag for add_antiparassitarie_fragment is invalid. Received: " + tag);
                }
                // Trace: R.layout.add_vaccination_fragment gives 2, the tag
                // "layout/add_vaccination_fragment_0" passes, and DateFormBinding2 is built. Case
                // 1 builds the separate class DateFormBinding for add_antiparassitarie_fragment,
                // so each case picks its own binding class.
                case  LAYOUT_ADDVACCINATIONFRAGMENT: {
                    if("layout/add_vaccination_fragment_0".equals(tag)) {
                        return new DateFormBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_vaccination_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ANTIPARASSITARIEDETAILFRAGMENT: {
                    if("layout/antiparassitarie_detail_fragment_0".equals(tag)) {
                        return new EditFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for antiparassitarie_detail_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_DOGDETAILBOOKLETITEM: {
                    if("layout/dog_detail_booklet_item_0".equals(tag)) {
                        return new ItemTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dog_detail_booklet_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DOGDETAILINFOITEM: {
                    if("layout/dog_detail_info_item_0".equals(tag)) {
                        return new TitleDividerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dog_detail_info_item is invalid. Received: " + tag);
                }
                // Number 6, reached from R.layout.dog_subowners_fragment. A root tagged
                // "layout/dog_subowners_fragment_0" yields a ListFormBinding. In both switches,
                // the tag each case compares names the same layout the static block paired with
                // that case's number.
                case  LAYOUT_DOGSUBOWNERSFRAGMENT: {
                    if("layout/dog_subowners_fragment_0".equals(tag)) {
                        return new ListFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dog_subowners_fragment is invalid. Received: " + tag);
                }
                // Number 7 from R.layout.dog_treatment_item builds HealthCardBinding2, while
                // number 40 further down builds HealthCardBinding. The two binding classes are
                // distinct types, so code casting the result must expect the class its own
                // layout's case returns.
                case  LAYOUT_DOGTREATMENTITEM: {
                    if("layout/dog_treatment_item_0".equals(tag)) {
                        return new HealthCardBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dog_treatment_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DOGTREATMENTSFRAGMENT: {
                    if("layout/dog_treatments_fragment_0".equals(tag)) {
                        return new DogTreatmentsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dog_treatments_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMTOOLBAR: {
                    if("layout/form_toolbar_0".equals(tag)) {
                        return new AppBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for form_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACCEPTDOG: {
                    if("layout/fragment_accept_dog_0".equals(tag)) {
                        return new AcceptDogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_accept_dog is invalid. Received: " + tag);
                }
                // The binding class for a layout is chosen here and nowhere else. Number 11 comes
                // from R.layout.fragment_add_treatment and, with the matching tag, produces
                // MainActivityBinding. Assigning this layout a different binding class means
                // changing only this return.
                case  LAYOUT_FRAGMENTADDTREATMENT: {
                    if("layout/fragment_add_treatment_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_treatment is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGAVATAR: {
                    if("layout/fragment_create_dog_avatar_0".equals(tag)) {
                        return new AddDogBaseInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_avatar is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGBASEINFOCOMPLETED: {
                    if("layout/fragment_create_dog_base_info_completed_0".equals(tag)) {
                        return new DogSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_base_info_completed is invalid. Received: " + tag);
                }
                // Cases 12 to 25 all come from fragment_create_dog_* layouts, and each returns its
                // own binding class. For example, number 14 with the tag
                // "layout/fragment_create_dog_breed_0" gives FragmentCreateDogBreedBinding.
                case  LAYOUT_FRAGMENTCREATEDOGBREED: {
                    if("layout/fragment_create_dog_breed_0".equals(tag)) {
                        return new FragmentCreateDogBreedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_breed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGCHARACTER: {
                    if("layout/fragment_create_dog_character_0".equals(tag)) {
                        return new DogAdvancedInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_character is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGCHIPNUMBER: {
                    if("layout/fragment_create_dog_chip_number_0".equals(tag)) {
                        return new DogAdvancedInfoBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_chip_number is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGDIET: {
                    if("layout/fragment_create_dog_diet_0".equals(tag)) {
                        return new DietListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_diet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGDISCIPLINE: {
                    if("layout/fragment_create_dog_discipline_0".equals(tag)) {
                        return new DogFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_discipline is invalid. Received: " + tag);
                }
                // Number 19 from R.layout.fragment_create_dog_full_info_completed returns
                // FormToolbarBinding. Number 9 from R.layout.form_toolbar returns AppBarBinding
                // instead, so the binding class does not follow the layout name and must be read
                // from the case itself.
                case  LAYOUT_FRAGMENTCREATEDOGFULLINFOCOMPLETED: {
                    if("layout/fragment_create_dog_full_info_completed_0".equals(tag)) {
                        return new FormToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_full_info_completed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGINTOLLERANCES: {
                    if("layout/fragment_create_dog_intollerances_0".equals(tag)) {
                        return new AdvancedInfoFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_intollerances is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGMANTLECOLOR: {
                    if("layout/fragment_create_dog_mantle_color_0".equals(tag)) {
                        return new FormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_mantle_color is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGNAME: {
                    if("layout/fragment_create_dog_name_0".equals(tag)) {
                        return new DogFormBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_name is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGSEX: {
                    if("layout/fragment_create_dog_sex_0".equals(tag)) {
                        return new DogBaseInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_sex is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGSTERILIZED: {
                    if("layout/fragment_create_dog_sterilized_0".equals(tag)) {
                        return new FormFragmentBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_sterilized is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCREATEDOGWEIGHT: {
                    if("layout/fragment_create_dog_weight_0".equals(tag)) {
                        return new AddDogAdvancedInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_dog_weight is invalid. Received: " + tag);
                }
                // With number 26 from R.layout.fragment_device_added and the tag
                // "layout/fragment_device_added_0", an ActionPanelBindingImpl is returned. Like
                // every binding built in this method, it receives the caller's component and view
                // unchanged.
                case  LAYOUT_FRAGMENTDEVICEADDED: {
                    if("layout/fragment_device_added_0".equals(tag)) {
                        return new ActionPanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_device_added is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDOGSLIST: {
                    if("layout/fragment_dogs_list_0".equals(tag)) {
                        return new DogsListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dogs_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGETDEVICEDOG: {
                    if("layout/fragment_get_device_dog_0".equals(tag)) {
                        return new FormImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_get_device_dog is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLINKDEVICE: {
                    if("layout/fragment_link_device_0".equals(tag)) {
                        return new NameFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_link_device is invalid. Received: " + tag);
                }
                // Numbers 30 to 36 come from the fragment_mecha_* layouts. Here, number 30 with
                // the tag "layout/fragment_mecha_dog_detail_0" returns ReportStatusBinding; any
                // other tag on that root view throws IllegalArgumentException with the message
                // below.
                case  LAYOUT_FRAGMENTMECHADOGDETAIL: {
                    if("layout/fragment_mecha_dog_detail_0".equals(tag)) {
                        return new ReportStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mecha_dog_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMECHADOGDETAILBOOKLET: {
                    if("layout/fragment_mecha_dog_detail_booklet_0".equals(tag)) {
                        return new DogDetailBookletBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mecha_dog_detail_booklet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMECHADOGDETAILDEVICES: {
                    if("layout/fragment_mecha_dog_detail_devices_0".equals(tag)) {
                        return new RecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mecha_dog_detail_devices is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMECHADOGDETAILINFO: {
                    if("layout/fragment_mecha_dog_detail_info_0".equals(tag)) {
                        return new DogDetailInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mecha_dog_detail_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMECHADOGSCONTAINER: {
                    if("layout/fragment_mecha_dogs_container_0".equals(tag)) {
                        return new TabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mecha_dogs_container is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMECHAFILTERTAGS: {
                    if("layout/fragment_mecha_filter_tags_0".equals(tag)) {
                        return new FilterTagsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mecha_filter_tags is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMECHAFILTERS: {
                    if("layout/fragment_mecha_filters_0".equals(tag)) {
                        return new FilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mecha_filters is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMISSINGDOGREPORTADDED: {
                    if("layout/fragment_missing_dog_report_added_0".equals(tag)) {
                        return new MissingReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_missing_dog_report_added is invalid. Received: " + tag);
                }
                // Numbers 37 to 39 come from the three fragment_missing_dog_report_* layouts and
                // return MissingReportBinding, MissingReportBinding2 and PlacesFormBindingImpl
                // respectively. The tag decides nothing beyond pass or fail, because the number
                // alone has already selected the case.
                case  LAYOUT_FRAGMENTMISSINGDOGREPORTINFO: {
                    if("layout/fragment_missing_dog_report_info_0".equals(tag)) {
                        return new MissingReportBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_missing_dog_report_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMISSINGDOGREPORTNOTES: {
                    if("layout/fragment_missing_dog_report_notes_0".equals(tag)) {
                        return new PlacesFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_missing_dog_report_notes is invalid. Received: " + tag);
                }
                // Reached with number 40, which the static block assigns to
                // R.layout.fragment_bravoto_calendar. The tag compared here and the text of the
                // exception both use fragment_bravoto_calendar. Only the value 40 ties the
                // constant to this layout, so its name has no effect at run time.
                case  LAYOUT_FRAGMENTNEEWAPPCALENDAR: {
                    if("layout/fragment_bravoto_calendar_0".equals(tag)) {
                        return new HealthCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bravoto_calendar is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEEWAPPADAILYTREATMENTS: {
                    if("layout/fragment_neewappa_daily_treatments_0".equals(tag)) {
                        return new EventListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_neewappa_daily_treatments is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPORTFOUND: {
                    if("layout/fragment_report_found_0".equals(tag)) {
                        return new FormFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report_found is invalid. Received: " + tag);
                }
                // Number 43, the last fragment layout in this switch:
                // R.layout.fragment_scan_device with the tag "layout/fragment_scan_device_0"
                // returns ContentHeaderBinding. From 44 onward, the cases serve list_item_*
                // layouts.
                case  LAYOUT_FRAGMENTSCANDEVICE: {
                    if("layout/fragment_scan_device_0".equals(tag)) {
                        return new ContentHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_device is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMAVATAR: {
                    if("layout/list_item_avatar_0".equals(tag)) {
                        return new AddDogPhotoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_avatar is invalid. Received: " + tag);
                }
                // Numbers 45, 46 and 48 return SelectableItemBinding, SelectableItemBinding2 and
                // SelectableEntryBinding for the breed, character and discipline items. Number 58
                // in the second switch returns SelectableItemBinding3. These are separate classes
                // despite their similar names.
                case  LAYOUT_LISTITEMBREED: {
                    if("layout/list_item_breed_0".equals(tag)) {
                        return new SelectableItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_breed is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMCHARACTER: {
                    if("layout/list_item_character_0".equals(tag)) {
                        return new SelectableItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_character is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDIET: {
                    if("layout/list_item_diet_0".equals(tag)) {
                        return new ListItemDietBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_diet is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDISCIPLINE: {
                    if("layout/list_item_discipline_0".equals(tag)) {
                        return new SelectableEntryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_discipline is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDOGDEVICELAYOUT: {
                    if("layout/list_item_dog_device_layout_0".equals(tag)) {
                        return new DogDeviceItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_dog_device_layout is invalid. Received: " + tag);
                }
                // The last case of the first switch. A layoutId of
                // R.layout.list_item_dog_layout_two_lines reads 51, matches none of these cases
                // and leaves the switch without returning, which is how control reaches the second
                // block.
                case  LAYOUT_LISTITEMDOGLAYOUTCARD: {
                    if("layout/list_item_dog_layout_card_0".equals(tag)) {
                        return new SharedDogCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_dog_layout_card is invalid. Received: " + tag);
                }
            }
        }
        // Reached only with numbers 51 to 61, because every lower positive number has already
        // returned or thrown above. The tag is read and null-checked again because the first
        // block's tag variable is scoped to that block.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Together with the first switch, this one covers all 61 numbers the static block
            // stores. Any layout id present in INTERNAL_LAYOUT_ID_LOOKUP therefore ends in a
            // binding or an exception, never in the null below.
            switch(localizedLayoutId) {
                // Trace for the first number here: R.layout.list_item_dog_layout_two_lines gives
                // 51, the tag "layout/list_item_dog_layout_two_lines_0" passes, and a new
                // TreatmentItemBinding is returned.
                case  LAYOUT_LISTITEMDOGLAYOUTTWOLINES: {
                    if("layout/list_item_dog_layout_two_lines_0".equals(tag)) {
                        return new TreatmentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_dog_layout_two_lines is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDOGTAG: {
                    if("layout/list_item_dog_tag_0".equals(tag)) {
                        return new ChipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_dog_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMEVENT: {
                    if("layout/list_item_event_0".equals(tag)) {
                        return new HealthItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_event is invalid. Received: " + tag);
                }
                // Number 54 from R.layout.list_item_filters_tag returns ListItemBinding, and
                // number 52 from list_item_dog_tag returns ChipBinding. These are two tag-style
                // list items with different binding classes, each chosen only by its case.
                case  LAYOUT_LISTITEMFILTERSTAG: {
                    if("layout/list_item_filters_tag_0".equals(tag)) {
                        return new ListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_filters_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMINTOLLERANCE: {
                    if("layout/list_item_intollerance_0".equals(tag)) {
                        return new ItemChoiceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_intollerance is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLINK: {
                    if("layout/list_item_link_0".equals(tag)) {
                        return new LinkItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_link is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMISSINGREPORTINFO: {
                    if("layout/list_item_missing_report_info_0".equals(tag)) {
                        return new ListItemMissingReportInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_missing_report_info is invalid. Received: " + tag);
                }
                // Round trip: getLayoutId("layout/list_item_sex_0") returns
                // R.layout.list_item_sex, and INTERNAL_LAYOUT_ID_LOOKUP turns that into 58. This
                // case then accepts the same tag and builds SelectableItemBinding3.
                case  LAYOUT_LISTITEMSEX: {
                    if("layout/list_item_sex_0".equals(tag)) {
                        return new SelectableItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_sex is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSTERILIZATION: {
                    if("layout/list_item_sterilization_0".equals(tag)) {
                        return new ItemSelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_sterilization is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSUBOWNER: {
                    if("layout/list_item_subowner_0".equals(tag)) {
                        return new OwnershipItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_subowner is invalid. Received: " + tag);
                }
                // Number 61, the highest internal number. R.layout.vaccination_detail_fragment
                // with the tag "layout/vaccination_detail_fragment_0" returns FormEditBinding,
                // while its counterpart, antiparassitarie_detail_fragment, gets EditFormBinding
                // from case 3.
                case  LAYOUT_VACCINATIONDETAILFRAGMENT: {
                    if("layout/vaccination_detail_fragment_0".equals(tag)) {
                        return new FormEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vaccination_detail_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. A null result therefore
        // means the layout is not listed in this class.
        return null;
    }

    /**
     * Variant that takes several root views. It returns null when views is null or empty. For a
     * listed layout it only checks that views[0] has a tag, throwing RuntimeException if not, and
     * then returns null. For an unlisted layout it returns null without reading the views, so no
     * call returns a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Tested first so that views[0] below never fails on a null or zero-length array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other elements of views are not read.
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of getDataBinder's table: takes a tag string such as "layout/fragment_dogs_list_0"
     * and returns R.layout.fragment_dogs_list. A null tag or a tag not in the table gives 0, which
     * is not a valid resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns before the map lookup. A HashMap holding no null key would also answer null
        // here, so this check only shortens that path.
        if (tag == null) {
            return 0;
        }
        // This first use of InnerLayoutIdLookup triggers its static initializer, so sKeys is
        // filled on the first getLayoutId call, not when this outer class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before unboxing. Returning tmpVal directly for a missing key would
        // unbox null and throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for every id; this class keeps no table from binding ids to names.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Returns three other DataBinderMapper instances in a fixed order: the androidx base adapters
     * mapper, then com.beltarex.ducklib.base, then com.beltarex.bravoto.commons. The data binding
     * library collects dependency mappers like these so their layouts can be mapped as well. Each
     * call builds a fresh list and fresh instances, so changing the returned list has no effect on
     * later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 3 matches the three adds below, so the list never has to grow its backing
        // array.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.beltarex.ducklib.base.DataBinderMapperImpl());
        result.add(new com.beltarex.bravoto.commons.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder for the tag-to-layout map. As a separate class, it is initialized on its own
     * the first time sKeys is read, which happens only inside getLayoutId; getDataBinder never
     * touches it.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Keys are the same "layout/<name>_0" strings that getDataBinder compares against. Values
         * are R.layout ids, the same ones used as keys of INTERNAL_LAYOUT_ID_LOOKUP, so an id
         * resolved here can be passed straight to getDataBinder.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

        static {
            // The order of the puts is unrelated to the numbering above and has no effect, because
            // HashMap lookups go by key hash and equality. Each tag appears once, so no put
            // overwrites another. Example: "layout/list_item_breed_0" returns
            // R.layout.list_item_breed, which the other table maps to 45, the case that builds
            // SelectableItemBinding.
            sKeys.put("layout/list_item_breed_0", R.layout.list_item_breed);
            sKeys.put("layout/dog_detail_booklet_item_0", R.layout.dog_detail_booklet_item);
            sKeys.put("layout/fragment_get_device_dog_0", R.layout.fragment_get_device_dog);
            sKeys.put("layout/fragment_add_treatment_0", R.layout.fragment_add_treatment);
            sKeys.put("layout/list_item_discipline_0", R.layout.list_item_discipline);
            sKeys.put("layout/fragment_create_dog_character_0", R.layout.fragment_create_dog_character);
            sKeys.put("layout/fragment_create_dog_breed_0", R.layout.fragment_create_dog_breed);
            sKeys.put("layout/fragment_link_device_0", R.layout.fragment_link_device);
            sKeys.put("layout/fragment_mecha_dog_detail_0", R.layout.fragment_mecha_dog_detail);
            sKeys.put("layout/fragment_report_found_0", R.layout.fragment_report_found);
            sKeys.put("layout/form_toolbar_0", R.layout.form_toolbar);
            sKeys.put("layout/fragment_missing_dog_report_added_0", R.layout.fragment_missing_dog_report_added);
            sKeys.put("layout/list_item_diet_0", R.layout.list_item_diet);
            sKeys.put("layout/list_item_intollerance_0", R.layout.list_item_intollerance);
            sKeys.put("layout/dog_subowners_fragment_0", R.layout.dog_subowners_fragment);
            sKeys.put("layout/fragment_mecha_dogs_container_0", R.layout.fragment_mecha_dogs_container);
            sKeys.put("layout/fragment_dogs_list_0", R.layout.fragment_dogs_list);
            sKeys.put("layout/fragment_mecha_dog_detail_info_0", R.layout.fragment_mecha_dog_detail_info);
            sKeys.put("layout/fragment_accept_dog_0", R.layout.fragment_accept_dog);
            sKeys.put("layout/fragment_mecha_filter_tags_0", R.layout.fragment_mecha_filter_tags);
            sKeys.put("layout/fragment_create_dog_full_info_completed_0", R.layout.fragment_create_dog_full_info_completed);
            // The key and its value name the same layout, fragment_bravoto_calendar, and that key
            // is the tag checked in getDataBinder's case for number 40.
            sKeys.put("layout/fragment_bravoto_calendar_0", R.layout.fragment_bravoto_calendar);
            sKeys.put("layout/fragment_missing_dog_report_notes_0", R.layout.fragment_missing_dog_report_notes);
            sKeys.put("layout/list_item_dog_layout_two_lines_0", R.layout.list_item_dog_layout_two_lines);
            sKeys.put("layout/list_item_dog_device_layout_0", R.layout.list_item_dog_device_layout);
            sKeys.put("layout/add_vaccination_fragment_0", R.layout.add_vaccination_fragment);
            sKeys.put("layout/list_item_subowner_0", R.layout.list_item_subowner);
            sKeys.put("layout/list_item_sex_0", R.layout.list_item_sex);
            sKeys.put("layout/fragment_mecha_filters_0", R.layout.fragment_mecha_filters);
            sKeys.put("layout/list_item_dog_tag_0", R.layout.list_item_dog_tag);
            sKeys.put("layout/fragment_create_dog_sterilized_0", R.layout.fragment_create_dog_sterilized);
            sKeys.put("layout/fragment_create_dog_discipline_0", R.layout.fragment_create_dog_discipline);
            sKeys.put("layout/fragment_scan_device_0", R.layout.fragment_scan_device);
            sKeys.put("layout/fragment_create_dog_intollerances_0", R.layout.fragment_create_dog_intollerances);
            sKeys.put("layout/fragment_mecha_dog_detail_devices_0", R.layout.fragment_mecha_dog_detail_devices);
            sKeys.put("layout/list_item_avatar_0", R.layout.list_item_avatar);
            sKeys.put("layout/fragment_missing_dog_report_info_0", R.layout.fragment_missing_dog_report_info);
            sKeys.put("layout/fragment_neewappa_daily_treatments_0", R.layout.fragment_neewappa_daily_treatments);
            sKeys.put("layout/list_item_link_0", R.layout.list_item_link);
            sKeys.put("layout/fragment_create_dog_base_info_completed_0", R.layout.fragment_create_dog_base_info_completed);
            sKeys.put("layout/antiparassitarie_detail_fragment_0", R.layout.antiparassitarie_detail_fragment);
            sKeys.put("layout/vaccination_detail_fragment_0", R.layout.vaccination_detail_fragment);
            sKeys.put("layout/list_item_character_0", R.layout.list_item_character);
            sKeys.put("layout/fragment_create_dog_weight_0", R.layout.fragment_create_dog_weight);
            sKeys.put("layout/add_antiparassitarie_fragment_0", R.layout.add_antiparassitarie_fragment);
            sKeys.put("layout/dog_treatment_item_0", R.layout.dog_treatment_item);
            sKeys.put("layout/list_item_event_0", R.layout.list_item_event);
            sKeys.put("layout/fragment_device_added_0", R.layout.fragment_device_added);
            sKeys.put("layout/fragment_mecha_dog_detail_booklet_0", R.layout.fragment_mecha_dog_detail_booklet);
            sKeys.put("layout/list_item_sterilization_0", R.layout.list_item_sterilization);
            sKeys.put("layout/fragment_create_dog_name_0", R.layout.fragment_create_dog_name);
            sKeys.put("layout/list_item_filters_tag_0", R.layout.list_item_filters_tag);
            sKeys.put("layout/list_item_dog_layout_card_0", R.layout.list_item_dog_layout_card);
            sKeys.put("layout/list_item_missing_report_info_0", R.layout.list_item_missing_report_info);
            sKeys.put("layout/dog_detail_info_item_0", R.layout.dog_detail_info_item);
            sKeys.put("layout/fragment_create_dog_sex_0", R.layout.fragment_create_dog_sex);
            sKeys.put("layout/fragment_create_dog_chip_number_0", R.layout.fragment_create_dog_chip_number);
            sKeys.put("layout/fragment_create_dog_diet_0", R.layout.fragment_create_dog_diet);
            sKeys.put("layout/fragment_create_dog_mantle_color_0", R.layout.fragment_create_dog_mantle_color);
            sKeys.put("layout/dog_treatments_fragment_0", R.layout.dog_treatments_fragment);
            // The last of the 61 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A
            // layout added there needs its tag added here too, or getLayoutId returns 0 for it.
            sKeys.put("layout/fragment_create_dog_avatar_0", R.layout.fragment_create_dog_avatar);
        }
    }
}
