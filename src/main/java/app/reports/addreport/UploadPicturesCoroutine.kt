package app.reports.addreport
