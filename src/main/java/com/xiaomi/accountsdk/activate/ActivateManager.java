package com.xiaomi.accountsdk.activate;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * SIM卡激活 Manager.
 */
public class ActivateManager {

    /**
     * Tag for log.
     */
    public static final String TAG = "ActivateManager";

    public static final boolean DEBUG = true;

    /**
     * Host of the account activate server.
     */
    public static final String URL_ACCOUNT_ACTIVATE_HOST = "ac.account.xiaomi.com";

    /**
     * sms prefix for sim activation
     */
    public static final String ACTIVATION_SMS_PREFIX = "AC/";

    /**
     * Public and mutable. The deprecated setActivateServiceHostPackage does not write to this
     * field, so only a direct assignment changes it.
     */
    public static String sActivateServiceHostPackage = "com.xiaomi.simactivate.service";

    private ActivateSdkHelper mSdkHelper;

    @Deprecated
    public static final int SIM_ID_DEFAULT = 0;

    /**
     * String constants used as {@link Bundle} keys.
     */
    public static final String KEY_RESPONSE = "response";

    public static final String KEY_ACTIVATE_PHONE_TICKET = "activate_phone_ticket";
    public static final String KEY_ACTIVATE_PHONE = "activate_phone";
    @Deprecated
    public static final String KEY_XIAOMIACCOUNT_PASSWORD = "xiaomiaccount_password";
    public static final String KEY_PHONEORCODE = "phoneorcode";
    public static final String KEY_USERCONFIRMED_SMSSENDING = "userconfirmed_smssending";
    public static final String KEY_SIM_INDEX = "sim_index";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_ACTIVATE_INFO = "activate_info";
    /**
     * The Bundle key string is "supported", not "result". Lookups must use this constant or that
     * exact string.
     */
    public static final String KEY_RESULT = "supported";
    public static final String KEY_VKEY2 = "vkey2";
    public static final String KEY_COMPLETE_RECEIVER = "complete_receiver";
    public static final String KEY_USER_CID = "user_cid";
    public static final String KEY_USER_SECURITY = "user_security";

    public static final String KEY_ACTIVATE_STATUS = "activate_status";
    public static final String KEY_ACTIVATE_FEATURE = "activate_feature";
    public static final String KEY_ACTIVATE_METHOD = "activate_method";
    public static final String KEY_ACTIVATE_HOST = "activate_host";
    public static final String KEY_ACTIVATE_SIM_USER_ID = "activate_sim_user_id";
    public static final String KEY_ACTIVATE_SIM_PASS_TOKEN = "activate_sim_pass_token";
    public static final String KEY_ACTIVATE_XIAOMI_USER_ID = "activate_xiaomi_user_id";
    public static final String KEY_ACTIVATE_XIAOMI_PASS_TOKEN = "activate_xiaomi_pass_token";
    public static final String KEY_ACTIVATE_HASHED_SIM_ID = "activate_hashed_sim_id";
    /**
     * The key string is spelled differently from the constant name. Bundle lookups match the exact
     * string, so anyone reading this value must use the constant rather than retyping the key.
     */
    public static final String KEY_ACTIVATE_HASHED_DEVICE_ID = "activate_hased_device_id";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_VKEY2_NONCE = "vkey2_nonce";
    public static final String KEY_SIM_INSERTED = "sim_inserted";
    public static final String KEY_PROMPT_ACTIVATE_RESULT = "prompt_activate_result";
    public static final String KEY_CALLER_UID = "caller_uid";
    public static final String KEY_CALLER_PID = "caller_pid";
    public static final String KEY_CALLER_PACKAGE = "caller_package";

    private ActivateManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null!");
        }
        mSdkHelper = new ActivateSdkHelper(context);
    }

    /**
     * Each call builds a new manager and a new helper, and nothing is cached between calls. A null
     * context throws IllegalArgumentException from the constructor.
     */
    public static ActivateManager get(Context context) {
        return new ActivateManager(context);
    }

    /**
     * No-op, kept for compatibility.
     */
    @Deprecated
    public static void setActivateServiceHostPackage(String hostPackage) {
    }

    public static final class PromptActivateResult {
        /**
         * Sim prompt activation success
         */
        public static final int OK = 0;
        /**
         * User cancel sim activation
         */
        public static final int CANCELLED = 1;
        public static final int ACTIVATED = 2;
        /**
         * Error sim prompt activate
         */
        public static final int ERROR = 3;
    }

    /**
     * <pre>
     * 0: sim absent
     * 1: uninactivated sim
     * 2: in xiaomi activating procedure
     * 3. activated
     * </pre>
     * Values of {@link #KEY_ACTIVATE_STATUS}
     *
     */
    public static final class ActivateStatus {
        public static final int SIM_ABSENT = 0;
        public static final int UNACTIVATED = 1;
        /**
         * In xiaomi sim card activating cycle
         */
        public static final int ACTIVATING = 2;
        public static final int ACTIVATED = 3;
    }

    /**
     * Values of {@link #KEY_ACTIVATE_METHOD}
     *
     */
    public static final class ActivateMethod {
        /**
         * NONE (0) is the activateMethod that the deprecated blockingActivateSim and
         * startActivateSim overloads pass when the caller gives none.
         */
        public static final int NONE = 0;
        public static final int AUTO_DOWNLINK = 1;
        public static final int UPLINK = 2;
        public static final int MANUAL_DOWNLINK = 3;
    }

    public static final class ActivateReason {
        /**
         * Values 0 to 2 are reasons to start activation, and values from 3 up are failure reasons.
         * Values 8 and 9 are deprecated but still hold their numbers, so a new reason needs 11 or
         * higher.
         */
        public static final int MANUAL = 0;
        public static final int NEW_SIM_CARD = 1;
        public static final int REGISTER_ACCOUNT = 2;

        /**
         * Activation failure reasons
         */
        public static final int ACTIVATE_FAILED_SEND_SMS = 3;
        public static final int ACTIVATE_FAILED_QUERY_INFO = 4;
        public static final int ACTIVATE_FAILED_RECEIVE_SMS = 5;
        public static final int ACTIVATE_FAILED_PHONE_ERROR = 6;
        public static final int ACTIVATE_FAILED_SERVER = 7;
        @Deprecated
        public static final int ACTIVATE_ALL_GATEWAYS_FAILED_SEND_SMS = 8;
        @Deprecated
        public static final int ACTIVATE_ALL_GATEWAYS_FAILED_QUERY_INFO = 9;
        public static final int ACTIVATE_FAILED_COLLECT_HARDWARD_INFO = 10;
    }

    /**
     * Error codes for Xiaomi cloud service communication.
     */
    public static final class ErrorCode {
        /**
         * Successful
         */
        public static final int OK = 0;
        /**
         * NONE (-1) is separate from OK (0). The codes are not declared in numeric order: 6, 7 and
         * 9 to 15 come after 16 to 29, and 5 and 8 are not assigned here. Scan the whole class
         * before choosing a number for a new code.
         */
        public static final int NONE = -1;
        /**
         * General error
         */
        public static final int FAILED = 1;
        /**
         * The request was interrupted
         */
        public static final int INTERRUPTED = 2;
        public static final int SIM_ABSENT = 3;
        public static final int SIM_UNACTIVATED = 4;
        /**
         * 请求过于频繁
         */
        public static final int UPLINK_SMS_LIMITATION = 16;
        public static final int FAILED_SEND_SMS = 17;
        public static final int FAILED_RECEIVE_SMS = 18;
        public static final int REACH_DOWNLINK_SMS_LIMITATION = 19;
        public static final int FAILED_GETTING_GATEWAY = 20;
        /**
         * 无发短信权限
         */
        public static final int NO_SEND_SMS_PERMISSION = 21;
        /**
         * 无激活标识
         */
        public static final int NO_ACTIVATE_FEATURE_ARGUMENT = 22;
        /**
         * 虚拟卡
         */
        public static final int VIRTUAL_SIM_CARD = 23;
        public static final int NOT_TELEPHONY_ACTIVATED = 24;
        /**
         * SIM 卡不在服务区
         */
        public static final int NOT_IN_SERVICE = 25;
        /**
         * 无网络
         */
        public static final int NO_NETWORK = 26;
        /**
         * 发送短信超时
         */
        public static final int SEND_SMS_TIMEOUT = 27;
        /**
         * 接收短信超时
         */
        public static final int RECEIVE_SMS_TIMEOUT = 28;
        /**
         * 漫游
         */
        public static final int NETWORK_ROAMING = 29;
        /**
         * The Xiaomi account cannot be found.
         */
        public static final int NO_XIAOMI_ACCOUNT = 12;
        /**
         * No device id.
         */
        public static final int NO_DEVICE_ID =13;
        /**
         * No vkey on server.
         */
        public static final int NO_VKEY_ON_SERVER = 14;
        /**
         * SIM token expired
         */
        public static final int VKEY_EXPIRED = 15;
        /**
         * 创建小米账号失败
         */
        public static final int FAILED_CREATE_XIAOMI_ACCOUNT = 9;
        /**
         *创建小米账号失败：账户已经存在
         */
        public static final int XIAOMI_ACCOUNT_ALREADY_EXISTS = 10;
        public static final int PHONE_ERROR = 11;
        public static final int INVALID_CREDENTIAL = 7;
        /**
         * Other IO error
         */
        public static final int IO_ERROR = 6;
    }

    /**
     * 拉起激活提示页面。
     *
     * @param context 不允许为 null
     * @param simIndex sim卡下标
     * @param feature 激活特性标识，
     * {@link ActivateFeature#MX},
     * {@link ActivateFeature#MX_AND_VOIP}...
     * @param activateMethod 激活方式,
     * {@link ActivateMethod#AUTO_DOWNLINK},
     * {@link ActivateMethod#UPLINK},
     * {@link ActivateMethod#MANUAL_DOWNLINK}
     * @param ticket Ticket
     * @param callback 结果回调
     */
    public static void promptActivate(Context context, int simIndex, int feature,
                                          int activateMethod, String ticket,
                                          ActivateServiceResponse callback) {
        // Same as the overload below, with a null phoneNumber.
        promptActivate(context, simIndex, feature, activateMethod, ticket, null, callback);
    }

    public static void promptActivate(Context context, int simIndex, int feature, int activateMethod, String ticket,
                                      String phoneNumber, ActivateServiceResponse callback) {
        ActivateSdkHelper.promptActivate(context, simIndex, feature, callback);
    }

    @Deprecated
    public ActivateManagerFuture<Bundle> blockingActivateSim(int simIndex, int itemId, String phoneNumber,
                                                             boolean needConfirm, String userToken) {
        // A missing activateMethod becomes 0, which is ActivateMethod.NONE.
        return blockingActivateSim(simIndex, itemId, phoneNumber, needConfirm, userToken, 0);
    }

    @Deprecated
    public ActivateManagerFuture<Bundle> blockingActivateSim(int simIndex, int itemId, String phoneNumber,
                                                             boolean needConfirm, String userToken,
                                                             int activateMethod) {
        // The non-deprecated overload takes needConfirm last. This call passes it as false,
        // whatever the caller gave.
        return blockingActivateSim(simIndex, itemId, phoneNumber, userToken, activateMethod, false);
    }

    /**
     * 激活SIM卡。
     *
     * @param simIndex SIM卡索引
     * @param itemId 激活标识
     * @param phoneNumber 电话号码
     * @param userToken 用户登录凭证
     * @param activateMethod <BR>
     * 激活方式：自动下行：[1]，手动下行：[3]，上行：[2]
     * @param needConfirm 是否需要确认
     */
    public ActivateManagerFuture<Bundle> blockingActivateSim(int simIndex, int itemId, String phoneNumber,
                                                             String userToken,
                                                             int activateMethod,
                                                             boolean needConfirm ) {
        return mSdkHelper.activateSim(simIndex, itemId, activateMethod, needConfirm);
    }

    /**
     * 启动SIM卡激活。
     * @param simIndex SIM卡索引
     * @param itemId 激活标识
     * @param phoneNumber 电话号码
     * @param userToken 用户登录凭证
     * @param activateMethod <BR>
     * 激活方式：自动下行：[1]，手动下行：[3]，上行：[2]
     * @param needConfirm 是否需要确认
     */
    public void startActivateSim(int simIndex, int itemId, String phoneNumber, String userToken,
                                 int activateMethod,
                                 boolean needConfirm) {
        // Uses the same helper command as startActivateSimForMiCloud, but with no completion
        // receiver.
        mSdkHelper.startActivateSimCommand(simIndex, itemId, activateMethod, needConfirm, null, null);
    }

    @Deprecated
    public void startActivateSim(int simIndex, int itemId, String phoneNumber, boolean needConfirm,
                                 String userToken) {
        // A missing activateMethod becomes 0 (ActivateMethod.NONE), as in the blocking variant.
        startActivateSim(simIndex, itemId, phoneNumber, needConfirm, userToken, 0);
    }

    @Deprecated
    public void startActivateSim(int simIndex, int itemId, String phoneNumber, boolean needConfirm,
                                 String userToken,
                                 int activateMethod) {
        // Forwards to the overload that takes needConfirm last, passing false.
        startActivateSim(simIndex, itemId, phoneNumber, userToken, activateMethod, false);
    }

    /**
     * 启动SIM卡激活，激活完成后通知给定的接收者。
     */
    public void startActivateSimForMiCloud(int simIndex, int itemId, String phoneNumber, String userToken,
                                           int activateMethod, boolean needConfirm,
                                           ComponentName completeReceiver) {
        mSdkHelper.startActivateSimCommand(simIndex, itemId, activateMethod, needConfirm, completeReceiver, null);
    }

    /**
     * 获取SIM卡的激活信息。
     *
     * @param simIndex SIM卡索引下标: 0,1,...
     * @return The future used to retrieve the result.
     */
    public ActivateManagerFuture<Bundle> getActivateInfo(int simIndex) {
        return mSdkHelper.getActivateInfo(simIndex);
    }

    /**
     * Waits on getResult() with no timeout, so the calling thread is held until the future
     * completes. IOException, CloudServiceFailureException and OperationCancelledException are
     * logged at warning level and turned into a null return. Callers must handle null as "no
     * info", and unchecked exceptions still propagate.
     */
    public Bundle blockingGetActivateInfo(int simIndex) {
        try {
            return getActivateInfo(simIndex).getResult();
        } catch (IOException e) {
            Log.w(TAG, "blockingGetActivateInfo error and return null:", e);
        } catch (CloudServiceFailureException e) {
            Log.w(TAG, "blockingGetActivateInfo error and return null:", e);
        } catch (OperationCancelledException e) {
            Log.w(TAG, "blockingGetActivateInfo error and return null:", e);
        }
        return null;
    }

    public ActivateManagerFuture<Bundle> hasLocalGateway(int simIndex) {
        return mSdkHelper.hasLocalGateway(simIndex);
    }

    /**
     * Get phone ticket.
     *
     * @param simIndex Index of the sim card (0,1,...).
     * @return The future used to retrieve the result.
     */
    public ActivateManagerFuture<Bundle> getPhoneTicket(int simIndex) {
        return mSdkHelper.getPhoneTicket(simIndex);
    }

    /**
     * Get phone number.
     *
     * @param simIndex Index of the sim card (0,1,...).
     * @param phoneNumber phone number.
     * @return The future used to retrieve the result.
     */
    public ActivateManagerFuture<Bundle> getPhoneNumber(int simIndex, String phoneNumber) {
        return mSdkHelper.getPhoneNumber(simIndex, phoneNumber);
    }

    /**
     * Get MX phone ticket.
     *
     * @param simIndex Index of the sim card (0,1,...).
     * @return The future used to retrieve the result.
     */
    public ActivateManagerFuture<Bundle> getMXPhoneTicket(int simIndex) {
        return mSdkHelper.getMXPhoneTicket(simIndex);
    }

    /**
     * Get vKey2Nonce
     *
     * @param simIndex Index of the sim card (0,1,...).
     * @return The future used to retrieve the result.
     */
    public ActivateManagerFuture<Bundle> getVKey2Nonce(int simIndex) {
        return mSdkHelper.getVKey2Nonce(simIndex);
    }

    /**
     * Obtain the auth information according to the bizName.
     *
     * @param simIndex Index of the sim card (0,1,...).
     * @param bizName The target bizName.
     * @return The future used to retrieve the result.
     */
    public ActivateManagerFuture<Bundle> getSimAuthToken(int simIndex,
            String bizName) {
        return mSdkHelper.getSimAuthToken(simIndex, bizName);
    }

    /**
     * 校验SimToken。
     *
     * @param simIndex Index of the sim card (0,1,...).
     * @return The future used to retrieve the result.
     */
    public ActivateManagerFuture<Bundle> verifySimToken(int simIndex) {
        return mSdkHelper.verifySimToken(simIndex);
    }

    /**
     * Invalidate the phone ticket associated with the target SIM card.
     * @param simIndex SIM 卡索引
     */
    public void invalidatePhoneTicket(int simIndex) {
        mSdkHelper.invalidatePhoneTicket(simIndex);
    }

    /**
     * Invalidate the MX phone ticket associated with the target SIM card.
     * @param simIndex SIM 卡索引
     */
    public void invalidateMXPhoneTicket(int simIndex) {
        mSdkHelper.invalidateMXPhoneTicket(simIndex);
    }

    public static final class ActivateProgress {
        /**
         * Progress values start at 1, not 0, so a zero read from an unset int field is not a valid
         * progress value.
         */
        public static final int PROGRESS_NONE = 1;
        public static final int PROGRESS_ACQUIRE_PHONE_NUMBER = 2;
        public static final int PROGRESS_ACQUIRE_PHONE_NUMBER_SERVER_ERROR = 3;
        public static final int PROGRESS_ACQUIRE_PHONE_NUMBER_SERVER_NO_INFO = 4;
        public static final int PROGRESS_CHECKING_XIAOMI_ACCOUNT = 5;
        public static final int PROGRESS_CHECKING_XIAOMI_ACCOUNT_SERVER_ERROR = 6;
        public static final int PROGRESS_FAILED_GETTING_GATEWAY = 7;
        public static final int PROGRESS_GETTING_GATEWAY = 8;
        public static final int PROGRESS_PREPARE_SENDING_SMS = 9;
        public static final int PROGRESS_QUERY_ACTIVATION_INFO = 10;
        public static final int PROGRESS_QUERY_ACTIVATION_INFO_DOWNLINK_SMS_ERROR = 11;
        public static final int PROGRESS_QUERY_ACTIVATION_INFO_NO_INFO = 12;
        public static final int PROGRESS_QUERY_ACTIVATION_INFO_SERVER_ERROR = 13;
        public static final int PROGRESS_REGISTERING_SIM_ACCOUNT = 14;
        public static final int PROGRESS_REGISTERING_SIM_ACCOUNT_SERVER_ERROR = 15;
        public static final int PROGRESS_REGISTERING_XIAOMI_ACCOUNT = 16;
        public static final int PROGRESS_REGISTERING_XIAOMI_ACCOUNT_SERVER_ERROR = 17;
        public static final int PROGRESS_REQUEST_ACTIVATION_SMS = 18;
        public static final int PROGRESS_REQUEST_ACTIVATION_SMS_SERVER_ERROR = 19;
        public static final int PROGRESS_SENDING_SMS = 20;
        public static final int PROGRESS_SENDING_SMS_FAIL = 21;
        public static final int PROGRESS_SMS_SENT = 22;
        public static final int PROGRESS_WAIT_FOR_SMS = 23;
        public static final int PROGRESS_WAIT_FOR_SMS_FAIL = 24;
        public static final int PROGRESS_WAIT_FOR_SMS_SUCCESS = 25;
        public static final int PROGRESS_SUCCESS = 26;
        public static final int PROGRESS_CANCELLED = 27;
        public static final int PROGRESS_GETTING_DEVICE_ID_ERROR = 28;
    }

    /**
     * Values of {@link #KEY_ACTIVATE_FEATURE}
     */
    public static final class ActivateFeature {
        /**
         * Features are bit flags that combine with OR; NONE (0) means no bits are set. A new
         * feature must take the next unused power of two, 2048, so it does not overlap an existing
         * bit.
         */
        public static final int NONE = 0;
        public static final int MX = 1;
        public static final int CALL_LOG_SYNC = 2;
        public static final int MMS_SYNC = 4;
        public static final int FIND_DEVICE = 8;
        public static final int VOIP = 16;
        /**
         * 1 | 16 = 17. Check for a single feature with (value & MX) != 0, not with equality,
         * because combined values like this one exist.
         */
        public static final int MX_AND_VOIP = MX | VOIP;
        public static final int REGISTER_XIAOMI_ACCOUNT = 32;
        public static final int VERIFY_SIM_TOKEN = 64;
        public static final int CONTINUE_INTERRUPTED_ACTIVATION = 128;
        public static final int LIVE_TALK = 256;
        public static final int REMOTE_ASSIST = 512;
        public static final int MI_ROAMING = 1024;
    }

    public static class InvalidCredentialsException extends Exception { };

    /**
     * Result handle for asynchronous helper calls. getResult() has no timeout, and the overload
     * bounds the wait.
     */
    public interface ActivateManagerFuture<V> {
        boolean cancel(boolean mayInterruptIfRunning);

        /**
         * These three checked exceptions are exactly the ones blockingGetActivateInfo catches.
         * Adding another one here would have to be handled there too.
         */
        V getResult() throws IOException, CloudServiceFailureException, OperationCancelledException;

        V getResult(long timeout, TimeUnit unit)
                throws IOException, CloudServiceFailureException, OperationCancelledException;

        boolean isCancelled();

        boolean isDone();
    }
}
