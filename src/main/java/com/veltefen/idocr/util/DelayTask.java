/*
 * Runnable that measures round-trip delay to a TCP server and reports the outcome to the Handler
 * as READ_CARD_DELAY messages. It opens DelayUtil's shared socket with tcpInit, sends the same
 * probe bytes up to count times with sendTCP, averages the timed replies into DelayUtil.average,
 * then closes the socket. It writes DelayUtil's static fields and socket, so tasks running at the
 * same time would share them.
 */
package com.veltefen.idocr.util;

import android.os.Handler;
import android.os.Message;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.IOException;

final class DelayTask implements Runnable {

    private final Handler handler;

    /**
     * Number of probes requested; getDelayTime limits it to 1 through 5.
     */
    private final int count;

    private final String host;

    private final int port;

    DelayTask(String host, int port, Handler handler, int count) {
        this.host = host;
        this.port = port;
        this.handler = handler;
        this.count = count;
    }

    @Override
    public final void run() {
        AppMethodBeat.x(252);
        // Reset so that a failed run does not leave an earlier average behind.
        DelayUtil.average = 0;
        byte[] data = DeviceUtil.fromHex("48454C4C574F5244");
        int init = DelayUtil.tcpInit(host, port, handler);
        // A negative tcpInit code (-20003 on timeout, -20004 otherwise) is sent in arg1, and no
        // probing happens.
        if (init < 0) {
            Message message = new Message();
            message.what = DelayUtil.READ_CARD_DELAY;
            message.arg1 = init;
            handler.sendMessage(message);
        } else {
            // failedTime counts replies that arrived but did not match; sendTCP increments it and
            // returns 0 for them.
            DelayUtil.failedTime = 0;
            long delay = 0;
            int probes = count;
            for (int i = 0; i < count; i++) {
                long now = DelayUtil.sendTCP(data);
                if (now >= 0) {
                    delay = delay + now;
                } else {
                    Message message = new Message();
                    message.what = DelayUtil.READ_CARD_DELAY;
                    message.arg1 = (int) now;
                    handler.sendMessage(message);
                    // Only the probes before the failing one count; e.g. a failure at i = 2 leaves
                    // probes = 2.
                    probes = i;
                    break;
                }
            }
            // No average is sent when the total is 0, which also avoids dividing by a probes of 0
            // when the first send fails.
            if (delay > 0) {
                // Mismatched replies add 0 ms, so they are removed from the divisor: 3 probes
                // totalling 90 ms with 1 mismatch give 90 / (3 - 1) = 45.
                if (DelayUtil.failedTime != 0 && DelayUtil.failedTime < probes) {
                    DelayUtil.average = delay / (probes - DelayUtil.failedTime);
                } else {
                    DelayUtil.average = delay / probes;
                }
                Message message = new Message();
                message.what = DelayUtil.READ_CARD_DELAY;
                message.arg1 = (int) DelayUtil.average;
                handler.sendMessage(message);
            }

            try {
                // Reached only after tcpInit succeeded; a close failure is printed and ends the
                // run.
                DelayUtil.closeTcpsocket();
            } catch (IOException e) {
                e.printStackTrace();
                AppMethodBeat.B(252);
                return;
            }
        }
        AppMethodBeat.B(252);
    }
}
