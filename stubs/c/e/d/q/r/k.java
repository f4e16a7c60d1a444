// Stand-in for Firebase Remote Config's container of values (a) with fetch time (b), experiments (c_4) and
// personalization (d); b() gives its Builder (b_2).
package c.e.d.q.r;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class k {
    public final JSONObject a;
    public final Date b;
    public final JSONArray c_4;
    public final JSONObject d;

    public k(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.a = new JSONObject(configs.toString());
        this.b = fetchTime;
        this.c_4 = experiments;
        this.d = personalization;
    }

    public static b_2 b() {
        return new b_2();
    }

    public static class b_2 {
        public JSONObject a = new JSONObject();
        public Date b = new Date(0);
        public JSONArray c_4 = new JSONArray();
        public JSONObject d = new JSONObject();
    }
}
