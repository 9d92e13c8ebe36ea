/*
 * Edits a report's filters. It reads a FiltersReportBundle from the "filters" argument and copies
 * it into filtersWorkingCopy in onCreate. The user changes the date through a DatePickerDialog or
 * clears everything from the menu's reload item. Each edit updates the copy and the text views,
 * then enables the save button. Button clicks go to PickerClickListener instances, and activity
 * results from filtersLauncher go to ObserverDispatcher. binding is non-null only between
 * onCreateView and onDestroyView.
 */
package app.reports.filters

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.activity.result.contract.ActivityResultContracts
import app.binding2.BaseReportBinding
import app.dispatch.ObserverDispatcher
import app.utils.formatDate
import ui.base.BaseFragment
import com.beltarex.bravoto.R
import java.util.Calendar

class FiltersReportFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {


    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built in onCreate and set to null in onDestroyView.
     */
    @JvmField
    var datePickerDialog: DatePickerDialog? = null
    @JvmField
    var binding: BaseReportBinding? = null

    /** Calendar holding the selected date. */
    private val calendar = Calendar.getInstance()

    /** Bundle from the arguments intent.*/
    private val args by lazy { requireArguments()["filters"] as FiltersReportBundle }

    /** Bundle the contains the current filters. */
    lateinit var filtersWorkingCopy: FiltersReportBundle

    /** Register the activity result: the place picked in the autocomplete overlay. */
    @JvmField
    val filtersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        ObserverDispatcher(this).onActivityResult(result)
    }


    /** Get the filters to apply. */
    fun getFilters(): FiltersReportBundle {
        // Returns the argument bundle itself, not the working copy. The first call resolves args,
        // which throws if the arguments or the "filters" entry are missing or of another type.
        return args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // The dialog opens on the calendar's value, which is the current moment when the fragment
        // is created.
        datePickerDialog = DatePickerDialog(
            requireContext(), this,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Caps selection at the creation moment, so future days cannot be picked.
        datePickerDialog?.datePicker?.maxDate = calendar.timeInMillis
        // Make copy of the args (filters parameter).
        val filters = getFilters()
        // A field-by-field copy keeps later edits off the argument bundle that getFilters returns.
        // The Date is shared, but below it is only replaced, never mutated.
        filtersWorkingCopy = FiltersReportBundle(filters.description, filters.minAmount, filters.maxAmount, filters.date)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filters_report, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment returns the root view itself.
        binding = BaseReportBinding.inflate(inflater, container, false)
        setToolbar(binding!!.toolbar)
        setHomeEnabled(true)
        setTitleRes(R.string.list_filters_title)
        // Set the initial filters.
        filtersWorkingCopy.date?.let { binding!!.dateTextView.text = formatDate(it, "dd/MM/yyyy")}
        filtersWorkingCopy.description?.let { binding!!.positionTextView.text = it }

        // Each button gets its own PickerClickListener with this fragment and an index: 0 for
        // date, 1 for position, 2 for save.
        binding!!.dateButton.setOnClickListener(PickerClickListener(this, 0))
        // The chosen place arrives through filtersLauncher.
        binding!!.positionButton.setOnClickListener(PickerClickListener(this, 1))
        binding!!.saveButton.setOnClickListener(PickerClickListener(this, 2))
        return binding!!.root
    }

    /** Been called when the calendar has been picked. */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // Calendar.set(year, month, day) takes the zero-based month from DatePicker as is. Hour,
        // minute and second keep the values from when calendar was created.
        calendar[year, month] = day
        // calendar.time returns a new Date, so the working copy does not follow later changes to
        // calendar.
        filtersWorkingCopy.date = calendar.time
        binding!!.dateTextView.text = formatDate(calendar.time, "dd/MM/yyyy")
        // Save becomes available after any pick, even one that repeats the current date.
        binding!!.saveButton.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that use binding!! assume a live view, which exists again only after
        // onCreateView.
        this.binding = null
        this.datePickerDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reload resets both labels and all four filter fields, including the amounts this screen
        // never displays.
        if (item.itemId == R.id.reload) {
            binding!!.dateTextView.setText(R.string.select)
            binding!!.positionTextView.setText(R.string.select)
            // Reset all the filters data.
            with(filtersWorkingCopy) {
                description = null
                minAmount = null
                maxAmount = null
                date = null
            }
            // Save is enabled so that an emptied filter set can be saved.
            binding!!.saveButton.isEnabled = true
            return true
        }
        // Any other item, such as home, goes to the base fragment's handling.
        return super.onOptionsItemSelected(item)
    }
}
