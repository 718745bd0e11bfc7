/*
 * Holds the process-wide SensorsData reached through getInstance, starting as a NoOpSensorsData
 * and replaced by setInstance, which logs the change through MifiLogAspect's around advice using
 * the static part made in the static initializer. jsonToMap and mapToJson convert between JSON
 * text and string maps with Gson.
 */
package app.sensors;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.sensorsdata.SensorsData;

import java.lang.reflect.Type;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SensorsDataManager {
	private static JoinPoint.StaticPart logStaticPart;
	/**
	 * Starts as a no-op so getInstance does not return null before setInstance runs, unless
	 * setInstance is later passed null.
	 */
	private static SensorsData instance = new NoOpSensorsData();

	public static Map<String, String> jsonToMap(String jsonString) {
		AppMethodBeat.x(19767);
		// The TypeToken keeps the Map<String, String> type at runtime so Gson builds a string map;
		// a null jsonString gives null.
		Type type = new TypeToken<Map<String, String>>() { }.getType();
		Map<String, String> ret = new Gson().fromJson(jsonString, type);
		AppMethodBeat.B(19767);
		return ret;
	}

	public static String mapToJson(Map map) {
		AppMethodBeat.x(19771);
		String ret = new Gson().toJson(map);
		AppMethodBeat.B(19771);
		return ret;
	}

	static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
		AppMethodBeat.x(19781);
		MifiLog.d(message, options);
		AppMethodBeat.B(19781);
	}

	public static void setInstance(SensorsData sensorsDataInstance) {
		try {
			AppMethodBeat.x(19755);
			instance = sensorsDataInstance;
			// log through the MifiLog around advice
			String message = "instance is initiated to " + sensorsDataInstance;
			String[] options = new String[0];
			// This and target are null because the method is static, so the state array has no
			// instance, unlike BaseSensorsDataImpl's; SensorsDataManagerLogClosure reads it as
			// message, options, join point.
			JoinPoint joinPoint = Factory.makeJP(logStaticPart, null, null, message, options);
			MifiLogAspect aspect = MifiLogAspect.aspectOf();
			Object[] closureState = {message, options, joinPoint};
			aspect.aroundCallAutoTaggedMifiLog(new SensorsDataManagerLogClosure(closureState).linkClosureAndJoinPoint(0));
			AppMethodBeat.B(19755);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static SensorsData getInstance() {
		return instance;
	}

	private static void initLogPoint() {
		AppMethodBeat.x(19788);
		Factory factory = new Factory("SensorsDataManager.java", SensorsDataManager.class);
		logStaticPart = factory.makeSJP("method-call",
				factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
						"message:options", "", "void"), 48);
		AppMethodBeat.B(19788);
	}

	// rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		AppMethodBeat.x(19776);
		initLogPoint();
		AppMethodBeat.B(19776);
	}

}
