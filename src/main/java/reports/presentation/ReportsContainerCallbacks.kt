package reports.presentation

import android.widget.TextView
import androidx.lifecycle.Observer
import com.beltarex.bravoto.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The container's callbacks: kind 0 names the tabs (0 missing, 1 found, the order ErrorHandler
 * builds them in), kind 1 shows the view model's messages in the further-info text.
 */
class ReportsContainerCallbacks(private val fragment: ErrorHandler, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, Observer<String> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.title_missing else R.string.title_found)
    }

    override fun onChanged(value: String) {
        fragment.view?.findViewById<TextView>(R.id.furtherInfo)?.text = value
    }
}
