/*
 * Reads the alarm list saved as JSON under "MyObject" in the default shared preferences and
 * schedules an exact RTC_WAKEUP broadcast to AlarmReceiver for each enabled alarm. An alarm whose
 * repeating days match weekday names gets one broadcast per matched day, and each carries
 * weeklyTime so AlarmReceiver can set it again a week later. Any other enabled alarm gets a single
 * broadcast at the next occurrence of its hour and minute. The fields are per-alarm scratch state,
 * reset or reassigned on each pass of the loop, and AlarmServices.showNextAlarmNotification is
 * called once scheduling is done.
 */
package com.example.smartclock4.BroadcastReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.model.AlarmItem;
import app.model.IndexedText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.example.smartclock4.Services.AlarmServices;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class BootAlarmReceiver extends BroadcastReceiver {
    public Calendar now;
    /**
     * Reused for every scheduled time; only its value at each setExact call matters.
     */
    public Calendar alarmTime;
    /**
     * Replaced by the parsed list; stays empty when no JSON is stored.
     */
    public ArrayList<AlarmItem> alarms;
    public ArrayList<IndexedText> days;
    public boolean sunday;
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;
    /**
     * Names and 1-based Calendar.DAY_OF_WEEK numbers of the matched repeating days, filled in the
     * same order.
     */
    public ArrayList<String> selectedDayNames;
    public ArrayList<Integer> dayNumbers;
    /**
     * Index plus one gives the Calendar.DAY_OF_WEEK value, since Calendar.SUNDAY is 1 through
     * Calendar.SATURDAY 7; for example, "Wednesday" at index 3 becomes 4.
     */
    public String[] weekDayNames=new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    public static boolean isScheduling = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();

        if (wallpaperInfo != null) {
            String packageName = wallpaperInfo.getPackageName();
            boolean builtIn = packageName.equals(context.getPackageName());
        }
        alarms=new ArrayList<>();
        days=new ArrayList<>();
        SharedPreferences mPrefs= PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = mPrefs.edit();
        Gson gson = new Gson();
        String json = mPrefs.getString("MyObject", "");
        // Gson needs this TypeToken so that list elements come back as AlarmItem objects rather
        // than generic maps.
        Type type =new TypeToken<ArrayList<AlarmItem>>() {}.getType();
        if (json != "") {
            alarms = gson.fromJson(json, type);
        }


        // A null parse result (such as the JSON literal null) or an empty list leaves nothing to
        // schedule, and the notification refresh is skipped too.
        if (alarms==null || alarms.size()==0){
            return;
        }else{
            for (int i = 0; i < alarms.size(); i++) {
                sunday=false;
                monday=false;
                tuesday=false;
                wednesday=false;
                thursday=false;
                friday=false;
                saturday=false;
                selectedDayNames=new ArrayList<>();
                dayNumbers =new ArrayList<>();
                int hour=alarms.get(i).hour;
                int minute=alarms.get(i).minute;
                String message=alarms.get(i).soundMessage;
                days=alarms.get(i).repeatingDays;
                // Disabled alarms get no broadcast.
                if(alarms.get(i).enabled){
                    if (days!=null){
                        for ( int j=0; j<days.size(); j++){
                            for (int k=0; k<weekDayNames.length; k++){
                                // Matching is exact and case-sensitive on the English names; a day
                                // whose text matches none adds nothing.
                                if (weekDayNames[k].equals(days.get(j).text)){
                                    dayNumbers.add(k+1);
                                    selectedDayNames.add(weekDayNames[k]);
                                }

                            }

                        }
                    }

                    if (selectedDayNames!=null){
                        for ( int j=0; j<selectedDayNames.size(); j++) {
                            switch (selectedDayNames.get(j)) {
                                case "Sunday":
                                    sunday=true;
                                    break;
                                case "Monday":
                                    monday=true;
                                    break;
                                case "Tuesday":
                                    tuesday=true;
                                    break;
                                case "Wednesday":
                                    wednesday=true;
                                    break;
                                case "Thursday":
                                    thursday=true;
                                    break;
                                case "Friday":
                                    friday=true;
                                    break;
                                case "Saturday":
                                    saturday=true;
                                    break;

                            }
                        }
                    }
                    // Falls to the single-shot branch when days is null or none of its texts
                    // matched a name.
                    if (dayNumbers!=null && dayNumbers.size()!=0){
                        for (int k=0; k<dayNumbers.size(); k++){
                            alarmTime=Calendar.getInstance();
                            alarmTime.setTimeInMillis(System.currentTimeMillis());
                            // Moves the calendar to that weekday within the current week, which
                            // may be earlier than today; the check below then pushes it a week
                            // ahead.
                            alarmTime.set(Calendar.DAY_OF_WEEK, dayNumbers.get(k));
                            //Select time for the alarm broadcast to be sent
                            alarmTime.set(Calendar.HOUR_OF_DAY, hour);
                            alarmTime.set(Calendar.MINUTE, minute);
                            alarmTime.set(Calendar.SECOND, 0);
                            alarmTime.set(Calendar.MILLISECOND, 0);
                            // For example, run on Wednesday at 10:00: a Monday 08:00 alarm lands
                            // on this week's Monday, already past, and moves to next Monday. A
                            // Wednesday 09:00 alarm also moves a week, while Wednesday 11:00 stays
                            // today. A time equal to now counts as passed.
                            if (alarmTime.getTimeInMillis()<=System.currentTimeMillis()){
                                alarmTime.add(Calendar.DAY_OF_MONTH, 7);
                            }

                            // Taken from the k-th entry of days, paired by position with the k-th
                            // matched day number. It doubles as the request code, so each day
                            // keeps its own PendingIntent, which AlarmReceiver later sets again
                            // under the same code.
                            int uniqueID = days.get(k).index;
                            //Intent to start the broadcastreceiver
                            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                            //Pass the unique id value
                            alarmIntent.putExtra("uniqueID",uniqueID);
                            //Pass the string message
                            alarmIntent.putExtra("soundMessage",message);
                            // AlarmReceiver sets it again a week after this time.
                            alarmIntent.putExtra("weeklyTime",alarmTime.getTimeInMillis());
                            // FLAG_UPDATE_CURRENT puts these extras on a PendingIntent that still
                            // exists with the same request code.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),uniqueID,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                            // Exact; a repeating alarm would be batched and ring late.
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(),pendingIntent);
                        }
                    }
                    else{
                        // An alarm with no days is set for the next hour:minute, as AlarmServices
                        // sets it: today, or tomorrow when that time has already passed.
                        now=Calendar.getInstance();
                        alarmTime= (Calendar) now.clone();
                        alarmTime.set(Calendar.HOUR_OF_DAY, hour);
                        alarmTime.set(Calendar.MINUTE, minute);
                        alarmTime.set(Calendar.SECOND, 0);
                        alarmTime.set(Calendar.MILLISECOND, 0);
                        // For example, at 07:30 an alarm for 07:00 is set for 07:00 the next day.
                        if (alarmTime.compareTo(now) <= 0) alarmTime.add(Calendar.DATE, 1);
                        Intent alarmIntent=new Intent(context, AlarmReceiver.class);
                        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Single-shot alarms use the alarm's own uniqueId as the request code,
                        // whereas day alarms use each day entry's index.
                        int uniqueID=alarms.get(i).uniqueId;
                        alarmIntent.putExtra("uniqueID",uniqueID);
                        message="" +message;
                        alarmIntent.putExtra("soundMessage",message);
                        // No weeklyTime extra is added, so AlarmReceiver reads 0 and does not set
                        // this alarm again.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,uniqueID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);

                    }
                }
            }
            // Reached whenever at least one alarm was stored, whether or not any was enabled.
            AlarmServices.showNextAlarmNotification(context);
        }
    }


}
