/*
 * Converts an operation's SQL command into a map, putting command.c() under "sql" and command.b()
 * under "arguments".
 */
package app.galnerio.bridge;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tekartik.galnerio.SqlCommand;
import com.tekartik.galnerio.operation.Operation;

import java.util.HashMap;
import java.util.Map;

public class SqlMaps {

    public static Map<String, Object> toSqlMap(Operation operation) {
        AppMethodBeat.x(8247);
        Map<String, Object> sqlMap = null;
        SqlCommand command = operation.getSqlCommand();
        // When the operation has no command, the method returns null rather than an empty map.
        if (command != null) {
            sqlMap = new HashMap<>();
            sqlMap.put("sql", command.c());
            sqlMap.put("arguments", command.b());
        }
        AppMethodBeat.B(8247);
        return sqlMap;
    }
}
