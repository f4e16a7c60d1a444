/*
 * Schedules alarms with AlarmManager and keeps a foreground notification that names the next
 * enabled alarm. onStartCommand reads the requested time and weekdays from the intent, sets one
 * exact alarm per ring time, and appends an AlarmItem to the static savedAlarms list before
 * handing it to SetAlarmActivity.saveAlarmsAndOpen. loadSavedAlarms rebuilds alarmList as "Day
 * h:mm a" strings from the stored JSON. buildNextAlarmNotification sorts and scans that list, and
 * startForegroundNotification and showNextAlarmNotification post the result under id 7. The static
 * fields are shared state between these calls, so the same values are seen by the service and by
 * callers that only pass a Context.
 */
package com.example.smartclock4.Services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import app.model.AlarmItem;
import app.model.IndexedText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.Activity.AlarmsActivity;
import com.example.smartclock4.Activity.SetAlarmActivity;
import com.example.smartclock4.BroadcastReceiver.AlarmReceiver;

import java.lang.reflect.Type;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class AlarmServices extends Service {

    /**
     * Set only on Android O and later, when startForegroundNotification creates the notification
     * channel.
     */
    public NotificationManager notificationManager;



    /**
     * Importance given to channel "456" when it is created.
     */
    public int importance = NotificationManager.IMPORTANCE_HIGH;

    public Calendar alarmCalendar;

    public int hour = 0;
    public int minute = 0;
    /**
     * The sound message extra of the latest request, forwarded to AlarmReceiver and stored in the
     * AlarmItem.
     */
    public static String  soundMessage;
    public Calendar nowCalendar;
    /**
     * "TODAY" or "TOMORROW" for a one-shot alarm, depending on whether its time has already passed
     * today.
     */
    public static String dayLabel;


    /**
     * Calendar day-of-week constants from the "week" extra; empty or null means a one-shot alarm.
     */
    public static ArrayList<Integer> weekDays;
    public ArrayList<String> dayNameList;
    /**
     * The IndexedText entries, each a PendingIntent id with a day name, for the weekly alarm being
     * set; recreated on every start.
     */
    public static ArrayList<IndexedText> repeatingAlarms;

    /**
     * Day flags copied from the intent into the stored AlarmItem.
     */
    public boolean sunday;
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;

    public static String weekdayName ;
    /**
     * Text of the next-alarm notification, chosen by buildNextAlarmNotification.
     */
    public static String nextAlarmLabel;

    /**
     * The full stored alarm list; onStartCommand appends to it and loadSavedAlarms replaces it
     * with the stored JSON.
     */
    public static ArrayList<AlarmItem> savedAlarms = new ArrayList<AlarmItem>();
    /**
     * One "Day h:mm a" entry per enabled ring day, rebuilt by each loadSavedAlarms call.
     */
    public static ArrayList<String> alarmList;
    public static boolean alarmFound = false;
    /**
     * Holds the value the sort comparator returned most recently.
     */
    public static int lastCompareResult = 0;



    /**
     * Reads the JSON list stored under "MyObject" in default SharedPreferences and turns every
     * enabled alarm into entries of alarmList.
     */
    public static void loadSavedAlarms(Context context){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        Gson gson = new Gson();
        String json = prefs.getString("MyObject", "");
        Type listType = new TypeToken<ArrayList<AlarmItem>>() {}.getType();
        if (json!=""){
            savedAlarms = gson.fromJson(json , listType);

        } //get the stored array from shared pref and load to the savedAlarms list

        if(savedAlarms!=null){

            alarmList = new ArrayList<>();
            for(int i=0; i<savedAlarms.size(); i++){
                if (savedAlarms.get(i).enabled==true){
                    int alarmhour = savedAlarms.get(i).hour;
                    int alarmminute = savedAlarms.get(i).minute;
                    // Example: hour 7 and minute 5 format with "h:mm a" as "7:05 AM", so entries
                    // look like "Monday 7:05 AM".
                    Time time = new Time(alarmhour, alarmminute,0);

                    SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                    String formattedTime = sdf.format(time);
                    ArrayList<IndexedText> Days = new ArrayList<>();
                    Days =  savedAlarms.get(i).repeatingDays;

                    // A weekly alarm adds one entry per stored day, using each IndexedText's text
                    // as the day name.
                    if(Days !=null){
                        for(int j=0; j<Days.size(); j++){
                            String dayName = Days.get(j).text;

                            alarmList.add(Days.get(j).text +" " + formattedTime);
                        }
                    }else {

                        // A one-shot alarm gets a single entry: the alarm time and the current
                        // time are both reduced to "hh:mm a", so only the time of day is compared.
                        Date todayDate = Calendar.getInstance().getTime();

                        DateFormat f = new SimpleDateFormat("hh:mm a");
                        DateFormat day = new SimpleDateFormat("EEEE");
                        Date d1 = null;
                        Date d2 = null;

                        try {
                            d1 = f.parse(formattedTime);
                            String format = f.format(new Date());
                            d2 = f.parse(format);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Still ahead today, so today's weekday name is used; otherwise the next
                        // day's name is chosen below.
                        if (d2.before(d1)) {
                            day.format(todayDate);

                            alarmList.add(day.format(todayDate)+" " + formattedTime);


                        }else {
                            weekdayName = "";
                            Calendar calendar = Calendar.getInstance();
                            // Calendar numbers Sunday as 1 up to Saturday as 7, so on a Saturday d
                            // is 8, matches no branch, and the else at the end adds the entry
                            // under "Sunday".
                            int  d = (calendar.get(Calendar.DAY_OF_WEEK)) + 1;

                            if (Calendar.MONDAY == d) {
                                weekdayName = "Monday";
                            }else if(Calendar.TUESDAY == d){
                                weekdayName = "Tuesday";
                            }else if (Calendar.WEDNESDAY == d) {
                                weekdayName = "Wednesday";
                            }else if(Calendar.THURSDAY == d){
                                weekdayName = "Thursday";
                            }
                            else if (Calendar.FRIDAY == d) {
                                weekdayName = "Friday";
                            }else if(Calendar.SATURDAY == d){
                                weekdayName = "Saturday";
                            }else if (Calendar.SUNDAY == d) {
                                weekdayName = "Sunday";
                            }
                            if (weekdayName !="") {
                                alarmList.add(weekdayName + " " + formattedTime);

                            }else {
                                alarmList.add("Sunday " + formattedTime);
                            }


                        }


                    }


                }
            }

        }

    }


    /**
     * Reloads alarmList, sorts it, picks the next alarm into nextAlarmLabel and returns a
     * notification showing it, which opens AlarmsActivity when tapped.
     */
    public static Notification buildNextAlarmNotification(Context context){
        alarmFound = false;
        loadSavedAlarms(context);
        String dumpList = "";
        dumpList  = dumpList + alarmList;

        // Orders entries by the day name before the first space, then by the time after it; for
        // example "Monday 6:30 PM" sorts after "Monday 7:05 AM". An entry that does not parse
        // makes the sort throw a RuntimeException.
        Comparator<String> weekComparator = new Comparator<String>() {

            @Override
            public int compare(String arg0, String arg1) {
                try {
                    DateFormat format = new SimpleDateFormat("EEEE");

                    Date date1 = format.parse(arg0);
                    Date date2 = format.parse(arg1);
                    if(date1.equals(date2)){
                        Date date1Time = new SimpleDateFormat("hh:mm a").parse(arg0.substring(arg0.indexOf(" ") + 1) );
                        Date date2Time = new SimpleDateFormat("hh:mm a").parse(arg1.substring(arg1.indexOf(" ") + 1) );
                        lastCompareResult = date1Time.compareTo(date2Time);
                    }else{
                        Calendar cal1 = Calendar.getInstance();
                        Calendar cal2 = Calendar.getInstance();
                        cal1.setTime(date1);
                        cal2.setTime(date2);
                        // When the days differ, the order is the difference of their DAY_OF_WEEK
                        // numbers.
                        lastCompareResult = (cal1.get(Calendar.DAY_OF_WEEK) -cal2.get(Calendar.DAY_OF_WEEK));
                    }
                    return lastCompareResult;

                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        Collections.sort(alarmList,weekComparator);
        dumpList ="";
        dumpList = dumpList  + alarmList;

        // When the list is empty, nextAlarmLabel is not reset here; showNextAlarmNotification then
        // removes the notification instead of posting it.
        if(alarmList.size()!=0){

            DateFormat dayFormat = new SimpleDateFormat("EEEE");
            Calendar calendar = Calendar.getInstance();
            // The calendar stays on today; each pass of the loop below names the day i days ahead
            // and moves one day on.
            calendar.setFirstDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
            calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK));
            String[] days = new String[7];
            for (int i = 0; i < 7; i++) {
                days[i] = dayFormat.format(calendar.getTime());
                String check = days[i];
                for(int j =0; j< alarmList.size(); j++){
                    String day = alarmList.get(j);
                    String finalDay = day.substring(0, day.indexOf(" "));
                    if (days[i].equals(finalDay)){
                        String todayCheck = alarmList.get(j);
                        nextAlarmLabel = "";

                        // Both the entry and the current moment are parsed with the same
                        // day-and-time pattern, so d2.before(d1) holds when the entry's weekday
                        // and time come after now's within the week that parsing places them in.
                        DateFormat f = new SimpleDateFormat("EEEE hh:mm a");
                        Date d1 = null;
                        Date d2 = null;

                        try {
                            d1 = f.parse(alarmList.get(j));
                            String format = f.format(new Date());
                            d2 = f.parse(format);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (d2.before(d1)) {

                            String mTImeNow = alarmList.get(j);
                            nextAlarmLabel  = alarmList.get(j);
                            alarmFound = true;
                            break;
                        }



                    }else {
                        continue;
                    }

                }
                if(alarmFound==true){
                    break;
                }

                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Nothing left later today: take the first alarm from tomorrow on
            if(nextAlarmLabel  == ""){
                Calendar c1 = Calendar.getInstance();
                int nextDay = c1.get(Calendar.DAY_OF_WEEK) + 1;
                c1.setFirstDayOfWeek(nextDay);
                c1.set(Calendar.DAY_OF_WEEK, nextDay);
                // Second pass from tomorrow on: the first entry found for the nearest day is taken
                // without comparing times.
                for (int i = 0; i < 7; i++) {
                    days[i] = dayFormat.format(c1.getTime());
                    String dummy = days[i];
                    for(int j =0; j< alarmList.size(); j++){
                        String day = alarmList.get(j);
                        String finalDay = day.substring(0, day.indexOf(" "));
                        if (days[i].equals(finalDay)){
                            nextAlarmLabel = "";
                            nextAlarmLabel = alarmList.get(j);
                            alarmFound = true;
                            break;

                        }

                    }
                    if(alarmFound==true){
                        break;
                    }

                    c1.add(Calendar.DAY_OF_MONTH, 1);
                }

            }

        }else {
            // With no enabled alarm left, the service is stopped, while a notification is still
            // built and returned.
            Intent serviceIntent = new Intent(context, AlarmServices.class);
            context.stopService(serviceIntent);
        }

        Intent notificationIntent = new Intent(context, AlarmsActivity.class);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id must match the one created in startForegroundNotification; on Android
            // O and later a notification needs an existing channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "456");
            builder.setContentTitle("Next Alarm");
            builder.setContentText(nextAlarmLabel);

            builder.setSmallIcon(R.drawable.ic_alarms);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();

            return notification;
        } else {
            // Older versions have no channels, so the platform builder is used without one.
            Notification notification = new Notification.Builder(context)
                    .setContentTitle("Next Alarm")
                    .setContentText(nextAlarmLabel)
                    .setSmallIcon(R.drawable.ic_alarms)
                    .setContentIntent(pendingIntent)
                    .getNotification();
            return notification;
        }
    }


    @Override
    public void onCreate() {
    }



    /**
     * Creates channel "456" before building the notification that uses it, then promotes the
     * service to the foreground under id 7, the id showNextAlarmNotification later replaces or
     * cancels.
     */
    public final void startForegroundNotification(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("456","Click",importance);
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }


        startForeground(7, AlarmServices.buildNextAlarmNotification(AlarmServices.this));
    }




    /**
     * Sets one alarm from the intent extras, stores it with the others and shows the next-alarm
     * notification; START_STICKY asks the system to restart the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        repeatingAlarms = new ArrayList<>();
        weekDays = new ArrayList<Integer>();
        dayNameList = new ArrayList<String>();

            // Loading first makes savedAlarms the stored list, so the new item is appended to it
            // rather than to whatever the static list held before.
            loadSavedAlarms(getApplicationContext());

        // A restart after the system killed the service brings no intent and no new alarm: the
        // stored ones are still set, so only the next-alarm notification is shown again.
        if (intent == null) {
            startForegroundNotification();
            return Service.START_STICKY;
        }

        // Missing extras default to 12:00.
        hour = intent.getIntExtra("hour" ,12);
        minute = intent.getIntExtra("minute" , 0);

        soundMessage = intent.getStringExtra("soundMessage");


        dayNameList = intent.getStringArrayListExtra("dayNameList");

        weekDays = intent.getIntegerArrayListExtra("week");

        sunday = intent.getBooleanExtra("sunday" , false);
        monday = intent.getBooleanExtra("monday" , false);
        tuesday = intent.getBooleanExtra("tuesday" , false);
        wednesday = intent.getBooleanExtra("wednesday" , false);
        thursday = intent.getBooleanExtra("thursday" , false);
        friday = intent.getBooleanExtra("friday" , false);
        saturday = intent.getBooleanExtra("saturday" , false);

        String print = "";
        print = print + weekDays ;

        Time time = new Time(hour, minute,0);

        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        nextAlarmLabel = sdf.format(time);


        // No weekdays means a one-shot alarm at the next occurrence of hour:minute.
        if (weekDays == null || weekDays.size() == 0){
            nowCalendar = Calendar.getInstance();

            alarmCalendar = (Calendar) nowCalendar.clone();

            alarmCalendar.set(Calendar.HOUR_OF_DAY, hour);
            alarmCalendar.set(Calendar.MINUTE, minute);
            alarmCalendar.set(Calendar.SECOND, 0);
            alarmCalendar.set(Calendar.MILLISECOND, 0);

            // Example: at 14:30 an alarm for 9:00 is already past, so it is set for 9:00 tomorrow;
            // a time equal to the current minute also counts as past because seconds are zeroed.
            if (alarmCalendar.compareTo(nowCalendar) <= 0) {
                // Today Set time passed, count to tomorrow
                alarmCalendar.add(Calendar.DATE, 1);
                dayLabel = "TOMORROW";
            }else {
                dayLabel = "TODAY";
            }

            Intent intent1 = new Intent(getApplicationContext(), AlarmReceiver.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The current time cut to an int serves as the PendingIntent request code, so this
            // alarm gets its own PendingIntent instead of updating another one; the same id is
            // stored in the AlarmItem.
            int uniqueId = (int) System.currentTimeMillis();
            intent1.putExtra("uniqueID", uniqueId);
            intent1.putExtra("soundMessage", ""+soundMessage);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), uniqueId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis() , pendingIntent);
            savedAlarms.add(new AlarmItem(dayLabel, uniqueId , hour , minute, true, soundMessage, sunday, monday, tuesday, wednesday, thursday, friday, saturday));
            SetAlarmActivity.saveAlarmsAndOpen(getApplicationContext(), savedAlarms);
            startForegroundNotification();

        }else if(weekDays !=null){
            // A weekly alarm gets one exact alarm per selected day.
            for (int i=0; i<weekDays.size(); i++){

                alarmCalendar = Calendar.getInstance();

                alarmCalendar.setTimeInMillis(System.currentTimeMillis());
                // Moves to that weekday within the current week; if the result is not after now,
                // one week is added. Example: on Wednesday at 10:00, Monday 8:00 of this week has
                // passed, so next Monday is used.
                alarmCalendar.set(Calendar.DAY_OF_WEEK, weekDays.get(i));
                alarmCalendar.set(Calendar.HOUR_OF_DAY, hour);
                alarmCalendar.set(Calendar.MINUTE, minute);
                alarmCalendar.set(Calendar.SECOND,0) ;
                alarmCalendar.set(Calendar.MILLISECOND, 0);
                if (alarmCalendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    alarmCalendar.add(Calendar.DATE, 7);
                }

                Intent intent2 = new Intent(getApplicationContext(), AlarmReceiver.class);
                // Adding the loop index keeps the request codes of one request distinct, e.g. X
                // and X+1 for two days.
                int uniqueID =(int) System.currentTimeMillis() + i;
                intent2.putExtra("uniqueID" , uniqueID);
                intent2.putExtra("soundMessage", soundMessage);
                // The ring time, from which AlarmReceiver sets the same time a week later.
                intent2.putExtra("weeklyTime", alarmCalendar.getTimeInMillis());
                PendingIntent pendingIntentRepeat = PendingIntent.getBroadcast(getApplicationContext(), uniqueID, intent2, 0);
                AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
                // Exact, like the one-shot alarm: a repeating alarm would be batched and ring late.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                        alarmCalendar.getTimeInMillis(),
                        pendingIntentRepeat);


                // dayNameList is read by the same index as weekDays, so both extras must be
                // present and in the same order and length, or this lookup fails.
                repeatingAlarms.add(new IndexedText(uniqueID , dayNameList.get(i)));
                String dump = "helo" + repeatingAlarms;


            }
            // The IndexedText list stored here is what loadSavedAlarms later reads as
            // repeatingDays to build one entry per day.
            savedAlarms.add(new AlarmItem(null, repeatingAlarms, hour, minute, soundMessage, true, sunday, monday, tuesday, wednesday, thursday, friday, saturday));
            SetAlarmActivity.saveAlarmsAndOpen(getApplicationContext(), savedAlarms);
            startForegroundNotification();



        }






        return Service.START_STICKY;
    }

    /**
     * Posting under id 7 replaces the foreground notification instead of adding another. With no
     * enabled alarm left, the notification is removed.
     */
    public static void showNextAlarmNotification(Context context){

        // Building the notification also reloads alarmList, which the size check below relies on.
        Notification nextNotification = buildNextAlarmNotification(context);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (alarmList.size() != 0) {
            notificationManager.notify(7, nextNotification);
        } else {
            notificationManager.cancel(7);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used through startService.
        return null;
    }
}
