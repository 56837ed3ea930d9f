/*
 * Turns dates into relative "ago" labels, ages and display strings, moving between java.util.Date
 * and java.time through the system default zone. The Date overload of dateAgo converts to
 * LocalDateTime and delegates, and each of its labels is built by pluralize.
 */
package com.pelreza.common

import com.pelreza.common.Constants.EMPTY
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

object DateUtils {

    fun dateAgo(past: Date): String = dateAgo(past.toLocalDateTime())

    /**
     * Returns the first bucket that fits: under 60 s, then minutes, hours, days, then weeks while
     * the calendar-month gap is zero, then months below six, else "earlier". For example, 10 days
     * ago within the same month gives 10/7 = "1 week ago". A future date gives a negative duration
     * and so "Just now".
     */
    fun dateAgo(past: LocalDateTime): String {
        val now = LocalDateTime.now()
        val duration = Duration.between(past, now)
        val periodBetween = Period.between(past.toLocalDate(), now.toLocalDate())

        return when {
            duration.seconds < 60 -> "Just now"
            duration.toMinutes() < 60 -> pluralize(duration.toMinutes().toInt(), "minute", "ago")
            duration.toHours() < 24 -> pluralize(duration.toHours().toInt(), "hour", "ago")
            duration.toDays() < 7 -> pluralize(duration.toDays().toInt(), "day", "ago")
            periodBetween.toTotalMonths() < 1 -> pluralize(toWeeks(duration).toInt(), "week", "ago")
            periodBetween.toTotalMonths() < 6 -> pluralize(
                periodBetween.toTotalMonths().toInt(),
                "month",
                "ago"
            )
            else -> "earlier"
        }
    }

    /**
     * Adds "s" unless count is exactly 1, so 0 gives "0 minutes".
     */
    fun pluralize(count: Int, wordToPluralise: String, end: String = EMPTY): String =
        "$count ${if (count != 1) "${wordToPluralise}s" else wordToPluralise} $end"

    private fun toWeeks(duration: Duration) = duration.toDays() / 7

    fun Date.toLocalDate(): LocalDate =
        Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDate()

    fun Date.toLocalDateTime(): LocalDateTime =
        Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDateTime()

    fun calculateAge(birthday: LocalDate): Int = Period.between(birthday, LocalDate.now()).years

    /**
     * Multiplies the epoch-day count by milliseconds per day, so the result is midnight UTC, not
     * midnight in the system zone used above.
     */
    fun LocalDate.toDate(): Date {
        return Date(this.toEpochDay() * 1000 * 60 * 60 * 24)
    }

    fun LocalDate.toNiceString(): String {
        return String.format(
            "%s %s, %s",
            month.getDisplayName(TextStyle.FULL, Locale.getDefault()),
            dayOfMonth,
            year
        )
    }
}
