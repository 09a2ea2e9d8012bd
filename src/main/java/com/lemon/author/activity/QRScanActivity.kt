/*
 * Two sources end in returnResult. Camera frames go through analyzer into cameraScan, whose
 * scan-result callback passes on the decoded text. A photo from the picker is decoded by
 * CodeDecoder. returnResult sets RESULT_OK with that text and finishes, and cameraScan is released
 * in onDestroy.
 */
package com.lemon.author.activity

import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ImageUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.BaseCameraScan
import com.king.camera.scan.CameraScan
import com.king.camera.scan.FrameMetadata
import com.king.camera.scan.analyze.Analyzer
import com.lemon.author.databinding.ActivityQrScanBinding
import decoder.CodeDecoder

/**
 * Scans a QR code with the camera, or reads one from a picked photo, and returns its text in the
 * CameraScan.SCAN_RESULT extra. Entering by hand hands the caller over to AccDetailActivity.
 */
class QRScanActivity : BaseActivity<ActivityQrScanBinding>() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, QRScanActivity::class.java)
    }

    /**
     * Decodes the luminance plane of each camera frame; frames without a code report a failure
     * and the next frame is tried.
     */
    private val analyzer = Analyzer<String> { image, listener ->
        val plane = image.planes[0]
        // Reading the buffer into the array moves its position, so the buffer can be read once per
        // frame.
        val data = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
        // The data width is the row stride because a row can carry padding past image.width;
        // cropping from the origin to width by height leaves that padding out. For example, a
        // 640-wide frame with a stride of 704 is read as 704-byte rows cropped to 640.
        val source = PlanarYUVLuminanceSource(
            data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
        )
        try {
            // QRCodeReader reads only QR codes; a frame with no readable code throws a
            // ReaderException and reports a failure.
            val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            val metadata = FrameMetadata(image.width, image.height, image.imageInfo.rotationDegrees)
            listener.onSuccess(AnalyzeResult(data, ImageFormat.YUV_420_888, metadata, text))
        } catch (e: ReaderException) {
            listener.onFailure(e)
        }
    }

    private val cameraScan by lazy { BaseCameraScan<String>(this, binding.previewView) }

    private val photoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri ?: return@registerForActivityResult
            // use closes the stream after decoding; whatever CodeDecoder returns goes to
            // returnResult, which still reports RESULT_OK.
            val text = contentResolver.openInputStream(uri).use {
                CodeDecoder.decode(ImageUtils.getBitmap(it))
            }
            returnResult(text)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.leftView.setOnClickListener { finish() }
        binding.ivPhoto.setOnClickListener { photoLauncher.launch("image/*") }
        binding.layoutManually.setOnClickListener {
            // The form's result goes straight to whoever opened the scanner.
            startActivity(
                AccDetailActivity.createIntent(this, null)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            )
            // Finishing at once keeps the scanner from staying under the form.
            finish()
        }
        // Each frame the analyzer decodes reaches the scan-result callback, whose result is the
        // decoded text.
        cameraScan.setAnalyzer(analyzer)
            .setOnScanResultCallback { returnResult(it.result) }
            .startCamera()
    }

    override fun onDestroy() {
        cameraScan.release()
        super.onDestroy()
    }

    private fun returnResult(text: String?) {
        // The text can be null, and the result is still RESULT_OK.
        setResult(RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, text))
        finish()
    }
}
