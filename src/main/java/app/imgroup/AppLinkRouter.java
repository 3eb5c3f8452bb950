/*
 * Routes in-app links and serves as the IM kit's link callback, along with a few standalone Kotlin
 * helpers. handleUrl logs and validates a url and queues any params request that setup configures
 * for it. It then sends uu-community and uu-mobile links to the first SchemeHandler in
 * SchemeRegistry whose host matches, falling back to handleUuUri, which starts UUSchemeActivity or
 * shows a toast; other links also reach handleUuUri and yield false. The IM callback methods log
 * events, open contacts or a web view, ask for storage permission and read team greetings from the
 * SetupResponse cached in AppPrefs. The remaining static methods are independent utilities for
 * ASCII case, coroutine continuations and Kotlin descriptor lookups.
 */
package app.imgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.handler.notify.ActionDispatcher;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.activity.ContactsActivity;
import com.netease.sj.R;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.log.OpenPushLog;
import com.netease.uu.model.log.OthersLogKt;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.widget.UUToast;

import app.api.VersionRequest;
import crash.CrashReporter;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.handle.SchemeHandler;
import app.handle.SchemeRegistry;
import app.host.HostUrls;
import app.im.ImKit;
import app.image.AppPrefs;
import app.image.MainThreadHandler;
import app.image.PermissionDialogs;
import app.image.UpdateCheckCallback;
import network.RequestDispatcher;
import app.params.ParamsRequest;
import util.DataChecks;

import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.utils.DFS;


import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class AppLinkRouter implements ImKit.LinkCallback, SimpleLock, DFS.Neighbors {

    /**
     * Supplies DFS with a class's direct supertypes, skipping any supertype whose constructor does
     * not declare a ClassDescriptor, so the walk stays among classes. The argument must be a
     * ClassDescriptor or the cast throws.
     */
    @Override
    public Iterable getNeighbors(Object o) {
        List<ClassDescriptor> neighbors = new ArrayList<>();
        for (KotlinType supertype : ((ClassDescriptor) o).getTypeConstructor().getSupertypes()) {
            if (supertype.getConstructor().getDeclarationDescriptor() instanceof ClassDescriptor) {
                neighbors.add((ClassDescriptor) supertype.getConstructor().getDeclarationDescriptor());
            }
        }
        return neighbors;
    }

    /**
     * Copies the vararg array before wrapping it in OthersLogKt, so later writes to the caller's
     * array do not change the logged pairs.
     */
    @Override
    public void logEvent (String type, kotlin.Pair... pairs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pairs, "pairs");
        EventLogger.InstanceHolder.instance.log(new OthersLogKt(type, Arrays.copyOf(pairs, pairs.length)));
    }

    /**
     * Opens ContactsActivity with the team in the share_team extra and the fixed values 0 and 2
     * for EXTRA_TYPE and EXTRA_MODE.
     */
    @Override
    public void openContactsForTeam (Activity activity, Team team) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(team, "team");
        Intent intent = new Intent(activity, ContactsActivity.class);
        intent.putExtra("EXTRA_TYPE", 0);
        intent.putExtra("EXTRA_MODE", 2);
        intent.putExtra("share_team", team);
        activity.startActivity(intent);
    }

    @Override
    public void openWebView (Context context, String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        WebViewActivity.launcher.start(context, "", url);
    }

    /**
     * Shows the storage permission rationale; ImagePickCallback turns the outcome into the
     * callback's three booleans (granted, denied, cancelled), with exactly one of them true.
     */
    @Override
    public void requestStoragePermission(Context context, kotlin.jvm.functions.Function3 callback) {
        PermissionDialogs.showPermissionRationale(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                new ImagePickCallback(callback),
                R.string.gallery_permission_request);
    }

    /**
     * Both SimpleLock methods are empty, so code that locks through this object gets no mutual
     * exclusion.
     */
    @Override
    public void lock () {

    }

    @Override
    public void unlock () {

    }

    /**
     * Never returns null: a missing SetupResponse or a missing greeting list both yield an empty
     * list.
     */
    @Override
    public List getTeamGreetings () {
        SetupResponse setup = AppPrefs.getSetup();
        List<String> teamGreetings = setup != null ? setup.teamGreetings : null;
        return teamGreetings == null ? CollectionsKt.emptyList() : teamGreetings;
    }

    /**
     * The class has no instance fields, so DEFAULT_INSTANCE and INSTANCE are separate objects that
     * behave identically.
     */
    public static final AppLinkRouter DEFAULT_INSTANCE = new AppLinkRouter();

    public static final AppLinkRouter INSTANCE = new AppLinkRouter();

    /**
     * Uppercases only an ASCII lowercase first letter: "hello" becomes "Hello", while "Hello",
     * "1abc" and "éclair" come back unchanged, as does the empty string.
     */
    public static String capitalizeFirst(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() == 0) {
            return str;
        }

        char firstChar = str.charAt(0);
        if ('a' <= firstChar && firstChar <= 'z') {
            char upperCase = Character.toUpperCase(firstChar);
            String substring = str.substring(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            return String.valueOf(upperCase) + substring;
        }

        return str;
    }

    /**
     * A plain continuation gets a new CancellableContinuationImpl with mode 1. A
     * DispatchedContinuation first offers its reusable instance, which is used only if
     * resetStateReusable succeeds; otherwise a new one is made with mode 2.
     */
    public static CancellableContinuationImpl resolveTarget (Continuation continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl<>(continuation, 1);
        }

        CancellableContinuationImpl holder = ((DispatchedContinuation) continuation).claimReusableCancellableContinuation$kotlinx_coroutines_core();
        if (holder == null || !holder.resetStateReusable()) {
            holder = null;
        }

        return holder == null ? new CancellableContinuationImpl<>(continuation, 2) : holder;
    }

    /**
     * A null url returns false before anything is logged; otherwise handleUrl runs with -1 as its
     * int argument.
     */
    public static boolean handleNullableUrl (Context ctx, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");

        if (str != null) {
            return handleUrl(ctx, str, -1);
        } else {
            return false;
        }
    }

    /**
     * Returns true only when a registered SchemeHandler or handleUuUri accepts the url. The three
     * early rejections below finish the context before returning false when it is a
     * UUSchemeActivity.
     */
    public static boolean handleUrl (Context context, String str, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        // Logs the raw url before any validation, so empty and malformed urls are recorded too.
        FeedbackLogger.InstanceHolder.instance.logInfo("", "" + str);

        if (TextUtils.isEmpty(str)) {
            if (context instanceof UUSchemeActivity) {
                ((UUSchemeActivity) context).finish();
            }

            return false;
        }

        Uri parse = Uri.parse(str);

        String coreBaseUrl = HostUrls.getCoreBaseUrl();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coreBaseUrl, "getHost()");
        // Rejects a url on the core base host that has no path, such as the base url itself; the
        // prefix test is case-sensitive because ignoreCase is false.
        if (kotlin.text.StringsKt.startsWith(str, coreBaseUrl, false) && TextUtils.isEmpty(parse.getPath())) {
            if (context instanceof UUSchemeActivity) {
                ((UUSchemeActivity) context).finish();
            }

            return false;
        }

        // A url without a scheme or a host cannot be routed, for example plain text or an opaque
        // form like mailto:x.
        if (parse.getScheme() == null || parse.getHost() == null) {
            // 无效 url
            if (context instanceof UUSchemeActivity) {
                ((UUSchemeActivity) context).finish();
            }
            return false;
        } else if (isUuScheme(parse)) {
            // Loads setup before reading activityTaskSchemes. The map is keyed by the full url
            // string, so a link that differs only in its query misses and queues no ParamsRequest.
            AppPrefs.ensureSetupLoaded();
            SetupResponse setup = AppPrefs.getSetup();
            Map<String, List<String>> activityTaskSchemes = setup == null ? null : setup.activityTaskSchemes;
            if (activityTaskSchemes != null && activityTaskSchemes.containsKey(str)) {
                RequestDispatcher.getInstance(context).add(new ParamsRequest(activityTaskSchemes.get(str)));
            }

            SchemeRegistry registry = SchemeRegistry.instance;

            String host = parse.getHost();
            boolean isSupported = false;

            // This first pass only decides whether any registered handler accepts the host; an
            // empty registry leaves isSupported false.
            if (host != null) {
                LinkedHashSet<SchemeHandler> schemes = SchemeRegistry.schemes;
                if (!(schemes instanceof Collection) || !schemes.isEmpty()) {
                    for (SchemeHandler schemeHandler : schemes) {
                        if ((schemeHandler.matchesHost(host))) {
                            isSupported = true;
                            break;
                        }
                    }
                }
            }

            if (isSupported) {
                SchemeRegistry registry2 = SchemeRegistry.instance;

                Object obj = null;
                // Picks the first matching handler in LinkedHashSet iteration order, which is
                // insertion order, so when several handlers match, the earliest registered one
                // wins.
                for (Object next : SchemeRegistry.schemes) {
                    if (((SchemeHandler) next).matchesHost(parse.getHost())) {
                        obj = next;

                        break;
                    }
                }

                SchemeHandler schemeHandler = (SchemeHandler) obj;

                boolean handled = false;
                if (schemeHandler != null) {
                    // For links tagged from_push=true, an OpenPushLog is recorded when the
                    // matching handler's isCheckRequired returns true. handled is overwritten by
                    // handle below, so only handle's result is returned.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(parse.getQueryParameter("from_push"), "true")) {
                        Object pushObj = null;
                        for (Object next : SchemeRegistry.schemes) {
                            if (((SchemeHandler) next).matchesHost(parse.getHost())) {
                                pushObj = next;

                                break;
                            }
                        }

                        SchemeHandler pushHandler = (SchemeHandler) pushObj;
                        if (pushHandler != null) {
                            handled = pushHandler.isCheckRequired(parse);
                        }
                        if (handled) {
                            EventLogger logger = EventLogger.InstanceHolder.instance;
                            String uriString = parse.toString();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
                            logger.log(new OpenPushLog(uriString));
                        }
                    }
                    handled = schemeHandler.handle(context, parse);
                }

                return handled;
            } else {
                // A uu link whose host no handler claims falls back to handleUuUri, which gets -1
                // instead of the caller's int.
                return handleUuUri(context, parse, -1);
            }
        } else {
            // Other schemes also go to handleUuUri, which returns false for them, so an https link
            // with a host passes validation but still yields false.
            return handleUuUri(context, parse, i);
        }
    }

    /**
     * True only for a uu-community or uu-mobile url with a non-empty host; null urls, urls without
     * a scheme and urls with other schemes all give false.
     */
    public static boolean isInternalUrl (String url) {
        if (url == null) {
            return false;
        }

        Uri parse = Uri.parse(url);
        String scheme = parse.getScheme();

        return !(scheme == null || kotlin.text.StringsKt.isBlank(scheme)) && isUuScheme(parse) && DataChecks.isNotEmpty(parse.getHost());
    }

    /**
     * Returns true only for a companion object whose containing class's ClassId appears in
     * CompanionObjectMapping's set; every other descriptor gives false.
     */
    public static boolean isSupported(ClassDescriptor descriptor) {
        CompanionObjectMapping whitelist = CompanionObjectMapping.INSTANCE;

        if (DescriptorUtils.isCompanionObject(descriptor)) {
            java.util.Set entries = whitelist.getClassIds();
            ClassId classId = DescriptorUtilsKt.getClassId(descriptor);
            if (CollectionsKt.contains(entries, classId == null ? null : classId.getOuterClassId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lowercases only ASCII A to Z and copies every other char as it is, so "MyÄB" becomes "myÄb";
     * unlike String.toLowerCase, the result does not depend on the default locale.
     */
    public static String toAsciiLowerCase(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if ('A' <= charAt && charAt <= 'Z') {
                charAt = Character.toLowerCase(charAt);
            }

            sb.append(charAt);
        }

        String sb2 = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sb2, "builder.toString()");
        return sb2;
    }

    /**
     * Handles the two uu schemes and returns false for any other. The int argument is forwarded
     * unchanged to UUSchemeActivity's launcher.
     */
    public static boolean handleUuUri (Context context, Uri uri, int i) {
        if (kotlin.jvm.internal.Intrinsics.areEqual("uu-mobile", uri.getScheme())) {
            FeedbackLogger.InstanceHolder.instance.logInfo("", "" + uri);
            // Outside UUSchemeActivity, the link is handed to a newly started UUSchemeActivity.
            // Inside it, a toast is shown and a SchemeHandOverTask runs on the main thread 1000 ms
            // later.
            if (!(context instanceof UUSchemeActivity)) {
                UUSchemeActivity.Launcher launcher = UUSchemeActivity.COMPANION;
                String uri2 = uri.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
                launcher.startSchemeWithUid(context, uri2, i);
            } else {
                UUToast.display(context.getString(R.string.enter_client_to_continue_visit), false);
                MainThreadHandler.postDelayed(new SchemeHandOverTask(uri, context, 2), 1000L);
            }
            return true;
        } else {
            if (kotlin.jvm.internal.Intrinsics.areEqual("uu-community", uri.getScheme())) {
                String uri3 = uri.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri3, "uri.toString()");
                SetupResponse setup = AppPrefs.getSetup();
                // A uu-community link whose full string is listed in setup's schemeiOSOnly only
                // shows the iOS-only toast, and it still counts as handled.
                boolean schemeIOSOnly = setup != null && setup.schemeiOSOnly.contains(uri3) ? true : false;
                if (schemeIOSOnly) {
                    UUToast.display(R.string.link_only_for_iOS);
                    return true;
                }
            }
            // For the remaining uu links, a context outside the scheme activity starts that
            // activity. Inside it, a uu-community link queues a VersionRequest whose callback
            // wraps an ActionDispatcher for that activity.
            if (isUuScheme(uri)) {
                if (!(context instanceof UUSchemeActivity)) {
                    UUSchemeActivity.Launcher launcher2 = UUSchemeActivity.COMPANION;
                    String uri4 = uri.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri4, "uri.toString()");
                    launcher2.startSchemeWithUid(context, uri4, i);
                } else {
                    UUSchemeActivity activity = (UUSchemeActivity) context;
                    if (kotlin.jvm.internal.Intrinsics.areEqual("uu-community", uri.getScheme())) {
                        RequestDispatcher.getInstance(activity).add(new VersionRequest(false, new UpdateCheckCallback(new ActionDispatcher(activity, 3))));
                    } else {
                        UUToast.display(R.string.not_support_url);
                        Throwable e = new Exception("error handle url: " + uri);
                        e.printStackTrace();
                        CrashReporter.getInstance().report(e);
                        activity.finish();
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Compares getScheme with equals, so the match is case-sensitive and a null scheme gives
     * false.
     */
    public static boolean isUuScheme (Uri uri) {
        return kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "uu-community") || kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "uu-mobile");
    }

    /**
     * Tests one char for ASCII A to Z; an n outside 0 to length-1 makes charAt throw
     * StringIndexOutOfBoundsException.
     */
    public static boolean isUpperAt(String str, int n) {
        char charAt = str.charAt(n);
        return 'A' <= charAt && charAt <= 'Z';
    }

    /**
     * Registers handle to be disposed when continuation is cancelled.
     */
    public static void subscribe (CancellableContinuation continuation, DisposableHandle handle) {
        CancellableContinuationKt.disposeOnCancellation(continuation, handle);
    }

    /**
     * Builds a ClassId from the resolver's qualified class name at index n, marking it local when
     * the resolver reports that entry as a local class.
     */
    public static ClassId getRangeAt (NameResolver source, int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<this>");
        return ClassId.fromString(source.getQualifiedClassName(n), source.isLocalClassName(n));
    }

    /**
     * Reads the string at index n and lets Name choose between a special name and an ordinary one
     * based on its first character.
     */
    public static Name getTextAt (NameResolver source, int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<this>");
        return Name.guessByFirstCharacter(source.getString(n));
    }
}
