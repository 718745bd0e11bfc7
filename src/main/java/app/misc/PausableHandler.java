/*
 * A Handler that, while paused, stores copies of incoming messages instead of handling them, then
 * re-sends them in arrival order on resume.
 */
package app.misc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class PausableHandler extends Handler {
  private boolean paused;
  final List<Message> pendingMessages;

  public PausableHandler(Looper looper) {
    super(looper);
    AppMethodBeat.x(5903);
    pendingMessages = new ArrayList<Message>();
    AppMethodBeat.B(5903);
  }

  /**
   * Clear messages that arrive during pause period.
   */
  public final void clearPending() {
    AppMethodBeat.x(5918);
    // clearPending leaves the handler paused, so later messages keep queuing until resume is
    // called.
    pause();
    pendingMessages.clear();
    AppMethodBeat.B(5918);
  }

  public final void resume() {
    AppMethodBeat.x(5909);
    paused = false;
    for (Message msg : pendingMessages) {
      // Resent messages go back through the queue, so pausing again before they arrive stores them
      // once more.
      sendMessage(msg);
    }
    pendingMessages.clear();
    AppMethodBeat.B(5909);
  }

  @Override
  public final void dispatchMessage(Message msg) {
    AppMethodBeat.x(5925);
    if (paused) {
      // The message is copied because the Looper recycles the original after dispatch returns.
      pendingMessages.add(Message.obtain(msg));
    } else {
      super.dispatchMessage(msg);
    }
    AppMethodBeat.B(5925);
  }

  public final void pause() {
    paused = true;
  }
}
