/*
 * Finishes itself and removes its task from recent tasks while being created, so it never shows
 * any view.
 */
package com.example.smartclock4.Activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Reached when Back leaves the home screen: it ends the app's task.
 */
public class ExitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
