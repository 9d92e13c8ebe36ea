package app.dogs.report

import javax.inject.Inject
import ui.base.BaseViewModel

class FormViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Set by ReportFoundFragment in onViewCreated; reading it earlier throws.
     */
    lateinit var reportId: String
}
