package com.netease.ps.im.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.netease.ps.im.databinding.DialogShareAlertBinding;

/**
 * Asks before something is shared into a chat. It shows who receives the share (avatar and name)
 * and what is shared: an icon and a title, or an image. Callers may also show a description
 * through binding.tvDescribe. Set the parts, then call prepare (or build) and show. Cancel only
 * closes the dialog; Send closes it and then runs the confirm listener.
 */
public class ShareAlertDialog extends AppCompatDialog {
    public final DialogShareAlertBinding binding;
    private final String avatar;
    private final String name;
    private String icon;
    private String title;
    private String image;
    private View.OnClickListener confirmListener;

    public ShareAlertDialog(Context context, String avatar, String name) {
        super(context);
        this.avatar = avatar;
        this.name = name;
        this.binding = DialogShareAlertBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /** Puts the parts set so far into the views and wires the buttons. */
    public void prepare() {
        Glide.with(getContext()).load(avatar).into(binding.ivAvatar);
        binding.tvName.setText(name);
        // An image share shows the image alone; otherwise the icon and title that were given.
        if (!TextUtils.isEmpty(image)) {
            binding.ivImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(image).into(binding.ivImage);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                binding.ivIcon.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(icon).into(binding.ivIcon);
            }
            if (!TextUtils.isEmpty(title)) {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(title);
            }
        }
        binding.btnCancel.setOnClickListener(v -> cancel());
        binding.btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }

    /** The same as prepare, under the name the team-share list uses. */
    public void build() {
        prepare();
    }
}
