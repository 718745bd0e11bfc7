package com.norlatix.facelive.presenter;

import androidx.annotation.Nullable;

import com.norlatix.common.base.IHandleFinish;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;
import com.norlatix.facelive.data.FaceAuthResponse;

import java.util.Map;

/**
 * confirmWhat and cancelWhat in showFaceDialog are handler message codes. doFace treats a null
 * faceDto like invalid parameters and closes the page.
 */
public interface FaceContract$FaceView extends IView, IHandleProgress, IHandleFinish {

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
