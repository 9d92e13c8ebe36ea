package com.beltarex.bravoto.reports.di

import app.di.AppComponent
import app.report.model.ReportType
import com.beltarex.bravoto.dogs.ListItemViewLayout

/**
 * Implemented by the application: hands the report screens their graph for a route.
 */
interface BravoToReportProvider {
    fun createComponent(
        route: String,
        reportType: ReportType? = null,
        searchEnabled: Boolean = false,
        filtersEnabled: Boolean = false,
        listItemLayout: ListItemViewLayout = ListItemViewLayout.CARD
    ): AppComponent.ChatFeatureComponent?
}
