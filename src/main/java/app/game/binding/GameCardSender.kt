/*
 * Renders a game's info into a card view, captures the view as a bitmap, writes it to a new PNG
 * file and sends that file as a chat image. The snapshot runs on the caller's dispatcher; only the
 * file write and send run on the IO dispatcher.
 */
package app.game.binding

import android.content.Context
import android.graphics.Bitmap
import app.image.FileHtmlUtils
import app.image.saveBitmap
import com.netease.nim.uikit.business.session.helper.SendImageHelper
import com.netease.uu.model.GameInfo
import com.netease.uu.widget.GameInfoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GameCardSender(private val view: GameInfoView,
                     private val info: GameInfo,
                     private val text: String,
                     private val context: Context) {

    class GameCardImageSaver(private val view: GameInfoView,
                             private val bitmap: Bitmap,
                             private val text: String,
                             private val context: Context){

        fun save(){
            // If createImageFile returns null, nothing is saved or sent.
            FileHtmlUtils.createImageFile(view.context, "game_card_${System.currentTimeMillis()}.png")?.let { file ->
                // Writes the card bitmap to the file before it is sent; the result is not checked
                runBlocking { saveBitmap(file.absolutePath, bitmap, true) }
                SendImageHelper.sendImageAfterSelfImagePicker(view.context, file, ImageSendCallback(text, context))
            }
        }
    }

    suspend fun send(){
        // The data must be bound before the snapshot, or the captured bitmap would not show this
        // game's info.
        view.setData(info)
        val bitmap = this.view.snapshot()
        withContext(Dispatchers.IO) {
            GameCardImageSaver(view, bitmap, text, context).save()
        }
    }
}
