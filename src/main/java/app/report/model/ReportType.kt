package app.report.model

/**
 * The kind of a report. Constant names equal HttpReportType's values (HttpReport.toReport maps
 * by name); value is what the list query sends as report_types.
 */
enum class ReportType(val value: String) {
    found("found"),
    missing("missing")
}
