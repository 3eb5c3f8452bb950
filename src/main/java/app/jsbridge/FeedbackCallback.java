package app.jsbridge;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SimpleResponse;

import app.ui.callback.NetworkResponseHandler;

public final class FeedbackCallback extends NetworkResponseHandler<SimpleResponse> {

  @Override
  public void handleSuccess(SimpleResponse response) {
  }

  @Override
  public void onError(network.NetworkError error) {
    error.printStackTrace();
  }

  @Override
  public boolean onFailureResponse(FailureResponse response) {
    return false;
  }
}
