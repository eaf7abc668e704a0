/*
 * Static date utilities for parsing server date strings, formatting dates for display and
 * requests, and building lists of days for calendar views. Most parsing helpers return null
 * instead of throwing, so callers must check the result. Two date models meet here: java.util.Date
 * with a 0-based Calendar month, and date4j DateTime with a 1-based month. convertDateToDateTime
 * and convertDateTimeToDate translate between them and keep only the day. The only shared state is
 * a lazily created yyyy-MM-dd parser that getDateFromString uses when no pattern is given.
 */
package com.privovia.helper;

import android.util.Log;

import com.privovia.datamodel.PropertyDetail;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarHelper {

    private static final String TAG = CalendarHelper.class.getSimpleName();
    private static final String SEASONAL_FORMAT = "yyyy-MM-dd";
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * Created by setup(), or on first need by getDateFromString; null until then.
     */
    private static  SimpleDateFormat yyyyMMddFormat;
    /**
     * Indexed by the 0-based Calendar.MONTH, so index 0 is January.
     */
    static String months[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static boolean isValidDatePeriod(Date fromDate, Date toDate) {
        // Inclusive: equal instants count as a valid period, unlike isValidNightStay, which needs
        // departure strictly after arrival.
        return toDate.after(fromDate) || toDate.getTime() == fromDate.getTime();
    }

    public static boolean isValidNightStay(Date arrivalDate, Date depatureDate) {
        return depatureDate.after(arrivalDate);
    }

    public static int getYearFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    public static int getMonthFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH);
    }


    /**
     * Returns null for null or empty input and also when parsing fails; the failure is only
     * logged.
     */
    public static Date formatDateFromWebService(String dataToFormat) {
        if ((dataToFormat == null) || dataToFormat.isEmpty()) {
            return null;
        }
        Date convertedDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(SERVER_DATE);
            convertedDate = sdf.parse(dataToFormat);
        } catch (Exception e) {
            Log.d("Exception ", "Exception " + e.getMessage());
        }
        return convertedDate;
    }

    public static Date formatDateFromWebService2(String dataToFormat) {
        if ((dataToFormat == null) || dataToFormat.isEmpty()) {
            return null;
        }
        Date convertedDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            convertedDate = sdf.parse(dataToFormat);
        } catch (Exception e) {
            Log.d("Exception ", "Exception " + e.getMessage());
        }
        return convertedDate;
    }

    public static String getYearFromDate(String dataToFormat) {
        Date date = formatDateFromWebService(dataToFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) + "";
    }

    public static String formatStartEndDate(Date date) {
        return new SimpleDateFormat("MMM dd yy").format(date);
    }

    public static String formatDateToWebservice(Date date) {
        if (date == null) {
            return null;
        }
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(date);
    }

    /**
     * Accepts dashes or slashes as separators by turning dashes into slashes before parsing. The
     * format-then-parse round trip yields the date at midnight. A ParseException is printed and
     * null is returned.
     */
    public static Date ConvertDate(String dateStr) {
        Date currentdate = null;
        DateFormat formatter ;
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(formatter.parse(dateStr.replace("-", "/")));
            String format = formatter.format(c.getTime());
            currentdate = formatter.parse(format.replace("-", "/"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentdate;
    }

    /**
     * Expands each check-in/check-out pair into every day from check-in through check-out, both
     * ends included, so a checkout three days after check-in adds four dates.
     */
    public static ArrayList<Date> getPropertyUnAvailableDates(ArrayList<PropertyDetail.CheckInCheckOut> checkInCheckOut) {
        ArrayList<Date> dates = new ArrayList<>();

        if ((checkInCheckOut == null) || checkInCheckOut.isEmpty()) {
            return dates;
        }

        for (int counter = 0; counter < checkInCheckOut.size(); counter++) {
            PropertyDetail.CheckInCheckOut dummy = checkInCheckOut.get(counter);
            Date checkin = dummy.getCheckIn();
            Date checkout = dummy.getCheckOut();

            // A missing check-in stops the whole scan, so later pairs in the list are not
            // expanded.
            if (checkin == null) {
                break;
            }
            while ((checkin != null) && (checkin.before(checkout) || checkin.equals(checkout))) {
                dates.add(checkin);
                // Steps by one calendar day, keeping the same time of day.
                Calendar nextDay = Calendar.getInstance();
                nextDay.setTime(checkin);
                nextDay.add(Calendar.DATE, 1);
                checkin = nextDay.getTime();
            }
        }

        return dates;
    }

    /**
     * Both strings are parsed with the server pattern. The result reads like "Mon d, yyyy - Mon d,
     * yyyy", with short English month names from months and no zero padding on the day.
     */
    public static String getCheckInCheckOutAsString(String checkinDate, String checkoutDate) {
        Date checkin = formatDateFromWebService(checkinDate);
        Date checkout = formatDateFromWebService(checkoutDate);

        GregorianCalendar gcalendar = new GregorianCalendar();
        gcalendar.setTime(checkin);
        GregorianCalendar gcalendar2 = new GregorianCalendar();
        gcalendar2.setTime(checkout);

        int checkInYear = gcalendar.get(Calendar.YEAR);
        int checkInMonth = gcalendar.get(Calendar.MONTH);
        int checkInInDate = gcalendar.get(Calendar.DATE);
        int checkOutYear = gcalendar2.get(Calendar.YEAR);
        int checkOutMOnth = gcalendar2.get(Calendar.MONTH);
        int checkOutDate = gcalendar2.get(Calendar.DATE);

        String checkInTime = months[checkInMonth] + " " + checkInInDate + ", " + checkInYear;
        String checkOutTime = months[checkOutMOnth] + " " + checkOutDate + ", " + checkOutYear;

        return checkInTime + " - " + checkOutTime;
    }

    /**
     * The difference is fromDate minus toDate, so fromDate must be the later date for a positive
     * difference to reach value.
     */
    public static boolean checkDateDifferenceGraterThanValue(Date fromDate, Date toDate, int value) {
        int differenceDates = getNumberOfDaysBetweenDates(fromDate, toDate);
        return differenceDates >= value;
    }

    /**
     * Subtracts toDate from fromDate, so the result is positive only when fromDate is later. The
     * TimeUnit conversion truncates partial days toward zero: 36 hours gives 1 and -36 hours gives
     * -1.
     */
    public static int getNumberOfDaysBetweenDates(Date fromDate, Date toDate) {
        long diff = fromDate.getTime() - toDate.getTime();
        return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static String formatToDisplayMessageFormat(Date date) {
        if (date == null) {
            return null;
        }

        DateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy");
        return dateFormat.format(date);
    }

    public static String formatToDisplayMessageFormat_2(Date date) {
        if (date == null) {
            return null;
        }

        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        return dateFormat.format(date);
    }

    public static void setup() {
        yyyyMMddFormat = new SimpleDateFormat(SEASONAL_FORMAT, Locale.ENGLISH);
    }

    /**
     * Builds a calendar grid for a 1-based month. It holds leading days from the previous month
     * back to firstDayOfWeek, every day of the month, then trailing days up to the day before
     * firstDayOfWeek. Weekdays use date4j numbering, from Sunday 1 to Saturday 7.
     */
    public static ArrayList<DateTime> getFullWeeks(int month, int year, int firstDayOfWeek, boolean sixWeeksInCalendar) {
        ArrayList<DateTime> result = new ArrayList<DateTime>();

        DateTime firstDayOfCurrentMonth = new DateTime(year, month, 1, 0, 0, 0, 0);
        DateTime lastDayOfCurrentMonth = firstDayOfCurrentMonth.plusDays(firstDayOfCurrentMonth.getNumDaysInMonth() - 1);

        int weekday = firstDayOfCurrentMonth.getWeekDay();
        // Shifting by a week keeps the count of leading days non-negative. With Monday (2) as
        // first day and a month starting on Sunday (1), weekday becomes 8 and six leading days are
        // added.
        if (weekday < firstDayOfWeek) {
            weekday += 7;
        }
        // Adds leading days earliest first. For a Sunday first day and a month starting on
        // Wednesday, offsets 3, 2 and 1 are added, and offset 0 reaches the month's first day and
        // ends the loop.
        while (weekday > 0) {
            DateTime d = firstDayOfCurrentMonth.minusDays(weekday - firstDayOfWeek);
            if (d.lt(firstDayOfCurrentMonth)) {
                result.add(d);
            } else {
                break;
            }
            weekday--;
        }
        for (int i = 0; i < lastDayOfCurrentMonth.getDay(); i++) {
            result.add(firstDayOfCurrentMonth.plusDays(i));
        }
        // The week ends the day before firstDayOfWeek, wrapping Sunday (1) round to Saturday (7).
        int lastDayOfWeek = firstDayOfWeek - 1;
        if (lastDayOfWeek == 0) lastDayOfWeek = 7;
        if (lastDayOfCurrentMonth.getWeekDay() != lastDayOfWeek) {
            int i = 1;
            DateTime d;
            do {
                d = lastDayOfCurrentMonth.plusDays(i);
                result.add(d);
                i++;
            } while (d.getWeekDay() != lastDayOfWeek);
        }

        // Pad the grid with following days so it always has six rows
        if (sixWeeksInCalendar) {
            // Rows to add are 6 minus the complete rows so far: 35 days give one extra row of 7,
            // and 42 give none.
            int totalSoFar = result.size();
            int calendarRows = 6 - (totalSoFar / 7);
            totalSoFar = calendarRows * 7;
            // Holds the last entry currently in the grid, which the padding continues from.
            DateTime lastDayOfPreviousMonth = result.get(result.size() - 1);
            for (int i = 1; i <= totalSoFar; i++) {
                result.add(lastDayOfPreviousMonth.plusDays(i));
            }
        }

        return result;
    }


    public static DateTime convertDateToDateTime(Date date) {
        Calendar cal = Calendar.getInstance();
        // Only year, month and day are read, so the DateTime is at midnight. The +1 turns
        // Calendar's 0-based month into date4j's 1-based one.
        cal.clear();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        return new DateTime(year, month + 1, day, 0, 0, 0, 0);
    }

    public static Date convertDateTimeToDate(DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        int year = dateTime.getYear();
        int month = dateTime.getMonth();
        int day = dateTime.getDay();

        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time fields so the returned Date is local midnight; the month is
        // shifted back to 0-based.
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTime();
    }

    public static Date getDateFromString(String dateText, String dateFormat) throws
            ParseException {
        SimpleDateFormat newFormat;
        // A null pattern means yyyy-MM-dd through the shared parser; any other pattern gets a new
        // English-locale parser on each call.
        if (dateFormat == null) {
            if (yyyyMMddFormat == null) {
                setup();
            }
            newFormat = yyyyMMddFormat;
        } else {
            newFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        }
        return newFormat.parse(dateText);
    }

    /**
     * Returns null when the text does not match, after printing the stack trace.
     */
    public static DateTime getDateTimeFromString(String dateText, String dateFormat) {
        try {
            return convertDateToDateTime(getDateFromString(dateText, dateFormat));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static ArrayList<String> convertToStringList(ArrayList<DateTime> disableDates30) {
        ArrayList<String> dates = new ArrayList<>();
        for (DateTime d : disableDates30) {
            dates.add(d.format("YYYY-MM-DD"));//In DateTime date format is YYYY-MM-DD
        }
        return dates;
    }

    /**
     * Format date.
     *
     * @param date the date
     * @return the string
     */
    public static String formatDateToSeasonalDateFormat(Date date) {
        // Null yields an empty string rather than null, unlike the other formatters here.
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(SEASONAL_FORMAT);
        return format.format(date);
    }

    public static boolean isSameDate(Date date1, Date date2) {
        return date1.getTime() == date2.getTime();
    }

    /**
     * Lists each night as its start day: the days from fromDate up to but not including toDate,
     * each at midnight. Equal days give an empty list, and so does a reversed range.
     */
    public static List<Date> getListOfNights(Date fromDate, Date toDate) {
        List<Date> nightsList = new ArrayList<>();
        if ((fromDate == null) || (toDate == null) || fromDate.after(toDate)) {
            return nightsList;
        }

        DateTime start = convertDateToDateTime(fromDate);
        DateTime end = convertDateToDateTime(toDate);

        while (start.lt(end)) {
            nightsList.add(convertDateTimeToDate(start));
            start = start.plusDays(1);
        }

        return nightsList;
    }

    /**
     * Returns Date.toString() of a parsed server date, or the input unchanged when it does not
     * parse.
     */
    public static String formatDateAsString(String dateString) {
        Date date = formatDateFromWebService(dateString);
        if ((date != null)) {
            return date + "";
        } else {
            return dateString;
        }
    }
}
