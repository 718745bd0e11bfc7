/*
 * Builds a developer screen whose buttons and switches each route, through a private handler, to
 * one debug action: sharing or opening app logs, dumping logcat filtered by a typed string,
 * storing the HttpDNS preference, and turning the device location into an address. The collected
 * log is kept in a field, and the copy button puts whatever the latest collect produced on the
 * clipboard. Location flows from the typed provider name through a realtime location request, then
 * an address lookup handed to ThreadUtils, and ends in a text view update. Every click or toggle
 * handler also reports the tapped view to SensorsData click tracking.
 */
package com.xiaomi.jr.scaffold.developer;

import app.httpdns.HttpDnsResolver;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.scaffold.BaseActivity;
import com.xiaomi.jr.scaffold.R;
import com.xiaomi.jr.scaffold.AppLogShare;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.xiaomi.jr.common.http.CacheEntry;

import org.json.JSONObject;

import app.http2.SimpleHttpRequest2;

public class DeveloperActivity extends BaseActivity {
    /**
     * Text from the filter box, captured at the latest collect and used only inside readLogcat.
     */
    private String logFilter;
    /**
     * Filtered logcat text from the latest collect. It is null until collect first runs, and
     * copyLogToClipboard passes it on as is.
     */
    private String logContent;

    private void initHttpDnsSwitch() {
        AppMethodBeat.x(4974);
        Switch httpDnsSwitch = findViewById(R.id.enable_httpdns);
        // The initial state comes from the boolean stored under enable_httpdns in the
        // user_settings preferences, the same key that onHttpDnsToggled writes.
        httpDnsSwitch.setChecked(SharedPrefsUtils.getBoolean(this, "user_settings", "enable_httpdns"));
        httpDnsSwitch.setOnCheckedChangeListener((compoundButton, b) -> onHttpDnsToggled(compoundButton, b));

        TextView httpDnsStatus = findViewById(R.id.http_dns_info);
        // This text is set once at creation, so toggling the switch does not refresh it. It
        // reports the resolver's state, not the stored preference.
        httpDnsStatus.setText("HttpDNS Enabled: " + HttpDnsResolver.isInitialized());
        AppMethodBeat.B(4974);
    }

    private void initIdCardDebugSwitch() {
        AppMethodBeat.x(4983);
        Switch idCardDebugSwitch = findViewById(R.id.idcard_detect_debug);
        // The switch state is never read back or stored; the handler only reports the click.
        idCardDebugSwitch.setOnCheckedChangeListener((compoundButton, b) -> onIdCardDetectToggled(compoundButton, b));
        AppMethodBeat.B(4983);
    }

    private void initLocationButton() {
        AppMethodBeat.x(4991);
        TextView locationInfoView = findViewById(R.id.location_info);
        // The info view is looked up once here and captured by the listener, so the later
        // asynchronous result writes into this same view.
        findViewById(R.id.get_location).setOnClickListener(v -> requestLocation(locationInfoView, v));
        AppMethodBeat.B(4991);
    }

    private void initLogButtons() {
        AppMethodBeat.x(4963);
        findViewById(R.id.send_log).setOnClickListener(v -> sendLog(v));
        findViewById(R.id.open_log).setOnClickListener(v -> openLog(v));
        AppMethodBeat.B(4963);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(4935);
        super.onCreate(savedInstanceState);
        // The layout must be set before the init helpers run, since each one finds its views by
        // id.
        setContentView(R.layout.developer_activity);
        initLogButtons();
        initHttpDnsSwitch();
        initIdCardDebugSwitch();
        initLocationButton();

        findViewById(R.id.collect).setOnClickListener(v -> collectLogs(v));
        findViewById(R.id.copy).setOnClickListener(v -> copyLogToClipboard(v));
        AppMethodBeat.B(4935);
    }

    private void readLogcat() {
        AppMethodBeat.x(4959);
        try {
            // The "-d" option makes logcat dump its buffer and exit, so readLine eventually
            // returns null and the loop ends. The filter is read on each collect.
            logFilter = ((EditText) findViewById(R.id.filter)).getText().toString();
            Process process = Runtime.getRuntime().exec("logcat -d");
            StringBuilder log = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Only lines containing the filter read at collect time are kept.
                    if (line.contains(logFilter)) {
                        log.append(line)
                                .append("\n");
                    }
                }
            } finally {
                // Because the process is destroyed in finally, it ends even if reading throws.
                process.destroy();
            }
            // The view shows exactly the text that copy will later put on the clipboard.
            logContent = log.toString();
            TextView logContentView = findViewById(R.id.content);
            logContentView.setText(logContent);
        } catch (IOException e) {
            // On failure the assignment above is skipped, so the previous logContent and view text
            // stay unchanged.
            e.printStackTrace();
        }
        AppMethodBeat.B(4959);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    @SensorsDataInstrumented
    private void sendLog(View view) {
        AppMethodBeat.x(5040);
        AppLogShare.shareViaSend(this, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(5040);
    }

    @SensorsDataInstrumented
    private void openLog(View view) {
        AppMethodBeat.x(5039);
        AppLogShare.shareViaView(this, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(5039);
    }

    @SensorsDataInstrumented
    private void copyLogToClipboard(View view) {
        AppMethodBeat.x(5042);
        // Before any collect, logContent is still null and is passed through unchanged.
        Utils.writeClipboard(this, logContent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(5042);
    }

    @SensorsDataInstrumented
    private void collectLogs(View view) {
        AppMethodBeat.x(5045);
        readLogcat();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(5045);
    }

    @SensorsDataInstrumented
    private void onHttpDnsToggled(CompoundButton buttonView, boolean isChecked) {
        AppMethodBeat.x(5034);
        // This only persists the choice. Nothing here re-initialises the resolver, so the status
        // text keeps its creation-time value.
        SharedPrefsUtils.putBoolean(this, "user_settings", "enable_httpdns", isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AppMethodBeat.B(5034);
    }

    @SensorsDataInstrumented
    private static void onIdCardDetectToggled(CompoundButton buttonView, boolean isChecked) {
        AppMethodBeat.x(5031);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AppMethodBeat.B(5031);
    }

    @SensorsDataInstrumented
    private void requestLocation(TextView locationInfoView, View v) {
        AppMethodBeat.x(5004);
        locationInfoView.setText("get location ...");
        EditText editText = findViewById(R.id.location_provider);
        // The provider name is whatever the user typed, and the location callback continues in
        // fetchAddressAndShow.
        if (editText.getText() != null) {
            Utils.getRealtimeLocation(this, editText.getText().toString(), location -> fetchAddressAndShow(locationInfoView, location));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(5004);
    }

    private static void fetchAddressAndShow(TextView locationInfoView, Location location) {
        AppMethodBeat.x(5012);
        // resolveAddress makes synchronous HTTP calls, so it runs through
        // ThreadUtils.executeWithCallback, and its string result is then handed to showLocation.
        ThreadUtils.executeWithCallback(() -> resolveAddress(location), address -> showLocation(location, locationInfoView, address));
        AppMethodBeat.B(5012);
    }

    private static void showLocation(Location location, TextView locationInfoView, String address) {
        AppMethodBeat.x(5017);
        // A null address, which resolveAddress returns on any failure, is shown as the text null
        // by string concatenation.
        locationInfoView.setText("location: " + location + "\naddress: " + address);
        AppMethodBeat.B(5017);
    }

    /**
     * use gps coordinate convert api
     * and geocode api to get formatted_address
     */
    private static String resolveAddress(Location location) throws Exception {
        AppMethodBeat.x(5027);
        try {
            // Longitude comes first. For example, longitude 116.3 and latitude 39.9 give
            // 116.3,39.9, the value sent as the locations parameter.
            String loc = location.getLongitude() + "," + location.getLatitude();
            String url = "https://restapi.amap.com/v3/assistant/coordinate/convert?key=YOUR_AMAP_KEY&locations=" + loc + "&coordsys=gps";
            CacheEntry entry = SimpleHttpRequest2.getInstance().get(url, null);
            JSONObject restult = new JSONObject(entry.body);
            // The converted coordinate string from the first response feeds the second,
            // reverse-geocode request.
            String gcjLoc = restult.optString("locations");

            url = "https://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY&location=" + gcjLoc;
            entry = SimpleHttpRequest2.getInstance().get(url, null);
            restult = new JSONObject(entry.body);
            // If regeocode is absent, optJSONObject yields null and the optString call throws. The
            // catch below turns that, like any network or JSON error, into a null result.
            String address = restult.optJSONObject("regeocode").optString("formatted_address");
            AppMethodBeat.B(5027);
            return address;
        } catch (Exception e) {
            AppMethodBeat.B(5027);
            return null;
        }
    }
}
