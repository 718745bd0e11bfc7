package com.norlatix.facelive.presenter;

import androidx.annotation.Nullable;
import com.norlatix.common.base.IHandleFinish;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;
import com.norlatix.facelive.data.FaceAuthResponse;
import java.util.Map;

public interface FaceContract {
    /**
     * confirmWhat and cancelWhat in showFaceDialog are handler message codes. doFace treats a null
     * faceDto like invalid parameters and closes the page.
     */
    interface FaceView extends IView, IHandleProgress, IHandleFinish {

        /**
         * 检测人脸并得到结果
         */
        void doFace(@Nullable FaceAuthResponse faceDto);

        /**
         * 关闭当前页面并返回结果
         */
        void handleClose();

        /**
         * 显示人脸识别授权
         */
        void showAuthDialog();

        /**
         * 展示弹框
         *
         * @param map            弹框内容
         * @param confirmWhat    确定
         * @param cancelWhat     取消
         */
        void showFaceDialog(Map map, int confirmWhat, int cancelWhat);
    }

    interface Presenter {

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
}
