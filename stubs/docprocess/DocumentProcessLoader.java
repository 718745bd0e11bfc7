/*
 * Stand-in for the OCR SDK's loader of its document-processing engine (the maker's OCR SDK, not
 * served): loading keeps the model folder; each created engine is a DocumentProcess stand-in.
 */
package docprocess;

import com.xiaomi.ocr.sdk.imgprocess.DocumentProcess;

public final class DocumentProcessLoader {
    private static String modelPath;

    private DocumentProcessLoader() {
    }

    public static synchronized void load(String modelDir, String libDir) {
        modelPath = modelDir;
    }

    public static synchronized DocumentProcess create(String modelDir, String libDir) {
        load(modelDir, libDir);
        return new DocumentProcess();
    }

    public static void release(DocumentProcess process) {
    }
}
