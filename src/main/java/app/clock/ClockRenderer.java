/*
 * Renders the digital clock wallpaper. The static draw call paints the background image or colour,
 * then the time, seconds, AM/PM, date, day and weather text at one of three vertical positions.
 * Every setting lives in static fields: onSharedPreferenceChanged reloads them from the
 * "digitalClock" preferences, and onSensorChanged updates the parallax offsets from the
 * accelerometer, so draw reads whatever those listeners last wrote. The constructor wires both
 * listeners, loads the settings once and starts a one-off weather lookup whose result comes back
 * through the same preferences file.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import app.common.Utils;

import com.enhance.digitalclock.widget.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ClockRenderer implements SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {
    /**
     * Last bitmap decoded by draw; it is replaced on every call that has an image set.
     */
    public static Bitmap backgroundBitmap;
    public static int backgroundColor;
    /**
     * Set once from the display height; every vertical text position is a fraction of it.
     */
    public static int canvasHeight;
    /**
     * Horizontal reference for text placement. Outside headline mode draw resets it to screenWidth
     * each frame. In headline mode it is the scroll position, so it steps down by 5 px per frame
     * and can go negative.
     */
    public static int canvasWidth;
    public static String clockPosition = "Center";
    /**
     * 0 means small, 1 medium and 2 large; any other value leaves the paints at whatever text size
     * they already had.
     */
    public static int clockSize;
    public static boolean dateCheck;
    public static String dateFormat;
    public static boolean dayCheck;
    public static boolean amPm;
    public static String font;
    public static int fontColor;
    public static boolean glowEffect;
    public static boolean hourFormat;
    public static String imageUri;
    public static String imageContentUri;
    public static boolean headlineMode;
    /**
     * Background offsets in pixels, kept within 0..90 by onSensorChanged; the -10 start value for
     * Y only holds until the first sensor event.
     */
    public static int parallaxX;
    public static int parallaxY = -10;
    public static boolean parallaxEnabled;
    public static int screenHeight;
    public static int screenWidth;
    public static boolean showSecond;
    public static boolean takingClockCheck;
    /**
     * draw overwrites this with "HH:mm" or "hh:mm", chosen from hourFormat, on every call.
     */
    public static String timeFormat = "HH:mm:s";
    public static String timeText;
    public static Typeface typeface;
    public static boolean weatherCheck;
    public static String weather;
    /**
     * Paints shared by every draw call: one for the time and one for the smaller labels. draw
     * resets their colour, typeface, alignment and shadow each frame.
     */
    public static final Paint textPaint = new Paint();
    public static final Paint labelPaint = new Paint();
    public Context context;
    public Sensor sensor;
    public SensorManager sensorManager;

    /**
     * Canvas and screen sizes both start at the default display's pixel size; the screen sizes
     * stay fixed afterwards, while canvasWidth may later scroll.
     */
    public ClockRenderer(Context context) {
        this.context = context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        canvasWidth = displayMetrics.widthPixels;
        int i = displayMetrics.heightPixels;
        canvasHeight = i;
        screenWidth = canvasWidth;
        screenHeight = i;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = sensorManager;
        // The accelerometer's tilt feeds the parallax offsets.
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // WeatherLocator writes "weather" into this same file, which fires this
        // listener.
        SharedPreferences sharedPreferences = context.getSharedPreferences("digitalClock", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // A null key still reloads every setting, because the listener ignores the key, so all
        // fields are filled before the first frame.
        onSharedPreferenceChanged(sharedPreferences, null);
        WeatherLocator weatherLocator = new WeatherLocator(context);
        boolean networkConnected;
        try {
            // Weather is looked up only when an active network is both available and connected;
            // any exception while reading that state counts as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) weatherLocator.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            networkConnected = activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            networkConnected = false;
        }
        if (networkConnected) {
            weatherLocator.locationManager = (LocationManager) weatherLocator.context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            weatherLocator.gpsEnabled = weatherLocator.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            weatherLocator.networkEnabled = weatherLocator.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With at least one provider on, the constructor ends at the return below whether or
            // not a location was found, so the toast is never shown in that case.
            if (weatherLocator.gpsEnabled || weatherLocator.networkEnabled) {
                if (weatherLocator.networkEnabled) {
                    // Updates every 60 s or 10 m are requested with the locator as listener, but
                    // the coordinates used here come from the provider's last known location, read
                    // right after.
                    weatherLocator.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10.0f, weatherLocator);
                    if (weatherLocator.locationManager != null) {
                        Location lastKnownLocation = weatherLocator.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        weatherLocator.lastLocation = lastKnownLocation;
                        if (lastKnownLocation != null) {
                            weatherLocator.latitude = lastKnownLocation.getLatitude();
                            weatherLocator.longitude = weatherLocator.lastLocation.getLongitude();
                        }
                    }
                }
                // GPS is only used when the network provider gave no location
                if (weatherLocator.gpsEnabled && weatherLocator.lastLocation == null) {
                    weatherLocator.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10.0f, weatherLocator);
                    if (weatherLocator.locationManager != null) {
                        Location lastKnownLocation2 = weatherLocator.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        weatherLocator.lastLocation = lastKnownLocation2;
                        if (lastKnownLocation2 != null) {
                            weatherLocator.latitude = lastKnownLocation2.getLatitude();
                            weatherLocator.longitude = weatherLocator.lastLocation.getLongitude();
                        }
                    }
                }
                // A fetch starts only for a known location. The geocoder's first locality becomes
                // the city name; a geocoder IOException is logged and the fetch still starts.
                if (weatherLocator.lastLocation != null) {
                    Geocoder geocoder = new Geocoder(weatherLocator.context, Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(weatherLocator.latitude, weatherLocator.longitude, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            weatherLocator.cityName = addresses.get(0).getLocality();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs the HTTP request off the main thread; its result is written to
                    // preferences and arrives back through onSharedPreferenceChanged.
                    weatherLocator.new FetchWeatherTask().execute(new String[0]);
                }
                return;
            }
            // Reached when the device is online but no location provider is enabled.
            if (!weatherCheck) {
                return;
            }
        } else if (!weatherCheck) {
            return;
        }
        // Shown only when weather display is on and the device is either offline or has no
        // location provider enabled.
        Utils.showToast(weatherLocator.context, "Turn on network and GPS Location for showing current location weather", Toast.LENGTH_LONG);
    }

    /**
     * Paints one complete frame from the static settings. The context supplies the content
     * resolver for the background image and the dimension resources for the text sizes.
     */
    public static void draw(Canvas canvas, Context context) {
        textPaint.measureText(getTimeText());
        // Headline mode scrolls the clock leftward by lowering canvasWidth 5 px per frame, and
        // wraps it to 2.5 × screenWidth once it reaches -screenWidth + 50. With screenWidth 1080
        // it runs from 2700 down to -970, so the time's x (canvasWidth / 2.3) moves from about
        // 1174 to about -422.
        if (headlineMode) {
            if (canvasWidth > (-screenWidth) + 50) {
                canvasWidth -= 5;
            } else {
                canvasWidth = (int) (screenWidth * 2.5f);
            }
        } else {
            canvasWidth = screenWidth;
        }
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(2.0f);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setStyle(Paint.Style.FILL);
        // 24-hour format when hourFormat is set, otherwise 12-hour; seconds and AM/PM are drawn as
        // separate labels.
        timeFormat = hourFormat ? "HH:mm" : "hh:mm";
        canvas.save();
        if (imageUri != null) {
            // The rectangle overhangs the screen by 90 px on the left, right and top and by 80 px
            // below. Because the parallax offsets stay within 0..90, the shifted image always
            // covers the screen: an offset of 90, for example, moves the left edge from -90 to 0.
            Rect rect = new Rect(-90, -90, screenWidth + 90, screenHeight + 80);
            try {
                Bitmap bitmap;
                // Resource URIs are decoded directly. Otherwise the bitmap comes from imageContentUri
                // while EXIF is read from imageUri, which must be a file path.
                if (imageUri.contains("resource")) {
                    // The image is decoded again from its URI on every call.
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(imageUri));
                } else {
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(imageContentUri));
                    backgroundBitmap = bitmap;
                    // An EXIF orientation of 180, 90 or 270 rotates the bitmap by that angle
                    // through Utils.rotateBitmap; any other value, including undefined, keeps it
                    // as decoded.
                    int attributeInt = new ExifInterface(imageUri).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                        bitmap = Utils.rotateBitmap(bitmap, 180.0f);
                    } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                        bitmap = Utils.rotateBitmap(bitmap, 90.0f);
                    } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                        bitmap = Utils.rotateBitmap(bitmap, 270.0f);
                    }
                }
                backgroundBitmap = bitmap;
                canvas.save();
                // The translation applies only inside this save/restore pair, so the text drawn
                // later is not shifted by the parallax.
                if (parallaxEnabled) {
                    canvas.translate(parallaxX, parallaxY);
                }
                canvas.drawBitmap(backgroundBitmap, null, rect, null);
                canvas.restore();
            } catch (Exception e) {
                String message = "" + e;
                e.printStackTrace();
                // An image that can't be read leaves the background colour, not the last frame.
                canvas.drawColor(backgroundColor);
            }
        } else {
            canvas.drawColor(backgroundColor);
        }
        canvas.save();
        textPaint.setColor(fontColor);
        labelPaint.setColor(fontColor);
        textPaint.setTypeface(typeface);
        labelPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        if (clockSize != 0) {
            if (clockSize != 1) {
                if (clockSize == 2) {
                    // At large size these two fonts use the regular time and label dimensions
                    // instead of the large ones.
                    if ("fonts/alarm clock.ttf".equals(font) || "fonts/Stencil.ttf".equals(font)) {
                        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.timeFontSize));
                        labelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.otherFontSize));
                    } else {
                        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.timeLargeFontSize));
                        labelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.otherLargeFontSize));
                    }
                }
            } else {
                textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.timeMediumFontSize));
                labelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.otherMediumFontSize));
            }
        } else {
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.timeSmallFontSize));
            labelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.otherSmallFontSize));
        }
        // A 20 px shadow with no offset, in the font colour, forms the glow; radius 0 removes any
        // shadow left from an earlier frame.
        if (glowEffect) {
            textPaint.setShadowLayer(20.0f, 0.0f, 0.0f, fontColor);
            labelPaint.setShadowLayer(20.0f, 0.0f, 0.0f, fontColor);
        } else {
            textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, fontColor);
            labelPaint.setShadowLayer(0.0f, 0.0f, 0.0f, fontColor);
        }
        timeText = getTimeText();
        Rect rect2 = new Rect();
        // The time string's bounds set the offsets of the other labels: seconds and AM/PM sit to
        // its right, the date below it and the day above it.
        textPaint.getTextBounds(timeText, 0, timeText.length(), rect2);
        String dayText = getDayText();
        Rect dayRect = new Rect();
        labelPaint.getTextBounds(dayText, 0, dayText.length(), dayRect);
        // The time is centred at x = canvasWidth / 2.3 on a baseline at canvasHeight / 1.8, and
        // the labels are centred at canvasWidth / 2.1. On a 1080×1920 canvas with a 400×150 time
        // box, the time sits at (469.6, 1066.7), the seconds at x = 200 + 469.6 + 90 = 759.6, and
        // the date baseline at 75 + 1066.7 + 60 = 1201.7.
        if (clockPosition.equals("Center")) {
            canvas.drawText(getTimeText(), canvasWidth / 2.3f, canvasHeight / 1.8f, textPaint);
            if (showSecond) {
                canvas.drawText(getSecondText(), rect2.width() / 2.0f + canvasWidth / 2.3f + 90.0f, canvasHeight / 1.8f, labelPaint);
            }
            if (amPm) {
                // AM/PM is stacked above the seconds, raised by half the time's height plus 40.
                canvas.drawText(getAmPmText(), rect2.width() / 2.0f + canvasWidth / 2.3f + 90.0f, canvasHeight / 1.8f - rect2.height() / 2.0f - 40.0f, labelPaint);
            }
            if (dateCheck) {
                canvas.drawText(getDateText(), canvasWidth / 2.1f, rect2.height() / 2.0f + canvasHeight / 1.8f + 60.0f, labelPaint);
            }
            if (dayCheck) {
                // The day sits above the time by the time's full height plus 80.
                canvas.drawText(getDayText(), canvasWidth / 2.1f, canvasHeight / 1.8f - rect2.height() - 80.0f, labelPaint);
            }
            // Weather takes the slot left free. It uses the day's slot when the date is on and the
            // day is off, goes above the day when both are on, and takes the date's slot below the
            // time when the date is off.
            if (weatherCheck) {
                String str4 = weather;
                if (str4 != null) {
                    if (dateCheck) {
                        if (!dayCheck) {
                            Rect weatherRect = new Rect();
                            labelPaint.getTextBounds(weather, 0, weather.length(), weatherRect);
                            canvas.drawText(weather, canvasWidth / 2.1f, canvasHeight / 1.8f - rect2.height() - 80.0f, labelPaint);
                        } else {
                            canvas.drawText(str4, canvasWidth / 2.1f, canvasHeight / 1.8f - rect2.height() - dayRect.height() - 160.0f, labelPaint);
                        }
                    } else {
                        canvas.drawText(str4, canvasWidth / 2.1f, rect2.height() / 2.0f + canvasHeight / 1.8f + 60.0f, labelPaint);
                    }
                }
            }
        } else if (clockPosition.equals("Top")) {
            // Top puts the baseline at a quarter of the canvas height.
            canvas.drawText(getTimeText(), canvasWidth / 2.3f, canvasHeight / 4.0f, textPaint);
            if (showSecond) {
                canvas.drawText(getSecondText(), rect2.width() / 2.0f + canvasWidth / 2.3f + 90.0f, canvasHeight / 4.0f, labelPaint);
            }
            if (amPm) {
                canvas.drawText(getAmPmText(), rect2.width() / 2.0f + canvasWidth / 2.3f + 90.0f, canvasHeight / 4.0f - rect2.height() / 2.0f - 40.0f, labelPaint);
            }
            if (dateCheck) {
                canvas.drawText(getDateText(), canvasWidth / 2.1f, rect2.height() / 2.0f + canvasHeight / 4.0f + 80.0f, labelPaint);
            }
            if (dayCheck) {
                canvas.drawText(getDayText(), canvasWidth / 2.1f, canvasHeight / 4.0f - rect2.height() - 80.0f, labelPaint);
            }
            // Unlike Center and Bottom, Top uses the day's slot whenever the day is off. With both
            // day and date on, it puts the weather under the baseline by the time height plus the
            // date height plus 80; with only the day on, it takes the date's slot.
            if (weatherCheck) {
                String str5 = weather;
                if (str5 != null) {
                    if (!dayCheck) {
                        canvas.drawText(str5, canvasWidth / 2.1f, canvasHeight / 4.0f - rect2.height() - 80.0f, labelPaint);
                    } else if (dateCheck) {
                        Rect dateRect = new Rect();
                        labelPaint.getTextBounds(getDateText(), 0, getDateText().length(), dateRect);
                        canvas.drawText(weather, canvasWidth / 2.1f, canvasHeight / 4.0f + rect2.height() + dateRect.height() + 80.0f, labelPaint);
                    } else {
                        canvas.drawText(str5, canvasWidth / 2.1f, rect2.height() / 2.0f + canvasHeight / 4.0f + 80.0f, labelPaint);
                    }
                }
            }
        } else if (clockPosition.equals("Bottom")) {
            // Bottom puts the baseline at canvasHeight / 1.2 and places the labels as Center does,
            // but with an 80 px gap for the date.
            canvas.drawText(getTimeText(), canvasWidth / 2.3f, canvasHeight / 1.2f, textPaint);
            if (showSecond) {
                canvas.drawText(getSecondText(), rect2.width() / 2.0f + canvasWidth / 2.3f + 90.0f, canvasHeight / 1.2f, labelPaint);
            }
            if (amPm) {
                canvas.drawText(getAmPmText(), rect2.width() / 2.0f + canvasWidth / 2.3f + 90.0f, canvasHeight / 1.2f - rect2.height() / 2.0f - 40.0f, labelPaint);
            }
            if (dateCheck) {
                canvas.drawText(getDateText(), canvasWidth / 2.1f, rect2.height() / 2.0f + canvasHeight / 1.2f + 80.0f, labelPaint);
            }
            if (dayCheck) {
                canvas.drawText(getDayText(), canvasWidth / 2.1f, canvasHeight / 1.2f - rect2.height() - 80.0f, labelPaint);
            }
            if (weatherCheck) {
                String str6 = weather;
                if (str6 != null) {
                    if (dateCheck) {
                        if (dayCheck) {
                            canvas.drawText(str6, canvasWidth / 2.1f, canvasHeight / 1.2f - rect2.height() - dayRect.height() - 160.0f, labelPaint);
                        } else {
                            canvas.drawText(str6, canvasWidth / 2.1f, canvasHeight / 1.2f - rect2.height() - 80.0f, labelPaint);
                        }
                    } else {
                        canvas.drawText(str6, canvasWidth / 2.1f, rect2.height() / 2.0f + canvasHeight / 1.2f + 80.0f, labelPaint);
                    }
                }
            }
        } else {
            // Any other position string draws no text at all, only the background.
            canvas.restore();
            return;
        }
        canvas.save();
        canvas.restore();
    }

    public static String getAmPmText() {
        // Each text getter formats the current time with a new SimpleDateFormat in the default
        // locale; "aa" gives the AM/PM marker.
        return new SimpleDateFormat("aa").format(Calendar.getInstance().getTime());
    }

    public static String getDateText() {
        // Uses the pattern loaded from preferences, "dd-MM-yyyy" unless the user chose another.
        return new SimpleDateFormat(dateFormat).format(Calendar.getInstance().getTime());
    }

    public static String getDayText() {
        // "EEEE" gives the full weekday name.
        return new SimpleDateFormat("EEEE").format(Calendar.getInstance().getTime());
    }

    public static String getSecondText() {
        return new SimpleDateFormat("ss").format(Calendar.getInstance().getTime());
    }

    public static String getTimeText() {
        return new SimpleDateFormat(timeFormat).format(Calendar.getInstance().getTime());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        double d2 = -values[0];
        double d3 = values[1];
        // Offsets are centred on 45 and clamped to the 0..90 margin around the background
        float f = 90 / 2.0f;
        // Each axis is scaled by 10 and centred on 45. For example, values[0] = -1.5 gives 1.5 ×
        // 10 + 45 = 60, while values[1] = 9.8 gives 143 and is clamped to 90. Any reading beyond
        // ±4.5 saturates.
        parallaxX = (int) (((float) (d2 * 2.0d)) * 5.0f + f);
        parallaxY = (int) (((float) (d3 * 2.0d)) * 5.0f + f);
        parallaxX = Math.min(90, parallaxX);
        parallaxY = Math.min(90, parallaxY);
        parallaxX = Math.max(0, parallaxX);
        parallaxY = Math.max(0, parallaxY);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every setting is reread on each change, whatever the key, so one write anywhere in the
        // file refreshes every field.
        backgroundColor = sharedPreferences.getInt("backgroundColor", Color.BLACK);
        fontColor = sharedPreferences.getInt("fontColor", Color.WHITE);
        clockPosition = sharedPreferences.getString("clockPosition", "Center");
        clockSize = sharedPreferences.getInt("clockSize", 1);
        imageUri = sharedPreferences.getString("imageUri", null);
        // The bitmap source URI is stored under "imageUri1", apart from the path used for EXIF.
        imageContentUri = sharedPreferences.getString("imageUri1", null);
        dateFormat = sharedPreferences.getString("dateFormat", "dd-MM-yyyy");
        glowEffect = sharedPreferences.getBoolean("glowEffect", false);
        dateCheck = sharedPreferences.getBoolean("dateCheck", true);
        dayCheck = sharedPreferences.getBoolean("dayCheck", true);
        takingClockCheck = sharedPreferences.getBoolean("takingClockCheck", false);
        weatherCheck = sharedPreferences.getBoolean("weatherCheck", false);
        hourFormat = sharedPreferences.getBoolean("hourFormat", false);
        showSecond = sharedPreferences.getBoolean("showSecond", true);
        headlineMode = sharedPreferences.getBoolean("headlineMode", false);
        parallaxEnabled = sharedPreferences.getBoolean("parallaxEffect", false);
        amPm = sharedPreferences.getBoolean("am_pm", true);
        // Written by FetchWeatherTask, whose write is what triggers this reload.
        weather = sharedPreferences.getString("weather", null);
        font = sharedPreferences.getString("font", "fonts/DS-Digital.TTF");
        // The typeface is rebuilt from the assets on every change, so the stored font value must
        // name an asset path.
        typeface = Typeface.createFromAsset(this.context.getAssets(), sharedPreferences.getString("font", "fonts/DS-Digital.TTF"));
    }
}
