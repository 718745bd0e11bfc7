/*
 * Wraps a native message-crypto library behind a Java API that checks arguments, calls a native
 * method with a handle and turns any nonzero JniResult error code into a logged CodeException. The
 * private constructor, reached only through createInstance, gets the handle from one native call.
 * Every later native call gets that handle, until finalize passes it to a release call. requestSR
 * builds an SR request and importSR imports an SR, and generateServerRandomRequest and exchangeKey
 * wrap them with Base64 Strings. Both encrypt methods share one native method and pass false or
 * true as its last flag, both decrypt methods share another, and encryptMessage and decryptMessage
 * add Base64 decoding in front.
 */
package com.lorvatix.mobile.messagecrypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lorvatix.mobile.utils.ByteUtils;
import com.lorvatix.mobile.utils.DeviceInfo;
import com.lorvatix.mobile.utils.logger.FileLogger;
import com.lorvatix.mobile.utils.logger.Logger2;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Each exit path, including each throw, calls AppMethodBeat.B with the same number its method
 * passed to AppMethodBeat.x on entry, so keep that pairing when adding a return or a throw.
 */
public class MessageCrypto {

    //jni引用指针
    private final long handle;

    //上下文信息
    private final Context context;

    // 加载native库
    static {
        // Runs once when the class is first initialized, so both libraries are loaded before any
        // native method below can be called. A missing library fails class initialization with
        // UnsatisfiedLinkError, and then no instance can be created.
        AppMethodBeat.x(45664);
        System.loadLibrary("cfcaMLog");
        System.loadLibrary("messageCryptoKit");
        AppMethodBeat.B(45664);
    }

    /**
     * Checks context, sets the log sink and then asks the native side for a handle. handle is
     * assigned only after that call succeeds, so a failed init throws and no half-built instance
     * reaches the caller.
     */
    private MessageCrypto(Context context) throws CodeException {
        AppMethodBeat.x(45655);
        if (context == null) {
            CodeException codeException = new CodeException(CodeException.ERROR_INVALID_PARAMETER,
                    "Parameter context is null");
            AppMethodBeat.B(45655);
            throw codeException;
        }

        // Only the application context is kept, and the DeviceInfo objects built in the request
        // and encrypt methods are made from it.
        this.context = context.getApplicationContext();
        // Logger2.setSink gets FileLogger.getInstance for this context before the first native
        // call and before any logging below, and each createInstance repeats it.
        Logger2.setSink(FileLogger.getInstance(this.context));

        // On success the result holds the handle as a Long. On failure its error code becomes the
        // CodeException code as it is, for example a nonzero native code is both logged and
        // thrown.
        JniResult<Long> ret = _a459dff3012da591453989e5860a6fd825f63ce3();
        if (!ret.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Initialize failed in MessageCrypto", ret.getErrorCode());
            CodeException codeException = new CodeException(
                    ret.getErrorCode(),
                    "Initialize failed in MessageCrypto"
            );
            AppMethodBeat.B(45655);
            throw codeException;
        }
        handle = ret.getResult();
        AppMethodBeat.B(45655);
    }

    /**
     * Each native method returns a JniResult whose errorCode is checked with success() before
     * getResult is read, and the handle argument of the others is the value this one returns.
     */
    private static native JniResult<Long> _a459dff3012da591453989e5860a6fd825f63ce3();

    private static native JniResult<Integer> _8bda4c3533b3a6719a6e417234ee64fdb06709e9(long handle);

    private static native JniResult<Integer> _2f81eb7e34e314ad49f46cc84d557b20533cd64f(long handle);

    /**
     * Used by both decryptMsg and decryptSessionMsg, with the data and the key as bytes.
     */
    private static native JniResult<byte[]> _086500388bf5b7346f8dcb9ebf6a7e188781af0b(long handle, byte[] data, byte[] e);

    private static native JniResult<Integer> _2095d45377a6dff07d592dd09a2ffd6925d8d012(long handle, byte[] requestArr, byte[] key);

    private static native JniResult<byte[]> _f8cdba99fd97cf4d15979a49669f08414ae75a85(long handle, byte[] data, byte[] appName, byte[] appId, int deviceType);

    /**
     * Used by encryptMsg with masterPin false and by encryptSessionMsg with true, and those
     * callers fill in appName, appId and deviceType.
     */
    private static native JniResult<byte[]> _d8fbb54beb8665cef381ec8aa7aff3e7a7e2ef0f(long handle, byte[] data, byte[] key, byte[] appName, byte[] appId, int deviceType, boolean masterPin);

    /**
     * The only public way to get an instance. A CodeException from the constructor, for a null
     * context or a failed native init, passes through unchanged.
     */
    public static MessageCrypto createInstance(Context context) throws CodeException {
        AppMethodBeat.x(45656);
        MessageCrypto crypto = new MessageCrypto(context);
        AppMethodBeat.B(45656);
        return crypto;
    }

    /**
     * 获取库的版本信息
     *
     * @return 返回版本号
     */
    public static String getVersion() {
        // The same version text is written separately into the appName bytes built by requestSR,
        // encryptMsg and encryptSessionMsg, so a change here does not reach them.
        return "v3.2.1.1";
    }

    /**
     * 释放native资源
     *
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable {
        AppMethodBeat.x(45675);
        try {
            // Passes handle to the native release when the object is collected. A failure is only
            // logged, because an exception thrown from finalize is ignored, and super.finalize
            // runs in finally either way.
            JniResult<Integer> ret = _2f81eb7e34e314ad49f46cc84d557b20533cd64f(handle);
            if (!ret.success()) {
                Logger2.logFormatted(MessageCrypto.class, "UnInitialize MessageCrypto failed", ret.getErrorCode());
            }
        } finally {
            super.finalize();
            AppMethodBeat.B(45675);
        }
    }

    /**
     * 释放所有加密会话
     */
    public void releaseAllCryptoSession() {
        AppMethodBeat.x(45801);
        // A failure is logged but not thrown, so the caller gets no signal. The handle field is
        // left unchanged, so later calls on this instance still pass it.
        JniResult<Integer> ret = _8bda4c3533b3a6719a6e417234ee64fdb06709e9(handle);
        if (!ret.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Error in releaseAllCryptoSession", ret.getErrorCode());
        }
        AppMethodBeat.B(45801);
    }

    /**
     * 生成服务端随机数请求SR
     *
     * @param aRequest 请求的服务端随机码内容
     * @return SR
     * @throws CodeException 参数为空或native调用失败
     */
    public byte[] requestSR(byte[] aRequest) throws CodeException {

        AppMethodBeat.x(45730);
        // 参数检查
        if (ByteUtils.isEmpty(aRequest)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException codeException = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45730);
            throw codeException;
        }

        // appName, appId and deviceType are rebuilt on each call. appId is the toString of a new
        // DeviceInfo for the stored application context, turned into bytes with the platform
        // default charset.
        byte[] appName = "Android-v3.2.1.1".getBytes();
        byte[] appId = new DeviceInfo(context).toString().getBytes();
        int deviceType = 1;
        // On success this returns the SR request bytes, and a nonzero native code is logged and
        // becomes the CodeException code.
        JniResult<byte[]> result = _f8cdba99fd97cf4d15979a49669f08414ae75a85(handle, aRequest, appName, appId, deviceType);
        if (!result.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Error in requestSR", result.getErrorCode());
            CodeException exception = new CodeException(
                    result.getErrorCode(),
                    "Error in requestSR"
            );
            AppMethodBeat.B(45730);
            throw exception;
        }
        byte[] res = result.getResult();
        AppMethodBeat.B(45730);
        return res;
    }

    /**
     * 导入服务端随机数SR
     *
     * @param aSR SR
     * @param aKey 导入SR的Key
     * @throws CodeException 参数为空或native调用失败
     */
    public void importSR(byte[] aSR, String aKey) throws CodeException {
        AppMethodBeat.x(45750);
        // 参数检查
        if (ByteUtils.isEmpty(aSR) || TextUtils.isEmpty(aKey)) {
            // TextUtils.isEmpty rejects both a null aKey and an empty one.
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45750);
            throw exception;
        }

        // aKey reaches the native side as its default-charset bytes. The Integer result is never
        // read, and only the error code decides success.
        JniResult<Integer> ret = _2095d45377a6dff07d592dd09a2ffd6925d8d012(handle, aSR, aKey.getBytes());

        if (!ret.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Error in importSR", ret.getErrorCode());
            CodeException exception = new CodeException(
                    ret.getErrorCode(),
                    "Error in importSR"
            );
            AppMethodBeat.B(45750);
            throw exception;
        }
        AppMethodBeat.B(45750);
    }

    /**
     * 解密消息
     *
     * @param aData 待解密数据
     * @param aKey 密钥
     * @return 明文数据
     * @throws CodeException 参数为空或native调用失败
     */
    public byte[] decryptMsg(byte[] aData, String aKey) throws CodeException {
        AppMethodBeat.x(45709);
        // 参数检查
        if (ByteUtils.isEmpty(aData) || TextUtils.isEmpty(aKey)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45709);
            throw exception;
        }

        // Same native call and arguments as decryptSessionMsg, and only the log and exception text
        // differ.
        JniResult<byte[]> ret = _086500388bf5b7346f8dcb9ebf6a7e188781af0b(handle, aData, aKey.getBytes());

        if (!ret.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Error in decryptMsg", ret.getErrorCode());
            CodeException exception = new CodeException(
                    ret.getErrorCode(),
                    "Error in decryptMsg"
            );
            AppMethodBeat.B(45709);
            throw exception;
        }
        byte[] res = ret.getResult();
        AppMethodBeat.B(45709);
        return res;
    }

    /**
     * 加密消息
     *
     * @param aData 明文数据
     * @param aKey 密钥
     * @return 加密数据
     * @throws CodeException 参数为空或native调用失败
     */
    public byte[] encryptMsg(byte[] aData, byte[] aKey) throws CodeException {
        AppMethodBeat.x(45695);
        // 参数检查
        if (ByteUtils.isEmpty(aData) || ByteUtils.isEmpty(aKey)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45695);
            throw exception;
        }

        byte[] appName = "Android-v3.2.1.1".getBytes();
        byte[] appId = new DeviceInfo(context).toString().getBytes();
        int deviceType = 1;
        // The final false is the masterPin flag. encryptSessionMsg makes the same call with true,
        // and apart from their messages that is the only difference between the two methods.
        JniResult<byte[]> ret = _d8fbb54beb8665cef381ec8aa7aff3e7a7e2ef0f(handle, aData, aKey, appName, appId, deviceType, false);

        if (!ret.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Error in encryptMsg", ret.getErrorCode());
            CodeException exception = new CodeException(
                    ret.getErrorCode(),
                    "Error in encryptMsg"
            );
            AppMethodBeat.B(45695);
            throw exception;
        }
        byte[] res = ret.getResult();
        AppMethodBeat.B(45695);
        return res;
    }


    /**
     * 解密会话消息
     *
     * @param aData 待解密数据
     * @param aKey 密钥
     * @return 明文数据
     * @throws CodeException 参数为空或native调用失败
     */
    public byte[] decryptSessionMsg(byte[] aData, String aKey) throws CodeException {
        AppMethodBeat.x(45789);
        // 参数检查
        if (ByteUtils.isEmpty(aData) || TextUtils.isEmpty(aKey)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45789);
            throw exception;
        }

        // Identical to the native call in decryptMsg.
        JniResult<byte[]> ret = _086500388bf5b7346f8dcb9ebf6a7e188781af0b(handle, aData, aKey.getBytes());

        if (!ret.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Error in decryptSessionMsg", ret.getErrorCode());
            CodeException exception = new CodeException(
                    ret.getErrorCode(),
                    "Error in decryptSessionMsg"
            );
            AppMethodBeat.B(45789);
            throw exception;
        }
        byte[] res = ret.getResult();
        AppMethodBeat.B(45789);
        return res;
    }

    /**
     * 加密会话消息
     *
     * @param aData 明文数据
     * @param aKey 密钥
     * @return 加密数据
     * @throws CodeException 参数为空或native调用失败
     */
    public byte[] encryptSessionMsg(byte[] aData, byte[] aKey) throws CodeException {
        AppMethodBeat.x(45768);
        // 参数检查
        if (ByteUtils.isEmpty(aData) || ByteUtils.isEmpty(aKey)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45768);
            throw exception;
        }

        byte[] appName = "Android-v3.2.1.1".getBytes();
        byte[] appId = new DeviceInfo(context).toString().getBytes();
        int deviceType = 1;
        // masterPin is true here, against false in encryptMsg.
        JniResult<byte[]> ret = _d8fbb54beb8665cef381ec8aa7aff3e7a7e2ef0f(handle, aData, aKey, appName, appId, deviceType, true);

        if (!ret.success()) {
            Logger2.logFormatted(MessageCrypto.class, "Error in encryptSessionMsg", ret.getErrorCode());
            CodeException exception = new CodeException(
                    ret.getErrorCode(),
                    "Error in encryptSessionMsg"
            );
            AppMethodBeat.B(45768);
            throw exception;
        }
        byte[] res = ret.getResult();
        AppMethodBeat.B(45768);
        return res;
    }

    /**
     * Base64 wrapper around requestSR: decodes random with NO_WRAP, passes the bytes on and
     * Base64-encodes the returned request. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not turned into a CodeException, while input that decodes
     * to zero bytes meets requestSR's empty check instead.
     */
    public String generateServerRandomRequest(String random) throws CodeException {
        AppMethodBeat.x(45841);
        if (TextUtils.isEmpty(random)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45841);
            throw exception;
        }

        byte[] res = requestSR(Base64.decode(random, Base64.NO_WRAP));
        String result = Base64.encodeToString(res, Base64.NO_WRAP);
        AppMethodBeat.B(45841);
        return result;
    }

    /**
     * Decodes aSR from Base64 and passes it to importSR with aKey as given. It either returns true
     * or throws, so the return value never reports a failure.
     */
    public boolean exchangeKey(String aKey, String aSR) throws CodeException {
        AppMethodBeat.x(45850);
        if (TextUtils.isEmpty(aKey) || TextUtils.isEmpty(aSR)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45850);
            throw exception;
        }

        importSR(Base64.decode(aSR, Base64.NO_WRAP), aKey);
        AppMethodBeat.B(45850);
        return true;
    }

    /**
     * 将base64编码的masterKey解码后，调用encryptMsg进行加密
     *
     * @param masterKey
     *                  base64编码的数据
     * @param aData
     *              传给encryptMsg的字节数据
     *
     * @return
     *         返回加密后的数据
     */
    public byte[] encryptMessage(byte[] aData, String masterKey) throws CodeException {
        // Checks both arguments, decodes masterKey from Base64 with NO_WRAP and delegates to
        // encryptMsg, so the native call runs with masterPin false. A masterKey that decodes to
        // zero bytes is rejected by encryptMsg's own check.
        AppMethodBeat.x(45812);
        if (ByteUtils.isEmpty(aData) || TextUtils.isEmpty(masterKey)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45812);
            throw exception;
        }

        byte[] encryptedData = encryptMsg(Base64.decode(masterKey, Base64.NO_WRAP), aData);
        AppMethodBeat.B(45812);
        return encryptedData;
    }

    /**
     * 将base64编码的数据解码后，调用decryptSessionMsg进行解密
     *
     * @param masterKey
     *                  解密使用的密钥
     * @param aData
     *              base64编码的待解密数据
     *
     * @return
     *         返回解密后的数据
     */
    public byte[] decryptMessage(String masterKey, String aData) throws CodeException {
        // Only aData is Base64-decoded. masterKey goes to decryptSessionMsg as text, which turns
        // it into default-charset bytes, so a masterKey of "abc" reaches the native call as the
        // three bytes of "abc" and not as decoded Base64.
        AppMethodBeat.x(45830);
        if (TextUtils.isEmpty(masterKey) || TextUtils.isEmpty(aData)) {
            Logger2.logFormatted(MessageCrypto.class, "Parameter is null or empty", CodeException.ERROR_INVALID_PARAMETER);
            CodeException exception = new CodeException(CodeException.ERROR_INVALID_PARAMETER, "Parameter is null or empty");
            AppMethodBeat.B(45830);
            throw exception;
        }

        byte[] result = decryptSessionMsg(Base64.decode(aData, Base64.NO_WRAP), masterKey);
        AppMethodBeat.B(45830);
        return result;
    }
}
