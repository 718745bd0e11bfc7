/*
 * Renders text as a QR code bitmap using ZXing. The public entry point fixes the margin and
 * delegates to the private encoder. That encoder sets UTF-8 and highest error-correction hints,
 * encodes into a bit matrix and hands it to the pixel converter. Null or empty content, or any
 * encoding exception, yields null instead of throwing.
 */
package com.dorvoro.channel.pos

import android.graphics.Bitmap
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.selrerio.apm.trace.core.AppMethodBeat

object QrCodeUtil {
    private const val TAG = "CodeGenUtils"
    private const val QR_CODE_MARGIN = 2
    /**
     * The alpha byte is zero, so background pixels come out fully transparent in the ARGB_8888
     * bitmap.
     */
    private const val BG_COLOR = 0x00FFFFFF // 白色背景

    private fun createBitmapFromBitMatrix(bitMatrix: BitMatrix, bgColor: Int): Bitmap {
        AppMethodBeat.x(22816)
        val width = bitMatrix.getWidth()
        val height = bitMatrix.getHeight()
        val rawData = IntArray(width * height)

        // Fills pixels row-major: with width 3, row 1 column 2 lands at index 1*3+2 = 5, and set
        // modules become opaque black.
        for (i in 0..height - 1) {
            for (j in 0..width - 1) {
                if (bitMatrix.get(j, i))
                    rawData[i * width + j] = -0x1000000 //0xFF000000 黑色二维码
                else
                    rawData[i * width + j] = bgColor
            }
        }

        val bitmap = Bitmap.createBitmap(rawData, width, height, Bitmap.Config.ARGB_8888)
        AppMethodBeat.B(22816)
        return bitmap
    }

    fun createQRBitmap(content: String?, with: Int, height: Int): Bitmap? {
        AppMethodBeat.x(22825)
        var bitmap = createQRBitmap(content, with, height, QR_CODE_MARGIN)
        AppMethodBeat.B(22825)
        return bitmap
    }

    /**
     * 生成二维码
     * @param content 内容
     * @param with 宽度 单位(像素)
     * @param height 高度 单位(像素)
     * @param margin 二维码白边 单位(像素)
     * @return 返回Bitmap
     */
    private fun createQRBitmap(content: String?, with: Int, height: Int, margin: Int): Bitmap? {
        AppMethodBeat.x(22790)
        var bitmap: Bitmap? = null
        try {
            // Returns before encoding, since null or empty content gives no bitmap.
            if (null == content || content.isEmpty()) {
                AppMethodBeat.B(22790)
                return null
            }
            val hints = HashMap<EncodeHintType, Any>()
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8")  // 字符编码
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H) // 容错级别
            hints.put(EncodeHintType.MARGIN, margin)
            val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, with, height, hints)
            bitmap = createBitmapFromBitMatrix(matrix, BG_COLOR)
        } catch (e: Exception) {
            Log.e(TAG, "Create qrCode failed", e)
        }

        AppMethodBeat.B(22790)
        return bitmap
    }
}
