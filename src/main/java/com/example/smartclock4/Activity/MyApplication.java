package com.example.smartclock4.Activity;

import android.app.Application;

import b.u.t;

import c.e.b.a.a.y.b_2;
import c.e.b.a.a.y.c_2;

import com.example.smartclock4.Ads.AppOpenManager;

public class MyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        // Called once per process before AppOpenManager is built; the completion status is
        // ignored.
        t.M(this,
                new c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {}
                });

        new AppOpenManager(this);


    }


}
