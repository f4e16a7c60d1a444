/*
 * Holds one alarm's time, sound text, on/off state and seven weekday flags. The two constructors
 * differ in how the alarm is identified: one takes a single uniqueId, the other a repeatingDays
 * list. Both then share setDays for the flags.
 */
package app.model;

import java.util.ArrayList;

/**
 * One saved alarm, stored with the others as a JSON list under "MyObject". A one-shot alarm has
 * a day label and its own request code; a weekly alarm has a null label and one entry per day
 * (request code, day name) in repeatingDays.
 */
public class AlarmItem {
    public String dayLabel;
    /**
     * Set only by the one-shot constructor; the weekly constructor leaves it at 0.
     */
    public int uniqueId;
    /**
     * Set only by the weekly constructor; it is null on a one-shot alarm.
     */
    public ArrayList<IndexedText> repeatingDays;
    /**
     * hour and minute are stored as given; no range check is made here.
     */
    public int hour;
    public int minute;
    public boolean enabled;
    public String soundMessage;

    /**
     * Flags run Sunday first, in the same order both constructors take them.
     */
    public boolean sunday;
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;

    /** One-shot alarm. */
    public AlarmItem(String dayLabel, int uniqueId, int hour, int minute, boolean enabled, String soundMessage,
                     boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday,
                     boolean friday, boolean saturday) {
        this.dayLabel = dayLabel;
        this.uniqueId = uniqueId;
        this.hour = hour;
        this.minute = minute;
        this.enabled = enabled;
        this.soundMessage = soundMessage;
        setDays(sunday, monday, tuesday, wednesday, thursday, friday, saturday);
    }

    /** Weekly alarm with one entry per day. */
    public AlarmItem(String dayLabel, ArrayList<IndexedText> repeatingDays, int hour, int minute, String soundMessage,
                     boolean enabled, boolean sunday, boolean monday, boolean tuesday, boolean wednesday,
                     boolean thursday, boolean friday, boolean saturday) {
        // The argument order differs here: soundMessage comes before enabled, the reverse of the
        // one-shot constructor.
        this.dayLabel = dayLabel;
        // The list is kept as passed, not copied, so later changes to it show up here.
        this.repeatingDays = repeatingDays;
        this.hour = hour;
        this.minute = minute;
        this.soundMessage = soundMessage;
        this.enabled = enabled;
        setDays(sunday, monday, tuesday, wednesday, thursday, friday, saturday);
    }

    /**
     * Private and called only from the two constructors.
     */
    private void setDays(boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday,
                         boolean friday, boolean saturday) {
        this.sunday = sunday;
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
    }
}
