package com.netease.uu.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentNoticeMessageBinding;
import com.netease.uu.community.viewmodel.MessageViewModel;
import com.netease.uu.core.UUFragment;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.log.PushSwitchLog;
import com.netease.uu.model.log.community.MessageUnreadCountLog;

import event.UnreadReviewNoticeCountChangeEvent;

import app.image.AppPrefs;
import app.image.PushHintDialogs;
import app.image.PushPermissionHelper;

import app.social.ui.DismissListener;
import app.social.ui.NoticePagerAdapter;
import app.social.ui.NoticeTabListener;
import app.social.ui.NoticeActionCallback;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Triple;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.community.handlers.RecommendTabObserver;

import app.eventlog.EventLogger;

import app.push2.PushHelper;

import listener.ViewClickListener;

public class NoticeFragment extends UUFragment {
    public static final int DEFAULT_TAB_INDEX;
    public FragmentNoticeMessageBinding binding;
    public int noticeCount = 0;
    public int auditCount = 0;

    static {
        DEFAULT_TAB_INDEX = 0;
    }

    public final void refreshTab(int tabIndex) {
        if (binding.tabLayout.getTabAt(tabIndex) != null && binding.tabLayout.getTabAt(tabIndex).getCustomView() != null) {
            TextView tvNotice = (TextView) binding.tabLayout.getTabAt(tabIndex).getCustomView().findViewById(R.id.tv_notice);
            applyTabLabel(tvNotice, tabIndex == binding.tabLayout.getSelectedTabPosition(), tabIndex);
        }
    }

    public final void applyTabLabel(TextView tabLayout, Boolean tabSelected, int displayPosition) {
        if (getContext() != null) {
            String placeholderString;
            String displayString;
            if (displayPosition == 0) {
                displayString = getContext().getResources().getString(R.string.notice);
                int num = noticeCount;
                if (num >= 1) {
                    placeholderString = num > 99 ? "99+" : String.valueOf(num);
                } else {
                    placeholderString = "";
                }
            } else {
                int num2 = auditCount;
                if (num2 >= 1) {
                    placeholderString = num2 > 99 ? "99+" : String.valueOf(num2);
                } else {
                    placeholderString = "";
                }
                displayString = getContext().getResources().getString(R.string.audit_notice);
            }
            Triple<String, Integer, Boolean> number = new Triple<>(placeholderString, Integer.valueOf(ContextCompat.getColor(getContext(), R.color.common_red_03)), false);
            Triple<String, Integer, Boolean> text = new Triple<>(displayString, tabSelected.booleanValue() ? Integer.valueOf(ContextCompat.getColor(getContext(), R.color.common_black)) : Integer.valueOf(ContextCompat.getColor(getContext(), R.color.common_gray_10)), tabSelected);
            // Each part gets its own color and is bold when its flag is set
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int start = 0;
            for (Triple<String, Integer, Boolean> part : Arrays.asList(text, number)) {
                builder.append(part.getFirst());
                builder.setSpan(new ForegroundColorSpan(part.getSecond().intValue()), start, part.getFirst().length() + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(part.getThird().booleanValue() ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL), start,
                        part.getFirst().length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start += part.getFirst().length();
            }
            tabLayout.setText(builder);
            tabLayout.requestLayout();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentNoticeMessageBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_notice_message, container, false);
        binding.setViewModel(new ViewModelProvider(requireActivity()).get(MessageViewModel.class));
        if (savedInstanceState != null) {
            binding.getViewModel().unreadCount.observe(requireActivity(), new RecommendTabObserver(this, 1));
        }
        EventLogger.InstanceHolder.instance.log(new MessageUnreadCountLog(0, AppDatabase.getInstance().getNoticeDao().countUnread()));
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!AppPrefs.isAllPushEnabled() && AppPrefs.getPrefs().getBoolean("have_view_notice_detail", false) && !AppPrefs.getPrefs().getBoolean("dismiss_push_hint", false)) {
            if (getContext() == null) {
                return;
            }
            if (PushHelper.isNotificationEnabled(getContext())) {
                UUAlertDialog dialog = new UUAlertDialog(getContext());
                dialog.setContentView(R.layout.dialog_push_hint);
                dialog.setNegativeButton(R.string.carry_on, new ViewClickListener() {
                    @Override
                    public final void onViewClick(View v) {
                        AppPrefs.setAllPushEnabled(true);
                        if (NoticeFragment.this.getActivity() != null) {
                            EventLogger.InstanceHolder.instance.log(new PushSwitchLog(true, "notice_list"));
                            PushPermissionHelper.enablePush(NoticeFragment.this.getActivity(), true, new NoticeActionCallback(NoticeFragment.this));
                        }
                    }
                });
                dialog.setPositiveButton(R.string.cancel, new CancelPushHintListener());
                dialog.setOnDismissListener(DismissListener.instance);
                dialog.show();
                return;
            }
            PushHintDialogs.showPushHintDialog(getActivity());
        }
    }

    @Override
    @SuppressLint({"Range"})
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.viewPager.setAdapter(new NoticePagerAdapter(getChildFragmentManager()));
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabRippleColor(null);
        binding.tabLayout.setSelectedTabIndicator(null);
        for (int i = 0; i < 2; i++) {
            View tabView = LayoutInflater.from(binding.tabLayout.getContext()).inflate(R.layout.item_message_tab, binding.tabLayout, false);
            Objects.requireNonNull(tabView, "rootView");
            TextView tab = (TextView) tabView;
            applyTabLabel(tab, Boolean.valueOf(i == 0), i);
            if (i == 0) {
                tab.setActivated(true);
            }
            if (binding.tabLayout.getTabAt(i) != null) {
                binding.tabLayout.getTabAt(i).setCustomView(tab);
            }
        }
        binding.tabLayout.addOnTabSelectedListener(new NoticeTabListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    private void onUnreadReviewNoticeCountChangeEvent(UnreadReviewNoticeCountChangeEvent event) {
        throw null;
    }
}
