/*
 * Runs a comment editor screen that start launches with the target ids, the type, the hint,
 * optional vote text and extra data packed into a params bundle, which onCreate reads back. Most
 * overrides just hand the base editor views from the inflated binding. Typed text and chosen
 * images are kept as a database draft under a key built from id, cid and rid. saveDraft writes or
 * deletes that draft on back press and on a root tap, onInputReady loads it, and onSendSuccess
 * deletes it. sendWithImages copies uploaded media into extra and picks a request by type.
 * onSendSuccess holds the type-specific follow-up steps.
 */
package com.netease.uu.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.FpTokenRequest;
import app.comment.request.CreateCommentRequest;
import app.comment.request.CreateMessageRequest;
import app.comment.request.UpdateCommentRequest;
import app.dialog.CommentProxyCallback;
import app.dialog.CommentSuccessNotifier;
import app.dialog.CommentSuccessToast;
import app.dialog.NewCommentCallback;
import app.dialog.ReplyCommentCallback;
import app.eventlog.EventLogger;
import app.image.ActivityStack;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.TaskNoticeRewards;
import app.model.ReplyPostedEvent;
import app.model.ValueHolder;
import network.RequestDispatcher;
import app.ui.callback.NetworkResponseHandler;
import keyboard.KeyboardUtils;
import listener.ViewClickListener;

import com.netease.sj.R;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.common.databinding.LayoutReplyContentEditBinding;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout;
import com.netease.uu.model.CoolDown;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.CommentDraft;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraImage;
import com.netease.uu.model.log.PostVoteGuideCommentDialogClose;
import com.netease.uu.model.log.comment.ClickCommentReplySendLog;
import com.netease.uu.model.log.comment.ClickCommentSendLog;
import com.netease.uu.model.media.MultiMediaInfo;
import com.netease.uu.model.response.FpTokenResponse;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

import util.DataChecks;

public class CommentCommonDialog extends CommonEditorActivity {
	/**
	 * Chooses both the request sent in sendWithImages and the follow-up step in onSendSuccess. The
	 * shown code acts on 4, 5, 7 and 8.
	 */
	public int type;

	public UserInfo userInfo;
	public String id;
	public String cid;
	public String rid;
	public String draftKey;
	public String hint;
	public String categoryName;
	public Extra extra = null;
	public LayoutReplyContentEditBinding binding;
	/** Set when a tap closed the panel to edit the text (CommentDialogClickListener reads and sets it). */
	private boolean editing = false;

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public static void start(FragmentActivity activity, int type, @NonNull UserInfo userInfo,
			@NonNull String id, @Nullable String cid, @Nullable String rid, @NonNull String hint,
			@Nullable String voteContent, @Nullable Extra extra) {
		Intent intent = new Intent(activity, CommentCommonDialog.class);
		Bundle params = new Bundle();
		params.putInt("type", type);
		params.putParcelable("user_info", userInfo);
		params.putString("id", id);
		// Bundle.getString returns its default for an explicitly null value, so onCreate's read
		// with id as the default makes categoryName equal id for screens started here.
		params.putString("category_name", null);
		params.putString("cid", cid);
		params.putString("rid", rid);
		params.putString("hint", hint);
		// The key is put only when vote text is present, and onCreate shows the vote row only when
		// that value is non-empty.
		if (voteContent != null) {
			params.putString("vote_content", voteContent);
		}
		params.putParcelable("extra", extra);
		intent.putExtra("params", params);
		activity.startActivity(intent);
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = LayoutReplyContentEditBinding.inflate(getLayoutInflater(), null, false);
		setContentView(binding.getRoot());

		Bundle bundle = getIntent().getBundleExtra("params");
		if (bundle != null) {
			type = bundle.getInt("type");
			userInfo = bundle.getParcelable("user_info");
			id = bundle.getString("id", "");
			cid = bundle.getString("cid", "");
			rid = bundle.getString("rid", "");
			categoryName = bundle.getString("category_name", id);
			extra = bundle.getParcelable("extra");
		}

		if (extra == null) {
			extra = new Extra();
		}

		// Example: id "p1" with an empty cid and an empty rid gives the key "p1". Without a params
		// bundle all three fields stay null, and the key becomes "nullnullnull".
		draftKey = id + cid + rid;

		if (bundle != null) {
			binding.etReplyInput.setHint(bundle.getString("hint", ""));
			// start never puts "content", so screens it launches begin with empty text until a
			// draft is applied.
			binding.etReplyInput.setText(bundle.getString("content", ""));
			if (DataChecks.isNotEmpty(bundle.getString("vote_content"))) {
				binding.llVote.setVisibility(View.VISIBLE);
				binding.tvVoteContent.setText(getString(R.string.vote_success, bundle.getString("vote_content")));
			}
		}

		initViews();
		binding.tvSendReply.setOnClickListener(new SendReplyClickListener(this, 1));
		binding.getRoot().setOnClickListener(new ViewClickListener() {
			@Override
			public final void onViewClick(View v) {
				// A tap on the root view closes the screen, so the draft is saved first. For type
				// 8, the stored vote-comment cool-down is rejected, or a fresh one is created when
				// none is stored, and it is saved before the close is logged.
				saveDraft();
				if (type == 8) {
					CoolDown cd = AppPrefs.getVoteCommentCoolDown();
					if (cd != null) {
						cd.reject();
					} else {
						cd = new CoolDown(0L, 0L, 1);
					}
					AppPrefs.saveVoteCommentCoolDown(cd);
					EventLogger.logEvent(new PostVoteGuideCommentDialogClose());
				}
				finish();
			}
		});
		binding.ivCancelVideoUpload.setOnClickListener(new CancelUploadClickListener(this, 2));
	}

	@Override
	public final ViewGroup getEmojiPackageContainer() {
		return binding.llEmojiGroupContainer;
	}

	@Override
	public final boolean hasContent() {
		return super.hasContent() || hasChosenImages();
	}

	@Override
	public final View getAttachButton() {
		return binding.ivChoseSendImg;
	}

	@Override
	public final ImageView getStickerToggle() {
		return binding.ivChoseSendEmoji;
	}

	@Override
	public final GridView getEmojiGrid() {
		return binding.gvReplyEmojiList;
	}

	@Override
	public final KPSwitchPanelRelativeLayout getPanelLayout() {
		return binding.panelRoot;
	}

	@Override
	public final View getEditorTouchView() {
		return binding.ivDeleteReplyContent;
	}

	@Override
	public final EditText getEditText() {
		return binding.etReplyInput;
	}

	@Override
	public final boolean canSend() {
		// Whitespace-only text counts as empty, so "  " with no image shows the toast and blocks
		// sending.
		boolean empty = !DataChecks.isNotEmpty(binding.etReplyInput.getText().toString().trim())
				&& !hasChosenImages();
		if (empty) {
			UUToast.display(R.string.content_can_not_empty);
			return false;
		}
		return true;
	}

	@Override
	public final View getSendButton() {
		return binding.tvSendReply;
	}

	@Override
	public final void onImagesUpdated() {
		// The send button's enabled state follows whether any text or image is present.
		binding.tvSendReply.setEnabled(hasContent());
	}

	@Override
	public final void onInputReady() {
		// The draft is looked up by draftKey. When no draft exists the input is cleared, which
		// replaces any text set earlier from the bundle.
		CommentDraft commentDraft = AppDatabase.getInstance().getCommentDraftDao().findDraftById(draftKey);
		if (commentDraft != null) {
			renderEmojiText(binding.etReplyInput, commentDraft.content);
			if (commentDraft.images != null && !commentDraft.images.isEmpty()) {
				setImages(commentDraft.images, false);
			}
		} else {
			binding.etReplyInput.setText("");
		}
		binding.etReplyInput.requestFocus();
	}

	@Override
	public final RecyclerView getImageRecyclerView() {
		return binding.rvInsertImage;
	}

	@Override
	@NonNull
	public final FpTokenRequest createRequest(@Nullable NetworkResponseHandler<FpTokenResponse> callback) {
		return new FpTokenRequest("community", callback);
	}

	@Override
	public final void onUploadFailed(int index, boolean isVideo, @NonNull String errorMessage, @NonNull String videoName) {
		// A failed upload hides the progress overlay, returns the keyboard to the input and resets
		// the bar to zero without animation, so the next upload starts from empty.
		binding.flProgress.setVisibility(View.GONE);
		KeyboardUtils.showKeyboard(binding.etReplyInput);
		binding.lavUploadProgress.setProgressCompat(0, false);
	}

	@Override
	public final void onUploadProgress(int piece) {
		binding.lavUploadProgress.setProgressCompat(piece, true);
	}

	@Override
	public final void sendWithImages(@Nullable List<MultiMediaInfo> images) {
		// extra.images is replaced only when the upload produced media. With a null or empty list,
		// any images already in extra are kept.
		if (images != null && !images.isEmpty()) {
			extra.images = new ArrayList<>();
			for (MultiMediaInfo info : images) {
				ExtraImage extraImage = new ExtraImage();
				extraImage.width = info.getWidth();
				extraImage.height = info.getHeight();
				extraImage.url = info.getUrl();
				extra.images.add(extraImage);
			}
		}
		binding.flProgress.setVisibility(View.GONE);
		Extra extraComment = extra;
		// Without a user, no request or log is made, but the screen still finishes at the end.
		if (userInfo != null) {
			final boolean createComment;
			final String content = getTrimmedContent();
			switch (type) {
				case 5: {
					Context context = AppContextKt.getAppContext();
					RequestDispatcher.getInstance(context).add(new CreateCommentRequest(id, cid, rid, userInfo,
							content, extraComment, new ReplyCommentCallback(this, context, content)));
					createComment = false;
					break;
				}

				case 7: {
					Context context = AppContextKt.getAppContext();
					RequestDispatcher.getInstance(context).add(new UpdateCommentRequest(id, userInfo, rid,
							content, extraComment, new CommentProxyCallback(this, context, content)));
					createComment = false;
					break;
				}

				case 4:
				case 8: {
					Context context = AppContextKt.getAppContext();
					// The title argument joins categoryName with the post title, or with id when
					// extra has no non-empty post title. Example: categoryName "p1" with post
					// title "Hi" gives "p1|Hi", and with no title it gives "p1|p1".
					RequestDispatcher.getInstance(context).add(new CreateMessageRequest(userInfo,
							id, categoryName + "|" + (extra != null && extra.posts != null && DataChecks.isNotEmpty(extra.posts.title) ? extra.posts.title : id),
							content, extraComment, new NewCommentCallback(this, context, content, id)));
					createComment = true;
					break;
				}

				// Unlisted types send no request but are still logged as a new comment send.
				default:
					createComment = true;
					break;
			}

			// createComment only picks the log. Types 4 and 8 and unlisted types log
			// ClickCommentSendLog, with a flag of 1 only for type 8. Types 5 and 7 log
			// ClickCommentReplySendLog with cid.
			if (createComment) {
				EventLogger.InstanceHolder.INSTANCE.log(new ClickCommentSendLog(id,
						content.length(), extra, AppPrefs.getAccountLevel(),
						type == 8 ? 1 : 0));
			} else {
				EventLogger.InstanceHolder.INSTANCE.log(new ClickCommentReplySendLog(id, cid,
						content.length(), extra, AppPrefs.getAccountLevel()));
			}
		}

		finish();
	}

	/**
	 * Runs the follow-up step for the given dialog's type, then deletes its draft under draftKey
	 * whatever the type. Types 4 and 8 complete the comment task, each with a different notifier.
	 */
	public static void onSendSuccess(final CommentCommonDialog dialog, String content) {
		switch (dialog.type) {
			case 4:
				TaskNoticeRewards.completeCommentTask(CommentSuccessNotifier.INSTANCE);
				break;

			case 5:
				EventBus.getDefault().post(new ReplyPostedEvent(dialog.id, dialog.cid, dialog.hint));
				UUToast.display(R.string.reply_successfully);
				// If the top activity is this dialog and it is already finishing, the profile
				// prompt targets the entry before the last in the stack's list instead, when that
				// list holds at least two entries.
				Activity activity = ActivityStack.getInstance().getTopActivity();
				if (activity == dialog && activity.isFinishing()) {
					List<Activity> acts = ActivityStack.getInstance().activities;
					if (acts.size() >= 2) {
						activity = acts.get(acts.size() - 2);
					}
				}
				ModifyUserInfoDialog.showIfDefaultProfile(activity);
				break;

			case 7:
				EventBus.getDefault().post(new ValueHolder(dialog.cid));
				UUToast.display(R.string.reply_successfully);
				break;

			case 8:
				// A successful type 8 send resets the cool-down that a root tap rejects. Nothing
				// is saved when no cool-down is stored.
				CoolDown cd = AppPrefs.getVoteCommentCoolDown();
				if (cd != null) {
					cd.reset();
					AppPrefs.saveVoteCommentCoolDown(cd);
				}

				TaskNoticeRewards.completeCommentTask(CommentSuccessToast.INSTANCE);
				break;

			default:
				break;
		}

		AppDatabase.getInstance().getCommentDraftDao().deleteById(dialog.draftKey);
	}

	public final void saveDraft() {
		String content = binding.etReplyInput.getText().toString();
		String text = content.trim();
		// Whitespace-only text becomes "", and any other text is kept untrimmed. So "  " with no
		// images deletes the draft, while " hi " is stored as " hi ".
		content = text.isEmpty() ? text : content;
		if (TextUtils.isEmpty(content) && !hasChosenImages()) {
			AppDatabase.getInstance().getCommentDraftDao().deleteByKey(draftKey);
			return;
		}
		CommentDraft postDraft = new CommentDraft(draftKey, content, chosenImages);
		AppDatabase.getInstance().getCommentDraftDao().insertReplacing(postDraft);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Saves the draft after the base back handling, so leaving by back keeps unsent text and
		// images just as a root tap does.
		saveDraft();
	}
}
