/*
 * Delays support and collect reports by 3 seconds so that an undo within that time cancels them.
 * The listeners post a message carrying the interned doc id to one shared handler and record the
 * id; the undo calls remove that id's pending messages, and the handler forwards each message that
 * arrives to O2OStatProxy.onSupport or onCollect.
 */
package com.xiaomi.mirec.statistics;

import android.os.Handler;
import android.os.Message;

import com.xiaomi.mirec.utils.LimitedSizeArrayList;

public class SupportCollectDotHelper {

    private static final String TAG = SupportCollectDotHelper.class.getSimpleName();
    private static final int MSG_SUPPORT = 0;
    private static final int MSG_COLLECT = 1;

    /**
     * Handler() binds to the looper of the thread that loads this class, so that thread needs a
     * looper and receives every delayed report.
     */
    private static MyHandler handler = new MyHandler();
    /**
     * Ids ever supported or collected; nothing removes them after a report or an undo, so contains
     * only screens out ids never seen.
     */
    private static LimitedSizeArrayList<String> supportDocIds = new LimitedSizeArrayList<>();
    private static LimitedSizeArrayList<String> collectDocIds = new LimitedSizeArrayList<>();

    private static ICollectListener collectListener = new ICollectListener() {
        @Override
        public void collect(String docId) {
            if (docId == null) {
                return;
            }
            Message message = Message.obtain();
            message.what = MSG_COLLECT;
            message.obj = docId.intern();
            // e.g. collect at 0 s and uncollect at 2 s removes the message so nothing is reported;
            // uncollect at 4 s is too late, as the report has already gone out.
            handler.sendMessageDelayed(message, 3000);
            collectDocIds.add(docId);
        }

        @Override
        public void unCollect(String docId) {
            if (docId == null) {
                return;
            }
            if (collectDocIds.contains(docId)) {
                // Cancels only this docId's pending collect reports; obj is interned because
                // removeMessages matches obj by identity.
                handler.removeMessages(MSG_COLLECT, docId.intern());
            }
        }
    };

    private static ISupportListener supportListener = new ISupportListener() {
        @Override
        public void support(String docId) {
            if (docId == null) {
                return;
            }
            Message message = Message.obtain();
            message.what = MSG_SUPPORT;
            message.obj = docId.intern();
            handler.sendMessageDelayed(message, 3000);
            supportDocIds.add(docId);
        }

        @Override
        public void unSupport(String docId) {
            if (supportDocIds.contains(docId)) {
                // Likewise cancels only this docId's pending support reports.
                handler.removeMessages(MSG_SUPPORT, docId.intern());
            }
        }
    };

    public static ICollectListener getCollectListener() {
        return collectListener;
    }

    public static ISupportListener getSupportListener() {
        return supportListener;
    }

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A forwarded id is reported only if it is still in O2OStatProxy's exposure cache;
            // otherwise nothing is sent.
            switch (msg.what) {
                case MSG_SUPPORT:
                    if (msg.obj instanceof String) {
                        String docId = (String) msg.obj;
                        O2OStatProxy.getInstance().onSupport(docId);
                    }
                    break;
                case MSG_COLLECT:
                    if (msg.obj instanceof String) {
                        String docId = (String) msg.obj;
                        O2OStatProxy.getInstance().onCollect(docId);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
