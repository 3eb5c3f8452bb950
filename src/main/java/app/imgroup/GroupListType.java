/*
 * Carries the full generic list type so Gson can parse cached groups.
 */
package app.imgroup;

import app.im.response.GroupRoomTeamsResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GroupListType extends TypeToken<ArrayList<GroupRoomTeamsResponse>> {
}
