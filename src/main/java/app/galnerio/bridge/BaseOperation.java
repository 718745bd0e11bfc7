/*
 * Derives the common operation settings from one key lookup that subclasses supply through
 * getArgument and hasArgument. These settings are the transaction id and flag, continue-on-error,
 * no-result, the SQL text and its bound arguments. getSqlCommand and toString both combine the
 * "sql" and "arguments" entries.
 */
package app.galnerio.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tekartik.galnerio.SqlCommand;
import com.tekartik.galnerio.operation.Operation;

import java.util.List;

public abstract class BaseOperation implements Operation {
    @Override
    public Boolean getInTransactionChange() {
        return getBooleanArgument("inTransaction");
    }

    @Nullable
    @Override
    public Integer getTransactionId() {
        return getArgument("transactionId");
    }

    /**
     * True only when the key is present but maps to null. getTransactionId alone returns null both
     * for an explicit null and for a missing key.
     */
    @Override
    public boolean hasNullTransactionId() {
        return hasArgument("transactionId") && getTransactionId() == null;
    }

    @Override
    public boolean getContinueOnError() {
        // Boolean.TRUE.equals treats a missing key, a null or a non-Boolean value as false, so
        // nothing is unboxed.
        return Boolean.TRUE.equals(getArgument("continueOnError"));
    }

    /**
     * Returns null for an absent or non-Boolean value, so getInTransactionChange has three states:
     * true, false or unset.
     */
    private Boolean getBooleanArgument(String key) {
        Object value = getArgument(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return null;
    }

    private String getSqlText() {
        return getArgument("sql");
    }

    @Override
    public boolean getNoResult() {
        return Boolean.TRUE.equals(getArgument("noResult"));
    }

    @SuppressWarnings("unchecked")
    private List<Object> getSqlArguments() {
        return (List<Object>) (List<?>) getArgument("arguments");
    }

    @Override
    public SqlCommand getSqlCommand() {
        return new SqlCommand(getSqlText(), getSqlArguments());
    }

    @NonNull
    @Override
    public String toString() {
        return getMethod() + " " + getSqlText() + " " + getSqlArguments();
    }
}
