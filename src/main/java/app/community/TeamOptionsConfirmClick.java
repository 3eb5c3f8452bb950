/*
 * Confirm button on the team options page. It first logs the entered name together with the title
 * and chosen option of each category, then checks the name length. A one-character name only shows
 * a limit toast and keeps the page open. Otherwise the current options response gets a title,
 * taken from the input or from the hint when the input is empty, and is returned as an OK result
 * before the activity finishes. Both steps read the latest value of the view model's live data.
 */
package app.community;

import android.content.Intent;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityTeamOptionsBinding;
import com.netease.uu.community.activity.TeamOptionsActivity;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.community.viewmodel.TeamOptionsViewModel;
import com.netease.uu.model.log.community.TeamOptionPageConfirmClickLog;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;
import java.util.Iterator;

import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import room.Resource;

public final class TeamOptionsConfirmClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final TeamOptionsActivity activity;

    public TeamOptionsConfirmClick(TeamOptionsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view) {
        TeamOptionsActivity teamOptionsActivity = this.activity;
        TeamOptionsViewModel teamOptionsViewModel = teamOptionsActivity.viewModel;
        // Logging happens only for a loaded resource with data; a missing value or null data skips
        // the log but not the length check or finish.
        Resource resource = teamOptionsViewModel.getTeamOptionsLiveData().getValue();
        if (resource != null) {
            TeamOptionsResponse teamOptionsResponse = (TeamOptionsResponse) resource.data;
            if (teamOptionsResponse != null) {
                // The two lists run in parallel: entry i of the titles matches entry i of the
                // option names.
                ArrayList<String> arrayList = new ArrayList<>();
                ArrayList<String> arrayList2 = new ArrayList<>();
                // Log the title and the selected option of every category that has a selection
                for (TeamOptionsResponse.TeamCategory teamCategory : teamOptionsResponse.getOptionsList()) {
                    Iterator<TeamOptionsResponse.TeamOptions> it = teamCategory.getOptions().iterator();
                    TeamOptionsResponse.TeamOptions selectedOptions = null;
                    while (it.hasNext()) {
                        TeamOptionsResponse.TeamOptions teamOptions = it.next();
                        // Only the first selected option of a category counts; a category with no
                        // selection adds nothing to either list.
                        if (teamOptions.getSelected()) {
                            selectedOptions = teamOptions;
                            break;
                        }
                    }
                    if (selectedOptions != null) {
                        arrayList.add(teamCategory.getTitle());
                        arrayList2.add(selectedOptions.getName());
                    }
                }
                ActivityTeamOptionsBinding activityTeamOptionsBinding = teamOptionsActivity.binding;
                // The name is logged as typed, so an empty input is logged as "" rather than as
                // the hint.
                String name = activityTeamOptionsBinding.nameInput.getText().toString();
                EventLogger.logEvent(new TeamOptionPageConfirmClickLog(name, arrayList, arrayList2));
            }
        }
        ActivityTeamOptionsBinding activityTeamOptionsBinding2 = teamOptionsActivity.binding;
        String content = activityTeamOptionsBinding2.nameInput.getText().toString();
        // Example: "" has length 0 and passes, "A" has length 1 and shows the toast, "AB" has
        // length 2 and passes; no upper limit is checked here.
        if (content.length() > 0 && content.length() < 2) {
            UUToast.display(R.string.team_name_limit_tip);
        } else {
            TeamOptionsViewModel teamOptionsViewModel2 = teamOptionsActivity.viewModel;
            Resource resource2 = teamOptionsViewModel2.getTeamOptionsLiveData().getValue();
            // If the live data has no value or no data, no result is set, but the activity still
            // finishes below.
            if (resource2 != null) {
                TeamOptionsResponse response = (TeamOptionsResponse) resource2.data;
                if (response != null) {
                    ActivityTeamOptionsBinding activityTeamOptionsBinding3 = teamOptionsActivity.binding;
                    CharSequence text = activityTeamOptionsBinding3.nameInput.getText();
                    String title;
                    // An empty name falls back to the hint
                    if (text == null || text.length() == 0) {
                        title = teamOptionsActivity.binding.nameInput.getHint().toString();
                    } else {
                        title = teamOptionsActivity.binding.nameInput.getText().toString();
                    }
                    // setTitle changes the response object that the live data holds.
                    response.setTitle(title);
                    // -1 is Activity.RESULT_OK; the response goes to the caller under
                    // "team_options".
                    teamOptionsActivity.setResult(-1, new Intent().putExtra("team_options", response));
                }
            }
            teamOptionsActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
