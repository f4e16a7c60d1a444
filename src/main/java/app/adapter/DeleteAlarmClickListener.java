/*
 * Confirms and carries out deleting one alarm row. The click stores the row's ID and repeating-day
 * entries on the shared adapter, then shows a yes/cancel dialog. Yes cancels each still-scheduled
 * broadcast for the alarm, removes the row, writes the remaining list back to preferences as JSON
 * and refreshes the next-alarm notification. Cancel only closes the dialog.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.enhance.digitalclock.widget.R;
import com.example.smartclock4.BroadcastReceiver.AlarmReceiver;
import com.example.smartclock4.Services.AlarmServices;

public class DeleteAlarmClickListener implements View.OnClickListener {

    public final AlarmListAdapter owner;
    /**
     * Row index fixed when the listener is built; it must still match the row in alarmList when
     * the click arrives, since every lookup and the removal use it.
     */
    public final int position;

    public DeleteAlarmClickListener(AlarmListAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        owner.alarmId = owner.alarmList.get(position).uniqueId; // Get ID of the particular list item
        owner.alarms = owner.alarmList.get(position).repeatingDays; // Get the alarm list in case of a repeating alarm

        final AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);

        LayoutInflater inflater = LayoutInflater.from(owner.context);
        final View dialogView = inflater.inflate(R.layout.dialog_delete_alarm, null, false);
        Button cancelButton = dialogView.findViewById(R.id.mBtn_Cancel);
        Button yesButton = dialogView.findViewById(R.id.mBtn_Yes);

        dialog.setView(dialogView);

        final AlertDialog alert = dialog.create();
        alert.show();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if we need to delete a repeating or single-day alarm
                if (owner.alarms != null) {
                    for (int i = 0; i < owner.alarms.size(); i++) {
                        Intent i1 = new Intent(owner.context, AlarmReceiver.class);
                        int currentAlarmId = owner.alarms.get(i).index;
                        // FLAG_NO_CREATE makes getBroadcast return null instead of creating a
                        // pending intent when none exists for this request code, so only days that
                        // are still scheduled get cancelled.
                        final boolean[] alarmUp = {(PendingIntent.getBroadcast(owner.context, currentAlarmId, i1, PendingIntent.FLAG_NO_CREATE) != null)};
                        if (alarmUp[0]) {
                            AlarmListAdapter.cancelAlarm(owner, currentAlarmId);
                        }
                    }
                } else {
                    // A one-off alarm has no day entries, so its own unique ID is the request code
                    // to cancel.
                    AlarmListAdapter.cancelAlarm(owner, owner.alarmId);
                }

                // Remove it from the list
                owner.alarmList.remove(position);
                owner.notifyItemRemoved(position);
                // Rows from the removed position onward are rebound, so the listeners built for
                // them get their shifted positions.
                owner.notifyItemRangeChanged(position, owner.alarmList.size());

                // Save the updated alarm list to SharedPreferences
                owner.savedAlarms = owner.gson.toJson(owner.alarmList);
                // The whole list is stored under the key "MyObject", the same key the other edit
                // paths write.
                owner.prefsEditor.putString("MyObject", owner.savedAlarms);
                owner.prefsEditor.apply();

                AlarmServices.showNextAlarmNotification(owner.context);
                alert.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();  // Dismiss the dialog
            }
        });


    }
}
