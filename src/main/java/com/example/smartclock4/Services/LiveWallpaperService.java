/*
 * Draws a clock wallpaper and can speak the time on a double tap. While the engine is visible,
 * drawFrame renders through ClockRenderer and reposts drawRunnable on the handler after 10 ms,
 * forming a redraw loop. Visibility changes start or stop that loop, and surface destruction stops
 * it. Touches go to a GestureDetector whose double tap speaks the time only when
 * ClockRenderer.takingClockCheck is set. The TextToSpeech engine lives from onCreate to onDestroy.
 */
package com.example.smartclock4.Services;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.clock.ClockRenderer;
import app.clock.RefreshTask;

import java.util.Locale;

public class LiveWallpaperService extends WallpaperService {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine implements TextToSpeech.OnInitListener {

        public SurfaceHolder surfaceHolder;
        public boolean visible;
        public GestureDetector gestureDetector;
        public TextToSpeech textToSpeech;
        /**
         * The callback drawFrame reposts to keep redrawing.
         */
        public Runnable drawRunnable = new RefreshTask(this);
        public final Handler handler = new Handler();


        /**
         * lockCanvas can return null when the surface is not ready; the frame is then skipped, and
         * the canvas is unlocked only when it was locked.
         */
        public void drawFrame() {
            Canvas canvas = null;
            try {
                canvas = surfaceHolder.lockCanvas();
                if(canvas !=null){
                    ClockRenderer.draw(canvas, getApplicationContext());
                }

            } finally {
                if(canvas != null){
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing pending callbacks first keeps at most one redraw queued.
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                handler.postDelayed(drawRunnable, 10);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the wallpaper gets no touches, so the double tap below never arrives.
            setTouchEventsEnabled(true);
            this.surfaceHolder = surfaceHolder;
            new ClockRenderer(getApplicationContext());

            textToSpeech = new TextToSpeech(getApplicationContext() , this);
            gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                  String s = e.toString();
                  if(ClockRenderer.takingClockCheck == true){
                      textToSpeech.setLanguage(Locale.US);
                      // QUEUE_FLUSH drops any speech still playing, so repeated taps speak only
                      // the latest time.
                      textToSpeech.speak(ClockRenderer.getTimeText()+ClockRenderer.getAmPmText(), TextToSpeech.QUEUE_FLUSH, null);
                  }
                    return true;
                }
            });

        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                // Becoming visible restarts the redraw loop, which stops reposting while
                // invisible.
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onInit(int status) {

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Redraws at once for the new surface size.
            drawFrame();
        }



        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
            // The speech engine made in onCreate goes with its engine.
            textToSpeech.shutdown();
        }



        @Override
        public void onTouchEvent(MotionEvent event) {
           // Touches reach the detector only because setTouchEventsEnabled was called in onCreate.
           gestureDetector.onTouchEvent(event);

        }
    }
}
