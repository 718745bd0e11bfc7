/*
 * Shows the agreement update dialog and, when the user declines it, a second retention dialog,
 * both through the dialog delegate taken from AgreementUpdateManager. showUpdateDialog fills the
 * agreement links into the server text and appends the update notes. Its disagree button opens the
 * retention dialog with the same text. Agreeing in either dialog sends the server confirmation and
 * calls onConfirmAgreement, while exiting the retention dialog calls onCancelAgreement.
 */
package app.agreement;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.xiaomi.jr.agreement.AgreementInfo;
import com.xiaomi.jr.agreement.R;

import java.util.List;

/**
 * 协议弹窗辅助类
 * <p>
 * 负责展示协议更新弹窗和用户不同意时的二次确认弹窗。
 * </p>
 */
public class AgreementDialogHelper {

    /**
     * Shared static flag, set true right after either dialog is shown and reset to false at the
     * start of every button handler.
     */
    public static boolean dialogShowing;

    /**
     * 显示协议更新弹窗
     *
     * @param context 上下文
     * @param agreementUpdateInfo 协议更新数据
     */
    public static void showUpdateDialog(final Context context, AgreementUpdateInfo agreementUpdateInfo) {
        // Returns without showing anything unless there is an update, at least one agreement and
        // non-empty template text.
        if (agreementUpdateInfo == null || !agreementUpdateInfo.getHasUpdate() || agreementUpdateInfo.getUpdateAgreementList() == null || agreementUpdateInfo.getUpdateAgreementList().isEmpty() || TextUtils.isEmpty(agreementUpdateInfo.getExtraInfo())) {
            return;
        }

        List<AgreementInfo> agreementList = agreementUpdateInfo.getUpdateAgreementList();
        String content = agreementUpdateInfo.getExtraInfo();
        // Placeholders are numbered from one, so the agreement at index i replaces "{i+1}". For
        // example, "Read {1} and {2}" with agreements (u1, Terms) and (u2, Privacy) becomes "Read
        // <txt href='u1'>《Terms》</txt> and <txt href='u2'>《Privacy》</txt>". Every occurrence of a
        // placeholder is replaced, and a placeholder with no matching agreement stays as literal
        // text.
        for (int i = 0; i < agreementList.size(); i++) {
            String url = agreementList.get(i).getUrl();
            String name = agreementList.get(i).getName();
            String txtName = String.format("<txt href='%s'>《%s》</txt>", url, name);
            content = content.replace("{" + (i + 1) + "}", txtName);
        }

        StringBuilder sb = new StringBuilder();
        List<String> messages = agreementUpdateInfo.getUpdateContents();
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                String message = messages.get(i);
                // Each non-empty note goes on its own line after the template; null or empty
                // entries are skipped, and a null list leaves the text unchanged.
                if (!TextUtils.isEmpty(message)) {
                    sb.append("\n");
                    sb.append(message);
                }
            }
        }
        content += sb;
        // Final so both button lambdas capture the finished text; the disagree path passes it on
        // to the retention dialog.
        final String dialogContent = content;

        AgreementUpdateManager.getInstance().getAppDelegate().getDialogDelegate().showDialog(context,
                context.getString(R.string.dialog_agreement_update_title),
                context.getDrawable(R.drawable.dialog_agreement_update_title_icon), dialogContent,
                context.getString(R.string.dialog_confirm_text_agree),
                false,
                false,
                context.getString(R.string.dialog_negative_text_disagree),
                "agreement",
                (dialog, which) -> {
                    onConfirmClick(dialog, which);
                },
                (dialog, which) -> {
                    onUpdateDisagreeClick(context, dialogContent, dialog, which);
                }, "horizontal");
        dialogShowing = true;
    }

    /**
     * 确认按钮点击事件
     *
     * @param dialog 对话框
     * @param which 点击按钮类型
     */
    private static void onConfirmClick(DialogInterface dialog, int which) {
        dialogShowing = false;
        // Records the acceptance on the server before notifying the callback; the request is
        // enqueued asynchronously and handles its own retries, so the callback does not wait for
        // it.
        AgreementUpdateManager.getInstance().retryConfirmation();
        if (AgreementUpdateManager.getInstance().getCallback() != null) {
            AgreementUpdateManager.getInstance().getCallback().onConfirmAgreement();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示不同意协议二次确认弹窗
     *
     * @param context 上下文
     * @param content 弹窗内容
     */
    public static void showRetentionDialog(final Context context, String content) {
        AgreementUpdateManager.getInstance().getAppDelegate().getDialogDelegate().showDialog(context,
                context.getString(R.string.agreement_retention_title),
                content,
                context.getString(R.string.dialog_confirm_text_agree),
                false,
                false,
                context.getString(R.string.dialog_negative_text_exit),
                "agreement-retention",
                (dialog, which) -> {
                    onRetentionConfirmClick(dialog, which);
                },
                (dialog, which) -> {
                    onRetentionCancelClick(dialog, which);
                }, "vertical");
        dialogShowing = true;
    }

    /**
     * 更新弹窗用户不同意按钮点击事件
     *
     * @param context 上下文
     * @param content 原弹窗内容
     * @param dialog 对话框
     * @param which 点击按钮类型
     */
    private static void onUpdateDisagreeClick(Context context, String content, DialogInterface dialog, int which) {
        dialogShowing = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Dismisses the update dialog first, then reuses its already substituted text as the
        // retention dialog's body.
        showRetentionDialog(context, content);
    }

    /**
     * 二次确认弹窗确认按钮点击事件
     *
     * @param dialog 对话框
     * @param which 点击按钮类型
     */
    private static void onRetentionConfirmClick(DialogInterface dialog, int which) {
        dialogShowing = false;
        AgreementUpdateManager.getInstance().retryConfirmation();
        if (AgreementUpdateManager.getInstance().getCallback() != null) {
            AgreementUpdateManager.getInstance().getCallback().onConfirmAgreement();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 二次确认弹窗退出按钮点击事件
     *
     * @param dialog 对话框
     * @param which 点击按钮类型
     */
    private static void onRetentionCancelClick(DialogInterface dialog, int which) {
        dialogShowing = false;
        // Only the callback is notified here; nothing is sent to the server.
        if (AgreementUpdateManager.getInstance().getCallback() != null) {
            AgreementUpdateManager.getInstance().getCallback().onCancelAgreement();
        }
    }
}
