/*
 * Binds game data to a view, snapshots it to a PNG on the IO dispatcher and, once saved, switches
 * to the main dispatcher to record the card on the activity's team options and put it first among
 * the chosen images. If no file is made or the save fails, only the view's data changes.
 */
package app.ui.handlers

import app.image.FileHtmlUtils
import app.image.ImageUtils
import com.netease.uu.activity.PostEditorActivity
import com.netease.uu.model.GameInfo
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.widget.GameInfoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameCardImageLambda(private val view: GameInfoView, private val info: GameInfo, private val activity: PostEditorActivity) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		this.view.setData(this.info)
		withContext(Dispatchers.IO) {
			// The millisecond timestamp gives each card its own file name.
			val imageFile = FileHtmlUtils.createImageFile(activity, "game_card_${System.currentTimeMillis()}.png") ?: return@withContext
			val bitmapToSave = this@GameCardImageLambda.view.snapshot()
			if (ImageUtils.INSTANCE.saveBitmap(bitmapToSave, imageFile.absolutePath)) {
				val size = ImageUtils.getImageSize(activity, imageFile)
				withContext(Dispatchers.Main) {
					this@GameCardImageLambda.activity.teamOptions?.gameCardPath = imageFile.absolutePath
					this@GameCardImageLambda.activity.teamOptions?.insertGameCard = true
					val multiInfo = MultiMediaInfo.newByLocal(false, imageFile.absolutePath, size.width, size.height, imageFile.length())
					// Replaces the list with a mutable copy; if it was null it stays null and the
					// card is not added, though team options are still set.
					val mutableList =
						this@GameCardImageLambda.activity.chosenImages?.toMutableList()
							as? java.util.ArrayList<MultiMediaInfo>
					this@GameCardImageLambda.activity.chosenImages = mutableList
					this@GameCardImageLambda.activity.chosenImages?.add(0, multiInfo)
					if (this@GameCardImageLambda.activity.chosenImages != null) {
						// With nine images already chosen, the card makes ten and the last one is
						// dropped.
						if (this@GameCardImageLambda.activity.chosenImages!!.size > 9) this@GameCardImageLambda.activity.chosenImages!!.removeLast()
					}
					multiInfo.disableEdit = true
					this@GameCardImageLambda.activity.imagesChanged = true
					this@GameCardImageLambda.activity.updateChosenImagesDisplay(this@GameCardImageLambda.activity.binding.rvChoseImages)
				}
			}
		}
	}
}
