/*
 * Process-wide store of string keys mapped to string lists, persisted as JSON in the files-dir
 * file "function_config". init builds the single instance, which loads any existing file on a
 * background thread through ThreadUtils. setConfig replaces the map under the instance lock and
 * writes a snapshot back on a background thread. getInstance returns null until init has run.
 */
package com.xiaomi.jr.base;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FunctionConfig {
    private static volatile FunctionConfig instance;
    private Context context;
    private volatile Map<String, ArrayList<String>> configMap;
    /**
     * Once setConfig has run, a background file load that finishes later discards its result, so
     * the newer config is not overwritten by the stored file.
     */
    private boolean configSet;

    public static void init(Context context) {
        AppMethodBeat.i(24571);
        instance = new FunctionConfig(context);
        AppMethodBeat.o(24571);
    }

    private FunctionConfig(Context context) {
        AppMethodBeat.i(24647);
        this.context = context;
        configMap = new HashMap<>();
        File file = new File(this.context.getFilesDir(), "function_config");
        if (file.exists()) {
            ThreadUtils.execute(() -> loadConfigFile(file));
        }
        AppMethodBeat.o(24647);
    }

    private void loadConfigFile(File configFile) {
        AppMethodBeat.i(24654);
        Map<String, ArrayList<String>> tmpMap = Utils.jsonToMapArrayList(FileUtils.readFile(configFile.getAbsolutePath()));
        if (tmpMap != null) {
            synchronized (this) {
                if (!configSet) {
                    // The loaded entries are copied into a new map and swapped in through the
                    // volatile field, rather than written into the current map.
                    configMap = new HashMap<>(tmpMap);
                }
            }
        }
        AppMethodBeat.o(24654);
    }

    private void saveConfigFile(HashMap tmpMap) {
        AppMethodBeat.i(24670);
        File configFile = new File(context.getFilesDir(), "function_config");
        // An empty map deletes the file instead of writing it, so the next init finds no file and
        // starts empty.
        if (tmpMap.isEmpty()) {
            configFile.delete();
        } else {
            JSONObject data = Utils.mapArrayListToJson(tmpMap);
            FileUtils.writeFile(configFile.getAbsolutePath(), data.toString());
        }
        AppMethodBeat.o(24670);
    }

    private void saveConfigAsync() {
        AppMethodBeat.i(24638);
        // The snapshot is copied on the calling thread, inside setConfig's lock, so later changes
        // to configMap do not alter what the background write saves.
        HashMap tmpMap = new HashMap();
        tmpMap.putAll(configMap);
        ThreadUtils.execute(() -> saveConfigFile(tmpMap));
        AppMethodBeat.o(24638);
    }

    public synchronized void setConfig(Map<String, ArrayList<String>> config) {
        AppMethodBeat.i(24580);
        configSet = true;
        configMap.clear();
        // A null config clears every entry, and the save that follows deletes the file.
        if (config != null) {
            configMap.putAll(config);
        }

        saveConfigAsync();
        AppMethodBeat.o(24580);
    }

    public static FunctionConfig getInstance() {
        return instance;
    }

    public Map<String, ArrayList<String>> getConfig() {
        return configMap;
    }
}
