/*
 * Picks a handler for a scanned tag and reads the card off the main thread. handleTag tells the
 * listener a read has begun, runs read on a single worker thread, and posts the resulting Bundle
 * back through a Handler on the main looper. read tries the handlers in the order they were added,
 * connecting and closing the tag's technology around each attempt. shutdown stops the worker and
 * clears the listener, so a result posted afterwards reaches no one.
 */
package com.dalmedor.smartcard.handler;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalmedor.smartcard.exception.UnProcessableCardException;
import com.dalmedor.smartcard.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads a tag with the handlers added to it, in order, on a worker thread: the first handler
 * whose technology the tag offers and that can process the card gives the answer, which the
 * listener gets on the main thread ("success" false when none could).
 */
public class TagReader {
    private static final String TAG = "TagReader";

    public interface SmartCardReaderListener {
        void onStartHandleTag();

        void onCompleteHandle(Bundle cardData);
    }

    private final List<ISmartCardHandler> handlers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so reads run one at a time: a second tag waits until the first read
     * returns.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Checked again inside the posted runnable, so clearing it in shutdown also drops a result
     * that is already on its way.
     */
    private SmartCardReaderListener listener;

    public void addSmartCardHandler(ISmartCardHandler handler) {
        handlers.add(handler);
    }

    public void setListener(SmartCardReaderListener listener) {
        this.listener = listener;
    }

    public void handleTag(final Tag tag) {
        if (listener != null) {
            listener.onStartHandleTag();
        }
        executor.execute(() -> {
            final Bundle result = read(tag);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCompleteHandle(result);
                }
            });
        });
    }

    private Bundle read(Tag tag) {
        for (ISmartCardHandler handler : handlers) {
            // Null when the handler's type is neither 1 nor 3 or the tag lacks that technology;
            // for example, a MIFARE-only tag skips an IsoDep handler.
            TagTechnology technology = technology(tag, handler.getTechType());
            if (technology == null) {
                continue;
            }
            try {
                technology.connect();
                // The finally block still runs after this return, so the technology is closed
                // before the result goes to the listener.
                return handler.onHandleCard(technology);
            } catch (UnProcessableCardException e) {
                LogUtils.d(TAG, "handler skipped the card: " + e.getMessage());
            } catch (IOException e) {
                LogUtils.e(TAG, "reading the card failed", e);
            } finally {
                try {
                    technology.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "closing the card failed", e);
                }
            }
        }
        // Reached when there are no handlers, none matches the tag, or every matching one threw.
        Bundle failed = new Bundle();
        failed.putBoolean("success", false);
        return failed;
    }

    private static TagTechnology technology(Tag tag, int techType) {
        switch (techType) {
            case ISmartCardHandler.TECH_ISO_DEP:
                return IsoDep.get(tag);
            case ISmartCardHandler.TECH_MIFARE_CLASSIC:
                return MifareClassic.get(tag);
            default:
                return null;
        }
    }

    public void shutdown() {
        executor.shutdownNow();
        listener = null;
    }
}
