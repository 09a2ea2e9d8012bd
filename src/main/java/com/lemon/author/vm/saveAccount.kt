/*
 * Saves an account, first uploading its icon when that icon is a local or empty URI. Asset and
 * content URIs are copied into filesDir/upload.png and shrunk to at most 256 pixels per side, an
 * empty URI puts the default icon there, and file URIs are uploaded directly. The returned URL
 * replaces iconUri before addAccount runs. A SUBSCRIBE_COMPLETE_PLEASE API error calls
 * needSubscribeCallback instead of showing a toast.
 */
package com.lemon.author.vm

import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.FileUtils
import com.lemon.author.R
import com.lemon.author.ext.app
import com.lemon.author.http.exception.ApiException
import com.lemon.author.http.response.Account
import java.io.File
import kotlinx.coroutines.CoroutineScope
import androidx.core.net.toFile

suspend fun AccountViewModel.saveAccount(scope: CoroutineScope,dataCallback: BaseViewModel.DataCallback<Account>, account:Account, needSubscribeCallback:(()->Unit)? = null){
    kotlin.runCatching {
        val imageUrl = account.iconUri?.toString() ?: ""
        val isSystemImage = imageUrl.contains("android_asset")
        val isEmpty = imageUrl.isEmpty()
        val isContentUri = imageUrl.startsWith("content://")
        val isFile = imageUrl.startsWith("file")
        // Any other URI, such as an http one, is kept as it is and sent unchanged.
        if ( isSystemImage|| isContentUri || isFile || isEmpty ) {

            val imageFile = if (isSystemImage || isContentUri) {
                //需要把Uri图片转成本地路径
                val sourceFile = UriUtils.uri2File(account.iconUri)
                val file = File(
                    scope.app()
                        .context()
                        .filesDir, "upload.png"
                )
                // Replaces any earlier upload.png, so each save starts from an empty file.
                FileUtils.createFileByDeleteOldFile(file)
                if (isSystemImage) {
                    // Asset icons are read by file name from the system_ic asset folder and not
                    // copied from sourceFile.
                    val inputStream = scope.app().context().assets.open("system_ic/${account.iconUri!!.toFile().name}")
                    FileIOUtils.writeFileFromIS(file, inputStream)
                }else{
                    FileUtils.copy(sourceFile, file)
                }
                val size = ImageUtils.getSize(file)
                // Only images wider or taller than 256 are scaled, and they become exactly
                // 256x256. For example, 512x300 becomes 256x256, while 200x256 stays as it is.
                if (size[0] > 256 || size[1] > 256) {
                    ImageUtils.save(
                        ImageUtils.scale(ImageUtils.getBitmap(file), 256, 256, true),
                        file,
                        Bitmap.CompressFormat.PNG,
                        true
                    )
                }
                file
            } else if (isEmpty) {
                val file = File(
                    scope.app()
                        .context()
                        .filesDir, "upload.png"
                )
                FileUtils.createFileByDeleteOldFile(file)
                ImageUtils.save(
                    ConvertUtils.drawable2Bitmap(ResourceUtils.getDrawable(R.drawable.icon_default_system_icon)),
                    file,
                    Bitmap.CompressFormat.PNG
                )
                file
            }else{
                account.iconUri!!.toFile()
            }
            val imageResult = repository.uploadImage(imageFile)
            // The upload response data is a URL string that replaces the local icon URI before the
            // account is added.
            account.iconUri = Uri.parse(imageResult.data)
        }
        val result = repository.addAccount(account)
        dataCallback.onSuccess(result.data)
    }.onFailure {
        dataCallback.onError(it.message ?: "")
        if (it is ApiException && it.code == "SUBSCRIBE_COMPLETE_PLEASE"){
            needSubscribeCallback?.invoke()
        }else{
            ToastUtils.showShort(it.message ?: "")
        }
    }
    dataCallback.onFinish()
}
