/*
 * Runs a heap analysis on an hprof dump and turns the result into an `AnalyzeReport` for the
 * listener. `analyze` stores the dump info, opens a heap graph and runs `HeapAnalyzer` with
 * Android object inspectors and reference matchers. It then closes the graph and calls `onSuccess`
 * or `onFailed` with a report built from the stored dump info. Success reports copy the first
 * trace of each application leak into `MiLeak` objects, while library leaks and unreachable
 * objects are only logged. `analyze` calls the listener without a null check, so
 * `setAnalyzeListener` needs to come first.
 */
package app.oom;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.monitor.oom.analyze.Analyze;
import com.xiaomi.monitor.oom.analyze.AnalyzeListener;
import com.xiaomi.monitor.oom.analyze.leak.GCRootType;
import com.xiaomi.monitor.oom.analyze.leak.MiLeak;
import com.xiaomi.monitor.oom.analyze.leak.MiLeakTrace;
import com.xiaomi.monitor.oom.analyze.leak.MiLeakTraceObject;
import com.xiaomi.monitor.oom.analyze.leak.MiLeakTraceReference;
import com.xiaomi.monitor.oom.report.AnalyzeReport;
import com.xiaomi.monitor.oom.report.HprofFile;
import com.xiaomi.monitor.shark.ApplicationLeak;
import com.xiaomi.monitor.shark.FilteringLeakingObjectFinder;
import com.xiaomi.monitor.shark.HeapAnalysis;
import com.xiaomi.monitor.shark.HeapAnalysisFailure;
import com.xiaomi.monitor.shark.HeapAnalysisSuccess;
import com.xiaomi.monitor.shark.HeapAnalyzer;
import com.xiaomi.monitor.shark.Leak;
import com.xiaomi.monitor.shark.LeakTrace;
import com.xiaomi.monitor.shark.LeakTraceReference;
import com.xiaomi.monitor.shark.MetadataExtractor;
import com.xiaomi.monitor.shark.OnAnalysisProgressListener;
import com.xiaomi.monitor.shark.android.AndroidObjectInspectors;
import com.xiaomi.monitor.shark.android.AndroidReferenceMatchers;
import com.xiaomi.monitor.shark.graph.CloseableHeapGraph;
import com.xiaomi.monitor.shark.graph.HprofHeapGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import device.DebugLog;
import device.DeviceInfoCollector;

public class OomAnalyzer implements Analyze {
    /**
     * True from the start of an accepted `analyze` call until it returns normally; while it is
     * true, further `analyze` calls do nothing.
     */
    private boolean analyzing;

    private AnalyzeListener listener;

    private File hprofFile;
    /**
     * Kept so the report builders can read dump duration, reason and path after `analyze` has set
     * it.
     */
    private HprofFile dumpInfo;
    /**
     * Used only to collect device info for reports.
     */
    private Context context;

    public OomAnalyzer(Context context){
        AppMethodBeat.x(1850);
        this.context = context;
        AppMethodBeat.B(1850);
    }



    /**
     * Called by `HeapAnalyzer` for each step; unlike the final dispatch, this checks `listener`
     * for null.
     */
    private void onAnalysisProgress(OnAnalysisProgressListener.Step step) {
        AppMethodBeat.x(1919);
        DebugLog.logDebug("Analyze","analysis progress: " + step);
        if(listener != null){
            listener.onProgress();
        }
        AppMethodBeat.B(1919);
    }

    /**
     * Unlike the success report, this sets no dump reason or analysis duration and no leaks; the
     * exception is kept as its `toString()` text.
     */
    private AnalyzeReport buildFailureReport(HeapAnalysisFailure heapAnalysis){
        AppMethodBeat.x(1914);
        AnalyzeReport report = new AnalyzeReport();
        report.setAnalyzeSuccess(false);
        report.setDumpDuration(dumpInfo.dumpDuration);
        report.setDumpFilePath(dumpInfo.path);
        report.setAnalyzeException(heapAnalysis.getException().toString());
        report.setDeviceInfo(DeviceInfoCollector.collectDeviceInfo(context).toString());
        AppMethodBeat.B(1914);
        return report;
    }

    /**
     * Copies dump metadata and analysis duration, then converts application leaks into the
     * report's own leak types.
     */
    private AnalyzeReport buildSuccessReport(HeapAnalysisSuccess heapAnalysis){
        AppMethodBeat.x(1908);
        AnalyzeReport report = new AnalyzeReport();
        report.setAnalyzeSuccess(true);
        report.setDumpDuration(dumpInfo.dumpDuration);
        report.setDumpReason(dumpInfo.dumpReason);
        report.setDumpFilePath(dumpInfo.path);
        report.setAnalyzeDuration(heapAnalysis.getAnalysisDurationMillis());
        report.setDeviceInfo(DeviceInfoCollector.collectDeviceInfo(context).toString());

        List<ApplicationLeak> applicationLeaks = heapAnalysis.getApplicationLeaks();
        // With no application leaks, the report's application leak list is never set.
        if(applicationLeaks.size() > 0){
            DebugLog.logDebug("Analyze","found application leaks");

            ArrayList<MiLeak> miLeaks = new ArrayList<>();
            for(Leak leak : applicationLeaks){
                MiLeak miLeak = new MiLeak();
                ArrayList<MiLeakTrace> traces = new ArrayList<>();
                // only the first leak trace is recorded
                Iterator<LeakTrace> leakTraces = leak.getLeakTraces().iterator();
                // A leak with no traces still yields a `MiLeak`, with an empty trace list.
                if(leakTraces.hasNext()){
                    LeakTrace leakTrace = leakTraces.next();
                    MiLeakTrace miTrace = new MiLeakTrace();
                    // build gc root type
                    GCRootType gcRootType = new GCRootType();
                    // Stores the enum constant's name, such as its declared identifier, rather
                    // than the enum itself.
                    gcRootType.setName(leakTrace.getGcRootType().name());
                    gcRootType.setDescription(leakTrace.getGcRootType().getDescription());
                    DebugLog.logDebug("Analyze","GC ROOT:" + gcRootType);
                    miTrace.setGcRootType(gcRootType);
                    // build leaking object
                    MiLeakTraceObject traceObject = new MiLeakTraceObject();
                    traceObject.setClassName(leakTrace.getLeakingObject().getClassName());
                    traceObject.setLeakingStatus(leakTrace.getLeakingObject().getLeakingStatus().name());
                    traceObject.setLeakingStatusReason(leakTrace.getLeakingObject().getLeakingStatusReason());
                    DebugLog.logDebug("Analyze","Leaking Object:" + traceObject);
                    miTrace.setLeakTraceObject(traceObject);
                    ArrayList<MiLeakTraceReference> references = new ArrayList<>();
                    // For each reference on the path, only its origin object's class, leaking
                    // status and reason are copied; the reference itself carries nothing else.
                    for(LeakTraceReference reference : leakTrace.getReferencePath()){
                        MiLeakTraceReference miReference = new MiLeakTraceReference();
                        MiLeakTraceObject originObject = new MiLeakTraceObject();
                        originObject.setClassName(reference.getOriginObject().getClassName());
                        originObject.setLeakingStatus(reference.getOriginObject().getLeakingStatus().name());
                        originObject.setLeakingStatusReason(reference.getOriginObject().getLeakingStatusReason());
                        miReference.setOriginObject(originObject);
                        DebugLog.logDebug("Analyze","leak reference :" + miReference);
                        references.add(miReference);
                    }
                    miTrace.setReferences(references);
                    traces.add(miTrace);
                }
                // Each `ApplicationLeak` becomes one `MiLeak` with zero or one trace; for example,
                // three leaks with two traces each give three `MiLeak`s holding one trace apiece.
                miLeak.setLeakTrace(traces);
                DebugLog.logDebug("Analyze","MiLeak:" + miLeak);
                miLeaks.add(miLeak);
            }
            report.setApplicationLeaks(miLeaks);
        } else {
            DebugLog.logDebug("Analyze","no found application leaks");
        }

        // Library leaks and unreachable objects only affect logging; the report holds no record of
        // them.
        String result = "no found library leaks";
        if(heapAnalysis.getLibraryLeaks().size() > 0){
            result = "found library leaks";
        }
        DebugLog.logDebug("Analyze",result);

        result = "no found leak trace objects";
        if(heapAnalysis.getUnreachableObjects().size() > 0){
            result = "found leak trace objects";
        }
        DebugLog.logDebug("Analyze",result);
        AppMethodBeat.B(1908);
        return report;
    }

    @Override
    public void analyze(HprofFile dumpInfo) {
        AppMethodBeat.x(1945);
        // Rejects a call made while another analysis is marked as running.
        if(analyzing){
            AppMethodBeat.B(1945);
            return;
        }
        // Stored before the file check, so even a rejected missing-file call replaces the dump
        // info.
        this.dumpInfo = dumpInfo;
        analyzing = true;

        hprofFile = new File(dumpInfo.path);
        // A missing dump file gives no listener callback; the flag is cleared so a later call can
        // proceed.
        if(!hprofFile.exists()){
            DebugLog.logDebug("Analyze","hprof file not exist.");
            analyzing = false;
            AppMethodBeat.B(1945);
            return;
        }

        // Opens a closeable heap graph over the dump file; it is closed right after the analysis
        // below.
        CloseableHeapGraph heapGraph = HprofHeapGraph.j.b(hprofFile, null, com.xiaomi.monitor.shark.graph.d_2.d.a());
        // 使用shark提供的ObjectInspectors确定对象的泄漏状态
        final HeapAnalysis heapAnalysis = new HeapAnalyzer(step -> {
            this.onAnalysisProgress(step);
        }
        ).a(hprofFile, heapGraph, new FilteringLeakingObjectFinder(
                AndroidObjectInspectors.Companion.e()), AndroidReferenceMatchers.Companion_2.b(), false, AndroidObjectInspectors.Companion.d(),
                MetadataExtractor.Companion.c());
        // A close failure is logged and ignored, since the analysis result is already in hand.
        try {
            heapGraph.close();
        } catch (Exception e) {
            DebugLog.logDebug("Analyze","close heap graph failed: " + e);
        }
        // Any result that is not a `HeapAnalysisSuccess` is handled as a `HeapAnalysisFailure`.
        if (heapAnalysis instanceof HeapAnalysisSuccess) {
            DebugLog.logDebug("Analyze","analysis success");
            listener.onSuccess(buildSuccessReport((HeapAnalysisSuccess)heapAnalysis));
        }else{
            DebugLog.logDebug("Analyze","analysis failure");
            listener.onFailed(buildFailureReport((HeapAnalysisFailure)heapAnalysis));
        }

        // If anything above throws, this line is skipped and `analyzing` stays true, so later
        // `analyze` calls return early.
        analyzing = false;
        AppMethodBeat.B(1945);
    }

    @Override
    public boolean isAnalyzing() {
        return analyzing;
    }

    @Override
    public void setAnalyzeListener(AnalyzeListener listener) {
        this.listener = listener;
    }
}
