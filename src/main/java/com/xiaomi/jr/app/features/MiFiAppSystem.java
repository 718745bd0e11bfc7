/*
 * Adds two reminder actions to the hybrid "System" feature. One schedules reminders from a
 * CalendarEvent payload and the other deletes them by a string argument. Both delegate to
 * ReminderUtil with the caller's Context and return the empty response.
 */
package com.xiaomi.jr.app.features;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.reminder.ReminderUtil;

import app.reminder.model.CalendarEvent;

@Feature("System")
public class MiFiAppSystem extends com.xiaomi.jr.feature.system.System {

    @Action(paramClazz = CalendarEvent.class)
    public HybridResponse addAllReminders(HybridContext<CalendarEvent> context) {
        AppMethodBeat.x(6607);
        // Nothing from ReminderUtil is passed back; the caller always receives
        // HybridResponse.EMPTY.
        ReminderUtil.scheduleReminder(FeatureResponder.getContext(context), context.getData());
        HybridResponse response = HybridResponse.EMPTY;
        AppMethodBeat.B(6607);
        return response;
    }

    @Action(paramClazz = String.class)
    public HybridResponse removeAllReminders(HybridContext<String> context) {
        AppMethodBeat.x(6614);
        ReminderUtil.deleteReminder(FeatureResponder.getContext(context), context.getData());
        HybridResponse response = HybridResponse.EMPTY;
        AppMethodBeat.B(6614);
        return response;
    }
}
