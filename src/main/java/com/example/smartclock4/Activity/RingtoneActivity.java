/*
 * Lets the user pick the alarm tone from a list that starts with the default alarm sound, then the
 * device's ringtones, then audio files the user has added. Tapping a row previews it and records
 * the choice, the add button imports a file through the system document picker, and Set writes the
 * title, list position and URI to the AlarmSetting preferences. Added files are saved as JSON at
 * once, apart from Set, so they come back on the next visit even after Cancel. Any preview still
 * playing is stopped by Set, Cancel, back and the next tap.
 */
package com.example.smartclock4.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RingtoneAdapter;
import app.clock.ItemTouchHandler;
import app.model.NamedText;

import androidx.appcompat.app.AppCompatActivity;

import com.enhance.digitalclock.widget.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RingtoneActivity extends AppCompatActivity {
        /**
         * Static index of the chosen row in the combined list: 0 is the default tone, then system
         * tones, then added ones, so with 20 system tones the first added tone is at 21.
         */
        public static int selectedRingtonePosition;
        public ImageView addRingtoneButton;
        /**
         * Only the user-added tones, the part persisted as JSON; ringtoneModels holds the full
         * displayed list.
         */
        public ArrayList<NamedText> customRingtones;
        public RecyclerView ringtoneList ;
        public ArrayList<NamedText> ringtoneModels;
        public RingtoneAdapter ringtoneAdapter;
        public String selectedRingtoneUri;
        public String selectedRingtoneTitle;
        public SharedPreferences.Editor preferencesEditor;
        public SharedPreferences preferences;
        public MaterialButton cancelButton;
        public MaterialButton setButton;
        /**
         * The tone being previewed or last loaded; kept so every exit path can stop it.
         */
        public Ringtone currentRingtone;
        public Gson gson = new Gson();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Uri selectedRingtone;
            //Get ringtone's Name and Uri
            if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
                selectedRingtone = data.getData();
                // Kept readable after a restart, so the alarm can still play the stored tone.
                getContentResolver().takePersistableUriPermission(selectedRingtone, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                selectedRingtoneUri = selectedRingtone.toString();
                // The tone is loaded for its title only and is not played here.
                currentRingtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(selectedRingtoneUri));
                selectedRingtoneTitle = currentRingtone.getTitle(RingtoneActivity.this);

                // Added to both lists: one drives the screen, the other is what gets persisted.
                ringtoneModels.add(new NamedText(selectedRingtoneTitle, selectedRingtoneUri));
                customRingtones.add(new NamedText(selectedRingtoneTitle, selectedRingtoneUri));
                // The added tone is the selection, marked and stored by Set at its position.
                selectedRingtonePosition = ringtoneModels.size() - 1;
                // notify the adapter that its data changed
                ringtoneAdapter.notifyDataSetChanged();

                // The whole custom list is rewritten under ringtoneModels1 with apply, which saves
                // in the background.
                String strObject = gson.toJson(customRingtones);
                preferencesEditor.putString("ringtoneModels1", strObject);
                preferencesEditor.apply();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ringtone);

            ringtoneModels = new ArrayList<>();
            customRingtones= new ArrayList<>();

            ringtoneList = findViewById(R.id.mRv_Ringtone);
            cancelButton = findViewById(R.id.mBtn_Cancel);
            setButton = findViewById(R.id.mBtn_Set);
            addRingtoneButton = findViewById(R.id.mIv_AddRingtone);
            // Editor and reader both open the private AlarmSetting file; the one editor is reused
            // for every later write.
            preferencesEditor = getSharedPreferences("AlarmSetting", Context.MODE_PRIVATE).edit();
            preferences = getSharedPreferences("AlarmSetting", Context.MODE_PRIVATE);
            // The saved position is an index into this list as rebuilt below, so it matches the
            // saved URI only while the rows come back in the same order.
            selectedRingtonePosition = preferences.getInt("ringtonePosition", 0);

            String strObject = preferences.getString("ringtoneModels1", "");
            Type type = new TypeToken<ArrayList<NamedText>>(){}.getType();

            if (strObject != "")
                customRingtones = gson.fromJson(strObject, type);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            ringtoneList.setLayoutManager(linearLayoutManager);

            //Set default ringtone
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            // The default entry is always row 0, stored as the URI of the default alarm sound.
            ringtoneModels.add(new NamedText("default ringtone", uri.toString()));
            // Set without a tap stores the stored choice again, or this default entry.
            selectedRingtoneUri = preferences.getString("ringtone", uri.toString());
            selectedRingtoneTitle = preferences.getString("ringtoneTitle", "default ringtone");

            //Set all the other available tones into the Array List
            RingtoneManager ringtoneManager = new RingtoneManager(this);
            // The rows after the default entry use TYPE_RINGTONE, the phone ringtones, not the
            // alarm sound set.
            ringtoneManager.setType(RingtoneManager.TYPE_RINGTONE);
            Cursor cursor = ringtoneManager.getCursor();
            while(cursor.moveToNext()) {
                String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                // getRingtoneUri takes the cursor row, so each URI matches the title read from the
                // same row.
                Uri notificationUri = ringtoneManager.
                        getRingtoneUri(cursor.getPosition());
                ringtoneModels.add(new NamedText(notificationTitle, notificationUri.toString()));
            }

            //Add Custom ringtones
            if (customRingtones != null) {
                // Added tones go last, after every system tone, in the order they were imported.
                for (int i = 0; i < customRingtones.size(); i++) {
                    ringtoneModels.add(new NamedText(customRingtones.get(i).key, customRingtones.get(i).value));
                }
            }
            ringtoneAdapter = new RingtoneAdapter(this, ringtoneModels);
            ringtoneList.setAdapter(ringtoneAdapter);

            //Do this when the item is pressed
            ringtoneList.addOnItemTouchListener(new ItemTouchHandler(this, ringtoneList, new ItemTouchHandler.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) { //When an item pressed
                    // The previous preview is stopped first so at most one tone plays; selecting
                    // only updates fields, nothing is saved until Set.
                    if (currentRingtone!= null)
                        currentRingtone.stop();
                    selectedRingtonePosition = position;
                    ringtoneAdapter.notifyDataSetChanged();
                    selectedRingtoneUri = ringtoneModels.get(position).value;
                    selectedRingtoneTitle = ringtoneModels.get(position).key;
                    currentRingtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse(selectedRingtoneUri));
                    currentRingtone.play();


                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));

            setButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentRingtone!= null)
                        currentRingtone.stop();
                    // All three values are written together so title, position and URI describe
                    // the same row; apply saves them asynchronously before the screen closes.
                    preferencesEditor.putString("ringtoneTitle",selectedRingtoneTitle);
                    preferencesEditor.putInt("ringtonePosition", selectedRingtonePosition);
                    preferencesEditor.putString("ringtone", selectedRingtoneUri);
                    preferencesEditor.apply();
                    RingtoneActivity.this.finish();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel drops the current selection but not tones already added, which were
                    // saved on import.
                    if (currentRingtone!= null)
                        currentRingtone.stop();
                    RingtoneActivity.this.finish();
                }
            });

            addRingtoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setType("audio/*");
                    // ACTION_OPEN_DOCUMENT is what makes the returned URI eligible for the
                    // persistable read permission taken in onActivityResult.
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    startActivityForResult(intent, 1);
                }
            });


        }

        @Override
        public void onBackPressed() {
            if (currentRingtone!= null)
                currentRingtone.stop();
            // After stopping playback the press goes to the back dispatcher for the normal
            // handling.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
