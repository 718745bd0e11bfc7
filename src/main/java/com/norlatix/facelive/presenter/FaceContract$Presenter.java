package com.norlatix.facelive.presenter;

public interface FaceContract$Presenter {

    /**
     * 上传人脸识别验证的结果
     * @param processId 流程标识
     * @param pass      人脸验证返回的pass
     * @param data      数据
     * @param sign      数据签名
     */
    void uploadFaceResult(String processId, String pass, String data, String sign);

    /**
     * 查询人脸验证的信息
     * @param authType 传1进行查询，传2同意授权
     */
    void queryFaceAuth(String authType);

    /**
     * 重试人脸识别
     */
    void retryFace();

    /**
     * faceJson comes from FaceDotUtil.buildFaceDotJson, for example "DOT_3" before a retry.
     */
    void sendAnalytics(String faceJson);
}
