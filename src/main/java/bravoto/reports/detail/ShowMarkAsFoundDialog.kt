/*
 * Report details action that carries one dog id string.
 */
package bravoto.reports.detail

data class ShowMarkAsFoundDialog(
  val dogId: String
) : ReportDetailsAction()
