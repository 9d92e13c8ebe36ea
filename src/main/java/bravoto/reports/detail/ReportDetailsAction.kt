package bravoto.reports.detail

/**
 * What a report's detail screen asks its fragment to show (navigationLiveData).
 */
sealed class ReportDetailsAction
