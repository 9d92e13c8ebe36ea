package app.di.factory2

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import org.threeten.bp.LocalDate

class GetDaysWithEventsUseCase(private val repository: DogRepository) {

    /**
     * monthIso goes straight into Calendar.MONTH, so it counts from zero: January is 0, December 11.
     */
    suspend fun getDaysWithEvents(cardId: String, monthIso: Int, year: Int): List<LocalDate> {

        val from = GregorianCalendar(TimeZone.getDefault())
        from.set(Calendar.YEAR, year)
        from.set(Calendar.MONTH, monthIso)
        // The actual minimum and maximum follow the year and month set above, for example 31 for
        // January and 28 or 29 for February.
        from.set(Calendar.DAY_OF_MONTH, from.getActualMinimum(Calendar.DAY_OF_MONTH))
        from.set(Calendar.HOUR_OF_DAY, 0)
        from.set(Calendar.MINUTE, 0)
        from.set(Calendar.SECOND, 0)
        val to = GregorianCalendar(TimeZone.getDefault())
        // Day 1 goes in with the year and month, so today's day of month (say the 31st) cannot
        // spill a shorter month into the next one before its last day is read.
        to.set(year, monthIso, 1)
        to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH))
        to.set(Calendar.HOUR_OF_DAY, 23)
        to.set(Calendar.MINUTE, 59)
        to.set(Calendar.SECOND, 59)


        return repository
                .getTreatmentsBetween(cardId, from.time, to.time)
                .map { t ->
                    val calendar = GregorianCalendar(TimeZone.getDefault())
                    // Days are read in the default time zone, the same zone as the range bounds.
                    calendar.time = t.start

                    // Adds one because Calendar months count from zero and LocalDate months from
                    // one.
                    LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                }
                // each day only once, in order of first occurrence
                .toSet()
                .toList()
    }
}
