/*
 * Adapts a Flutter MethodCall and its MethodChannel.Result to the operation interface. Arguments
 * are read from the call, and success or error pass straight through ChannelResult to the channel,
 * so the reply reaches the Dart side at once. All of BaseOperation's derived getters read through
 * getArgument and hasArgument here.
 */
package app.galnerio.bridge;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tekartik.galnerio.operation.OperationResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MethodCallOperation extends ResultOperation {
    final MethodCall methodCall;
    public final ChannelResult result;

    public MethodCallOperation(MethodCall methodCall, MethodChannel.Result result) {
        AppMethodBeat.x(8206);
        this.methodCall = methodCall;
        this.result = new ChannelResult(result);
        AppMethodBeat.B(8206);
    }

    /**
     * Forwards each outcome unchanged. Flutter accepts one reply per method call, so only one of
     * success or error should reach it.
     */
    class ChannelResult implements OperationResult {
        final MethodChannel.Result result;

        ChannelResult(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public void success(Object result) {
            AppMethodBeat.x(8189);
            this.result.success(result);
            AppMethodBeat.B(8189);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            AppMethodBeat.x(8193);
            this.result.error(errorCode, errorMessage, errorDetails);
            AppMethodBeat.B(8193);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getArgument(String key) {
        AppMethodBeat.x(8215);
        // MethodCall.argument returns null when the key is missing or the call has no map
        // arguments; the cast to T is unchecked.
        Object value = methodCall.argument(key);
        AppMethodBeat.B(8215);
        return (T) value;
    }

    @Override
    public boolean hasArgument(String key) {
        AppMethodBeat.x(8218);
        boolean hasArgument = methodCall.hasArgument(key);
        AppMethodBeat.B(8218);
        return hasArgument;
    }

    @Override
    public OperationResult getResult() {
        return result;
    }

    @Override
    public String getMethod() {
        return methodCall.method;
    }
}
