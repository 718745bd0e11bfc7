/*
 * Receives heap analysis events. Start and progress are only logged. On success or failure, the
 * report is added to `ReportStore` and then its heap dump file is deleted from disk.
 */
package app.oom;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.monitor.oom.analyze.AnalyzeListener;
import com.xiaomi.monitor.oom.report.AnalyzeReport;

import java.io.File;

import device.DebugLog;
import report.ReportStore;

public class OomAnalyzeListener implements AnalyzeListener {

    /**
     * Stores the report and deletes its dump file.
     */
    private void finishReport(AnalyzeReport report) {
        AppMethodBeat.x(1722);
        // For a null report, nothing is stored and no file is deleted.
        if(report == null){
            AppMethodBeat.B(1722);
            return;
        }
        // The report is stored before the dump is removed, so the stored report keeps a path to a
        // file that no longer exists.
        ReportStore.getInstance().addReport(report);

        // delete dump file
        try{
            // A null dump path makes the `File` constructor throw `NullPointerException`, which
            // the catch below reports.
            File deleteFile = new File(report.getDumpFilePath());
            DebugLog.logDebug("Analyze","uploadReport(), dump file path :" + report.getDumpFilePath());
            // Only an existing regular file is deleted; directories are left alone, and the result
            // of `delete()` is ignored.
            if(deleteFile.exists() && deleteFile.isFile()){
                deleteFile.delete();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        AppMethodBeat.B(1722);
    }


    @Override
    public void onFailed(AnalyzeReport report) {
        AppMethodBeat.x(1734);
        DebugLog.logDebug("Analyze","analyze failed");
        // Failure and success take the same store-and-delete path.
        finishReport(report);
        AppMethodBeat.B(1734);
    }

    @Override
    public void onProgress() {
        AppMethodBeat.x(1727);
        DebugLog.logDebug("Analyze","analyze progress");
        AppMethodBeat.B(1727);
    }

    @Override
    public void onStart() {
        AppMethodBeat.x(1725);
        DebugLog.logDebug("Analyze","analyze start");
        AppMethodBeat.B(1725);
    }

    @Override
    public void onSuccess(AnalyzeReport report) {
        AppMethodBeat.x(1729);
        DebugLog.logDebug("Analyze","analyze success");
        finishReport(report);
        AppMethodBeat.B(1729);
    }
}
