/*
 * Runs network probes through a native library and reports one result per probed address
 * combination to a caller-supplied handler on the main thread. A process-wide singleton owns a
 * native handle; initialize passes credentials and the current network type to it once.
 * startDetect fetches target addresses from a server on a background thread before creating tasks.
 * Each task gets an id from a shared counter and stays in the tasks map until the native layer
 * calls onDetectResult with that id, which builds the result, posts it and drops the entry.
 */
package com.netease.nrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.netease.nrtc.engine.rawapi.IRtcNetDetectHandler;
import com.netease.nrtc.engine.rawapi.RtcNetDetectResult;
import com.netease.nrtc.monitor.NetMonitor;
import com.netease.nrtc.utility.network.NetworkInfoUtil;
import com.netease.nrtc.utility.NetworkUtils2;
import com.netease.yunxin.base.annotation.GuardedBy;
import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.http.HttpStack;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.StringUtils;
import com.netease.yunxin.base.utils.jni.LibraryUtils;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络探测封装类
 */
@Keep
public class NetDetector {
	private static final String TAG = "NetDetector";
	/**
	 * Static, so task ids stay unique across all calls; incrementAndGet makes the first id 1.
	 */
	private static final AtomicInteger taskIdCounter = new AtomicInteger(0);

	/**
	 * volatile lets the unsynchronized first check in getInstance see a fully constructed
	 * instance.
	 */
	private static volatile NetDetector instance;
	private boolean initialized;
	private Context context;
	/**
	 * Zero means no native object; initialize and release skip the native calls in that case.
	 */
	private long nativeHandle;
	/**
	 * Maps task id to its pending task; every access locks on this map, since the request thread,
	 * the native callback and cancelTask all use it.
	 */
	@GuardedBy("mTasks")
	private final SparseArray<DetectTask> tasks;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	//探测地址列表服务器地址，如需修改，请调用setDetectUrl函数
	private String detectUrl = "https://nrtc.netease.im/nrtc/detect.action";

	private NetDetector() {
		LibraryUtils.loadLibrary("nrtc_sdk");
		nativeHandle = create();
		tasks = new SparseArray<>();
		this.initialized = false;
	}

	public static NetDetector getInstance() {
		// Double-checked locking: the class lock is taken only while no instance exists yet.
		if (instance == null) {
			synchronized (NetDetector.class) {
			    if (instance == null) {
                    instance = new NetDetector();
                }
			}
		}
		return instance;
	}

	/**
	 * 取消任务，这里只修改任务回调，不再触发其他动作
	 *
	 * @param uuid 标识一次检测任务
	 */
	public synchronized void cancelTask(String uuid) {
		if (StringUtils.isEmpty(uuid)) {
			return;
		}

		synchronized (tasks) {
			// Stops at the first task whose uuid matches; tasks created by detectWithAddrs and
			// detectByType have a null uuid and are never matched here.
			for (int i = 0; i < tasks.size(); i++) {
				DetectTask task = tasks.valueAt(i);
				if (uuid.equals(task.uuid)) {
					task.callback = null;
					break;
				}
			}
		}
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		// Frees the native handle when the singleton is collected.
		release();
	}

	/**
	 * 由底层回调，请勿调用
	 *
	 * @param taskId     任务id
	 * @param err        错误码
	 * @param loss       丢包率
	 * @param rttMax     最大延迟
	 * @param rttMin     最小延迟
	 * @param rttAvg     平均延迟
	 * @param rttMdev    延迟波动
	 * @param detailInfo 丢包详情
	 */
	@Keep
	public synchronized void onDetectResult(long taskId, int err, int loss, int rttMax, int rttMin
			, int rttAvg, int rttMdev, String detailInfo) {
		DetectTask task;
		synchronized (tasks) {
			// Native code reports the id as a long; it is narrowed back to the int key used by
			// put.
			task = tasks.get((int) taskId);
		}

		// A cancelled task has a null callback, so its result is only logged, yet the entry is
		// still removed below.
		if (task == null || task.callback == null) {
			Trace.i(TAG, "not find task " + taskId + " info or task callback is null!");
		} else {
			RtcNetDetectResult result = new RtcNetDetectResult();
			result.ip = task.ip;
			result.proxyIp = task.proxyIp;
			result.taskType = task.taskType;
			result.netType = task.netType;
			result.mccmnc = task.mccmnc;
			result.timestamp = System.currentTimeMillis();
			result.osType = "AOS";
			result.loss = loss;
			result.rttMax = rttMax;
			result.rttMin = rttMin;
			result.rttAvg = rttAvg;
			result.rttMdev = rttMdev;
			result.detailInfo = detailInfo;
			result.uuid = task.uuid;
			notifyResult(task.callback, task.uuid, err, result);
			Trace.i(TAG, "net detect task:" + taskId + " , code:" + err);
		}

		synchronized (tasks) {
			// Removal happens whether or not a callback ran, so each id is reported at most once.
			tasks.remove((int) taskId);
		}
	}

	/**
	 * 设置服务器地址
	 *
	 * @param url 服务器地址
	 */
	public void setDetectUrl(String url) {
		// Ignores empty values and values not starting with http, keeping the current address.
		if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
			detectUrl = url;
		}
	}

	/**
	 * 初始化
	 *
	 * @param context 上下文
	 * @param appKey  云信appKey
	 * @param token   云信token
	 */
	public synchronized void initialize(Context context, String appKey, String token) {
		// Only the first call takes effect; later calls with other keys or contexts are ignored.
		if (!initialized) {
			if (nativeHandle != 0) {
				init(nativeHandle, appKey, token, getNetType(context));
			}
			// createDetectTasks reads this context for the network type and MCC/MNC, so initialize
			// should run before any detection.
			this.context = context;
			initialized = true;
		}
	}

	private long getNetType(Context context) {
		// Returns 7 when a network is available and it is Wi-Fi, otherwise 6, including when
		// offline.
		return NetworkUtils2.isNetworkAvailable(context) && NetworkUtils2.isWifi(context) ? 7L : 6L;
	}

	private void release() {
		if (nativeHandle != 0) {
			dispose(nativeHandle);
			nativeHandle = 0;
		}
	}

	/**
	 * 开始探测，异步执行，先从服务器获取地址列表，然后进行探测，每探测表中一个ip与代理组合，都会回调一次，
	 *
	 * @param appKey   云信appKey
	 * @param type     探测类型
	 * @param count    每个ip探测次数
	 * @param callBack 探测结果回调
	 * @return 任务uuid
	 */
	public synchronized String startDetect(String appKey, int type, int count, IRtcNetDetectHandler callBack) {
		NetMonitor.report(NetMonitor.EVENT_NET_DETECT);
		// The uuid is returned at once; every result for this run, including address-fetch
		// failures, carries it.
		String uuid = UUID.randomUUID().toString();
		// Fetching and task creation run on a new thread; results still reach the caller on the
		// main thread through notifyResult.
		new Thread(() -> requestDetectAddrs(appKey, callBack, uuid, type, count)).start();
		return uuid;
	}

	private void requestDetectAddrs(String appKey, IRtcNetDetectHandler callBack, String uuid, int type, int count) {
		String url = detectUrl + "?appkey=" + appKey;
		// 创建连接
		HttpStack.HttpStackResponse ret = HttpStack.doPost(url);

		// Codes passed to the callback: -1 for no response, the HTTP status when not 200, -2 for
		// an empty body, the body's code field when not 200, -3 for unparsable JSON, -4 for no
		// turn address.
		if (ret == null) {
			//网络出错，请检查网络设置
			notifyResult(callBack, uuid, -1, null);
		} else {
			int code = ret.code;
			if (code != HttpURLConnection.HTTP_OK) {
				notifyResult(callBack, uuid, code, null);
			} else {
				String json = ret.result;
				if (StringUtils.isEmpty(json)) {
					//no data返回
					notifyResult(callBack, uuid, -2, null);
				} else {
					try {
						JSONObject jobJ = new JSONObject(json);
						int ret2 = jobJ.optInt("code");
						if (ret2 != HttpURLConnection.HTTP_OK) {
							code = ret2;
						} else {
							JSONArray turnArry = jobJ.optJSONArray("turnaddrs");
							Set<String> turnIps = new HashSet<>();
							if (turnArry != null && turnArry.length() > 0) {
								// Only the first entry of each address array is used, so at most
								// one turn and one proxy address are probed.
								turnIps.add(turnArry.getString(0));
							}

							JSONArray proxyArry = jobJ.optJSONArray("proxyaddrs");
							Set<String> proxyIps = new HashSet<>();
							if (proxyArry != null && proxyArry.length() > 0) {
								proxyIps.add(proxyArry.getString(0));
							}

							Set<Integer> types = new HashSet<>();
							types.add(type);
							if (turnIps.isEmpty()) {
								//没有探测地址
								code = -4;
							} else {
								// With repeatCount 1 and flags 0, one turn address and one proxy
								// address yield exactly one task.
								createDetectTasks(turnIps, proxyIps, types, count, 1, callBack, uuid, 0);
							}
						}
					} catch (JSONException e) {
						//json解析出错
						code = -3;
					}

					// Success reports nothing here; results arrive later, one per task, through
					// onDetectResult.
					if (code != HttpURLConnection.HTTP_OK) {
						notifyResult(callBack, uuid, code, null);
					}
				}
			}
		}
	}

	/**
	 * 使用指定网络地址开始探测
	 *
	 * @param ips         turn服务地址
	 * @param proxyIps    代理服务地址
	 * @param types       探测类型
	 * @param count       探测次数
	 * @param repeatCount 探测总次数
	 * @param callBack    探测结果回调
	 */
	public synchronized void detectWithAddrs(Set<String> ips, Set<String> proxyIps, Set<Integer> types, int count
			, int repeatCount, IRtcNetDetectHandler callBack) {
		createDetectTasks(ips, proxyIps, types, count, repeatCount, callBack, null, 0);
	}

	/**
	 * 指定探测类型，对给定地址进行探测
	 *
	 * @param ips      turn服务地址
	 * @param type     探测类型
	 * @param count    探测次数
	 * @param flags    网络相关标
	 * @param callBack 探测结果回调
	 */
	public synchronized void detectByType(Set<String> ips, int type, int count, int flags
			, IRtcNetDetectHandler callBack) {
		// An empty proxy set means each turn address is probed directly with proxyIp set to "".
		createDetectTasks(ips, new HashSet<>(), new HashSet<Integer>() {{
			add(type);
		}}, count, 1, callBack, null, flags);
	}

	/**
	 * Creates turn × type × repeat × max(1, proxy) tasks; for example 2 turn addresses, 1 type,
	 * repeatCount 3 and 2 proxies give 12 native detect calls. Each task is stored only when
	 * detect returns 0; a rejected task is neither stored nor reported.
	 */
	private void createDetectTasks(Set<String> turnSet, Set<String> proxySet
			, Set<Integer> typeSet, int count, int repeatCount, IRtcNetDetectHandler callback, String uuid, int flags) {
		NetMonitor.report(NetMonitor.EVENT_NET_DETECT);
		for (String ip : turnSet) {
			//对每个地址多次探测
			for (int type : typeSet) {
				for (int i = repeatCount; i > 0; i--) {
					if (proxySet.isEmpty()) {
                        DetectTask task = new DetectTask();
                        task.ip = ip;
                        task.proxyIp = "";
                        task.taskType = type;
                        task.id = taskIdCounter.incrementAndGet();
                        task.netType = NetworkInfoUtil.getNetworkTypeName(NetworkInfoUtil.getNetworkType(
                                context));
                        task.mccmnc = NetworkInfoUtil.getMccMnc(context);
                        task.callback = callback;
						task.uuid = uuid;

						// count is the number of probes the native side makes for this task; it is
						// not kept in the task.
						if (detect(nativeHandle, task.id, task.taskType, count, task.ip, task.proxyIp, flags) == 0) {
							synchronized (tasks) {
								tasks.put(task.id, task);
							}
							Trace.d(TAG, "add detect task:" + task.toString());
						}
					}else {
						//可能会有多个代理地址
						for (String proxy : proxySet) {
							DetectTask task = new DetectTask();
							task.ip = ip;
							task.proxyIp = proxy;
							task.taskType = type;
							task.id = taskIdCounter.incrementAndGet();
							task.netType = NetworkInfoUtil.getNetworkTypeName(NetworkInfoUtil.getNetworkType(
									context));
							task.mccmnc = NetworkInfoUtil.getMccMnc(context);
							task.callback = callback;
							task.uuid = uuid;

							if (detect(nativeHandle, task.id, task.taskType, count, task.ip, task.proxyIp, flags) == 0) {
								synchronized (tasks) {
									tasks.put(task.id, task);
								}
								Trace.d(TAG, "add detect task:" + task.toString());
							}
						}
					}
				}
			}
		}
	}

	private void notifyResult(IRtcNetDetectHandler callBack, String uuid, int err, RtcNetDetectResult result) {
		if (callBack != null) {
			// Posting to the main looper runs the handler on the UI thread; a null callback drops
			// the result.
			mainHandler.post(() -> deliverResult(result, uuid, callBack, err));
		}
	}

	private static void deliverResult(RtcNetDetectResult temp, String uuid, IRtcNetDetectHandler observer, int err) {
		RtcNetDetectResult result = temp;
		// Error paths pass no result, so an empty one carrying only the uuid is sent instead.
		if (result == null) {
			result = new RtcNetDetectResult();
			result.uuid = uuid;
		}
		observer.onDetectResult(err, result);
	}

	private native long create();

	private native void init(long handle, String appKey, String token, long netType);

	private native int detect(long handle, long taskId, int type, int count, String server, String proxy, int flags);

	private native void dispose(long handle);

	/**
	 * Snapshot of one probe's inputs, copied into the result when the native side reports back.
	 */
	public class DetectTask {
		public String uuid;
		public int id;
		public String ip;
		public String proxyIp;
		public int taskType;
		public IRtcNetDetectHandler callback;
		public String netType;
		public String mccmnc;

		private DetectTask() {
		}

		@Override
		public String toString() {
			return "Task{" +
					"id=" + id +
					", turn='" + ip + '\'' +
					", proxy='" + proxyIp + '\'' +
					", type=" + taskType +
					", netType='" + netType + '\'' +
					", mccmnc='" + mccmnc + '\'' +
					'}';
		}
	}
}
