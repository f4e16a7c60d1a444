/*
 * Holds the location and city used for a weather lookup and fetches the current temperature for
 * that city. Its fields are filled from outside: ClockRenderer's constructor sets the providers,
 * the last known location, the coordinates and the city, then starts FetchWeatherTask. The task
 * reads the response in the background and, back on the main thread, stores the rounded
 * temperature under "weather" in the "digitalClock" preferences. The LocationListener callbacks do
 * nothing, so requested updates never change these fields.
 */
package app.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import app.util.TextHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherLocator implements LocationListener {
    /**
     * Sent as the appid query parameter of each request.
     */
    public String apiKey = "YOUR_OPENWEATHERMAP_API_KEY";
    /**
     * Locality from the geocoder; it is sent, encoded, as the q parameter.
     */
    public String cityName;
    public Context context;
    public boolean gpsEnabled = false;
    /**
     * A non-null value is what lets ClockRenderer start a fetch.
     */
    public Location lastLocation;
    public double latitude;
    public LocationManager locationManager;
    public double longitude;
    public boolean networkEnabled = false;
    public String temperatureText;

    /**
     * Its parameters are not read; the request is built from the outer instance's city, its key
     * and the weatherUrl setting.
     */
    public class FetchWeatherTask extends AsyncTask<String, Void, String> {
        public FetchWeatherTask() {
        }

        /**
         * Queries OpenWeatherMap (base address from the "weatherUrl" setting) by city name in metric
         * units. A non-200 error body is returned as well; any exception returns an empty body, which
         * stores nothing.
         */
        @Override
        public String doInBackground(String[] params) {
            InputStream inputStream;
            StringBuilder urlBuilder = TextHelper.newBuilder(WeatherLocator.this.context.getSharedPreferences("digitalClock", Context.MODE_PRIVATE).getString("weatherUrl", "https://api.openweathermap.org") + "/data/2.5/weather?q=");
            // Encoded, so a space, an ampersand or a non-ASCII letter stays part of the city name.
            urlBuilder.append(Uri.encode(WeatherLocator.this.cityName));
            urlBuilder.append("&units=metric");
            urlBuilder.append("&appid=");
            urlBuilder.append(WeatherLocator.this.apiKey);
            String urlString = urlBuilder.toString();
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
                httpURLConnection.setRequestMethod("GET");
                if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    inputStream = httpURLConnection.getErrorStream();
                } else {
                    inputStream = httpURLConnection.getInputStream();
                }
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                // Lines are rejoined with a carriage return in place of each line break, which the
                // JSON parser treats as whitespace.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                    stringBuffer.append('\r');
                }
                bufferedReader.close();
                return stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                // Runs on both success and failure, so the connection is released either way.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(String responseBody) {
            try {
                // Temperature is rounded to the nearest degree: 21.7 gives "22°c", -3.4 gives
                // "-3°c". A body without main.temp throws JSONException and stores nothing.
                WeatherLocator.this.temperatureText = Math.round(new JSONObject(responseBody).getJSONObject("main").getDouble("temp")) + "\u00b0c";
                SharedPreferences.Editor editor = WeatherLocator.this.context.getSharedPreferences("digitalClock", Context.MODE_PRIVATE).edit();
                // This write fires any registered preference listener, such as ClockRenderer's,
                // which then reloads the weather text.
                editor.putString("weather", WeatherLocator.this.temperatureText);
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String str) {
    }

    @Override
    public void onProviderEnabled(String str) {
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    public WeatherLocator(Context context) {
        this.context = context;
    }
}
