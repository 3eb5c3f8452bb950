/*
 * Groups the four post-related scheme handlers: post detail, comment detail, editor entry and post
 * editing.
 */
package app.boost;

import app.handle.SchemeHandlerGroup;

public final class PostRoutes extends SchemeHandlerGroup {
  public PostRoutes() {
    handlers.add(new PostDetailRoute());
    handlers.add(new PostCommentDetailRoute());
    handlers.add(new PostEditorEntryRoute());
    handlers.add(new EditPostRoute());
  }
}
