/*
 * Backend stand-in, the account-opening server's ID-card photo upload (the page's "url"
 * parameter points here, at openaccount/upload_ocr): it keeps each uploaded photo as a record of
 * the user ("idPhoto": side, stored path, the photo's SHA-256) and answers the stored path and a
 * secret derived from the photo. Fields read on the device come with is_ocr=0; a photo sent with
 * is_ocr=1 asks the server to read the card, and this stand-in has no OCR engine, so it answers
 * that it could not read it.
 */
package backend;

import java.util.Collections;
import java.util.List;

public final class OpenAccountApi {
    private OpenAccountApi() {
    }

    static void register() {
        Backend.on("POST", "openaccount/upload_ocr", OpenAccountApi::upload);
    }

    private static Object upload(Backend.Request request) throws Exception {
        List<byte[]> files = request.files.getOrDefault(request.param("fileUploadKey", "file"), Collections.emptyList());
        String side = request.param("image_type", "");
        if (files.isEmpty() || files.get(0).length == 0 || !(side.equals("idfrontimg") || side.equals("idbackimg"))) {
            return Backend.map("error_no", "-1", "error_info", "上传照片失败");
        }
        String sha = Backend.sha256(files.get(0));
        String path = "openaccount/" + request.user() + "/" + Backend.newId("IMG") + ".jpg";
        Backend.record(request.user(), "idPhoto", "side", side, "path", path, "sha256", sha);
        if (!"0".equals(request.param("is_ocr"))) {
            return Backend.map("error_no", "-2", "error_info", "身份证识别失败,请重新拍摄");
        }
        return Backend.map("error_no", "0", "error_info", "",
                "results", Collections.singletonList(Backend.map("filepath", path, "secret", sha.substring(0, 32))));
    }
}
