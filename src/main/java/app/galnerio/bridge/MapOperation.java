/*
 * Wraps a plain argument map as an operation whose outcome is stored in memory rather than sent at
 * once, so a batch can collect each outcome afterwards. Calls to success and error, inherited from
 * ResultOperation, land in the inner MapResult. Callers then read the outcome back as a {"result":
 * ...} map or an {"error": {...}} map, append it to a results list, or forward the error to a
 * channel result. The noResult flag given to the constructor replaces the map's own "noResult"
 * entry and stops anything from being appended.
 */
package app.galnerio.bridge;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tekartik.galnerio.operation.OperationResult;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapOperation extends ResultOperation {
    final Map<String, Object> arguments;
    final MapResult result;
    final boolean noResult;

    public MapOperation(Map<String, Object> arguments, boolean noResult) {
        AppMethodBeat.x(8123);
        this.result = new MapResult();
        this.arguments = arguments;
        this.noResult = noResult;
        AppMethodBeat.B(8123);
    }

    /**
     * Stores the outcome instead of forwarding it; every field stays null until success or error
     * is called.
     */
    public class MapResult implements OperationResult {
        Object result;
        String errorCode;
        String errorMessage;
        Object errorDetails;

        @Override
        public void success(Object result) {
            this.result = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

    }


    /**
     * Builds {"error": {"code", "message", "data"}} from the stored error fields; null fields are
     * kept as null values.
     */
    public Map<String, Object> toErrorMap() {
        AppMethodBeat.x(8163);
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> errorMap = new HashMap<>();

        errorMap.put("code", result.errorCode);
        errorMap.put("message", result.errorMessage);
        errorMap.put("data", result.errorDetails);
        map.put("error", errorMap);
        AppMethodBeat.B(8163);
        return map;
    }

    /**
     * Builds {"result": value}; the value is null if success was never called.
     */
    public Map<String, Object> toResultMap() {
        AppMethodBeat.x(8151);
        Map<String, Object> map = new HashMap<>();
        map.put("result", result.result);
        AppMethodBeat.B(8151);
        return map;
    }

    public void sendError(MethodChannel.Result channelResult) {
        AppMethodBeat.x(8167);
        channelResult.error(result.errorCode, result.errorMessage, result.errorDetails);
        AppMethodBeat.B(8167);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getArgument(String key) {
        AppMethodBeat.x(8135);
        Object value = arguments.get(key);
        AppMethodBeat.B(8135);
        return (T) value;
    }

    @Override
    public String getMethod() {
        AppMethodBeat.x(8132);
        // Read straight from the map; a non-String "method" value throws ClassCastException.
        String method = (String) arguments.get("method");
        AppMethodBeat.B(8132);
        return method;
    }

    @Override
    public boolean hasArgument(String key) {
        AppMethodBeat.x(8140);
        boolean containsKey = arguments.containsKey(key);
        AppMethodBeat.B(8140);
        return containsKey;
    }

    @Override
    public OperationResult getResult() {
        return result;
    }

    /**
     * Uses the constructor flag instead of BaseOperation's lookup of the "noResult" argument.
     */
    @Override
    public boolean getNoResult() {
        return noResult;
    }

    public void addErrorMap(List<Map<String, Object>> results) {
        AppMethodBeat.x(8179);
        // Skipped when noResult is set, so the results list only gains entries for operations that
        // expect a reply.
        if (!getNoResult()) {
            results.add(toErrorMap());
        }
        AppMethodBeat.B(8179);
    }

    public void addResultMap(List<Map<String, Object>> results) {
        AppMethodBeat.x(8176);
        if (!getNoResult()) {
            results.add(toResultMap());
        }
        AppMethodBeat.B(8176);
    }
}
