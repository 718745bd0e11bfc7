/*
 * Pairs an operation with the Runnable that carries it out, so a queue can hold both and run the
 * action later on whichever thread calls execute.
 */
package app.galnerio.bridge;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tekartik.galnerio.operation.Operation;

public class OperationTask {
    final Operation operation;
    final Runnable action;

    public OperationTask(Operation operation, Runnable action) {
        this.operation = operation;
        this.action = action;
    }

    public void execute() {
        AppMethodBeat.x(8235);
        action.run();
        AppMethodBeat.B(8235);
    }

}
