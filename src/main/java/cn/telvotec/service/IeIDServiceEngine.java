/*
 * Android service that returns the binder of a sign engine to each binding client. The engine is
 * created lazily on the first bind.
 */
package cn.telvotec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class IeIDServiceEngine extends Service {
    private IeIDSignEngine signEngine;

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.x(8266);
        // Created on the first bind only; later binds reuse the same engine.
        if (signEngine==null){
            signEngine = new EidOnlineService(this);
        }
        IBinder binder = signEngine.asBinder();
        AppMethodBeat.B(8266);
        return binder;
    }
}
