package com.netease.uu.community.holder;

import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.media.player.widget.VideoPlayer;

/**
 * Deferred steps the lists post, picked by kind: 3 plays a post item's video player (posted to
 * the player, so it runs once the player is laid out); 4 brings the comment messages back to the
 * top once a fresh list has been committed to their adapter.
 */
public final class DeferredListTask implements Runnable {
    private final Object target;
    private final int kind;

    public DeferredListTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((VideoPlayer) target).play();
                break;
            case 4:
                ((CommentMessageFragment) target).binding.recyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }
}
