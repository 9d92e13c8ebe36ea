package app.http.model

import be.b_2

/**
 * Each constant's value and its annotation string are identical; change both together.
 */
enum class ReportType(val value: String) {
    @b_2("found")
    FOUND("found"),
    @b_2("missing")
    MISSING("missing");
}
