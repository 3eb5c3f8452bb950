package app.download;

import androidx.annotation.Nullable;

/**
 * 上传监听
 */
public interface UploadListener {
  // 上传取消
  void onCancel();

  // 上传错误
  void onError(int responseCode, final String errorMessage);

  // 上传进度
  // 回调函数 onProgress 返回是否取消任务，true 为取消。单位：字节
  boolean onProgress(long progress, long max);

  // 上传成功
  void onSuccess(int responseCode, final String mimeType, final String url, @Nullable final String videoCover);
}
