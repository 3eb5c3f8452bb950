/*
 * Handles a tap in the country-code list: the tapped item goes back to the caller as the
 * "country_code" extra with RESULT_OK, a search-end event is logged with that code, and the picker
 * closes.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.eventlog.EventLogger;
import com.netease.uu.activity.CountryCodeSelectActivity;
import com.netease.uu.model.CountryCode;
import com.netease.uu.model.log.login.CountryCodeSearchEndLog;
import util.DataChecks;

public final class CountryCodeItemClickListener implements AdapterView.OnItemClickListener {

    public final CountryCodeSelectActivity activity;

    public CountryCodeItemClickListener(CountryCodeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CountryCode countryCode = activity.adapter.getItem(position);
        // Items that fail the validity check are ignored, leaving the picker open with no result
        // set.
        if (!DataChecks.isValidItem(countryCode)) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("country_code", countryCode.code);
        activity.setResult(Activity.RESULT_OK, intent);
        EventLogger.Holder.INSTANCE.log(new CountryCodeSearchEndLog(countryCode.code));
        activity.finish();
    }

}
