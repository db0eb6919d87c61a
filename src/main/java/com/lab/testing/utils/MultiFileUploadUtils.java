/*
 * Uploads local files in one multipart request. The caller fills ParamsCommon with the activity,
 * file paths, target folder, optional toast text and listener, then calls updateListCommon, which
 * starts from an empty part map. executeUploadFiles adds the folder as the "subFilePath" field and
 * turns each path into a "files" part. It sends them through JRetrofitHelper.updateList, composed
 * with JRxUtils.rxRetrofitHelper for the activity. A response whose error field is "success" goes
 * to multiFileUploadSuccess; other responses and stream errors go to RequestError and then
 * multiFileUploadFail.
 */
package com.lab.testing.utils;

import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 多文件上传工具类
 */
public class MultiFileUploadUtils {

	// 表单模板的上传路径
	public static final String Form_Floder_OSSPATH = "/certificate/form.m";

	/**
	 * 已知文件路径直接上传
	 */
	public static void updateListCommon(ParamsCommon paramsCommon) {
		executeUploadFiles(new HashMap<String, RequestBody>(), paramsCommon);
	}

	/**
	 * 多文件上传
	 *
	 * @param map
	 * @param paramsCommon
	 */
	public static void executeUploadFiles(final HashMap<String, RequestBody> map, final ParamsCommon paramsCommon) {
		map.put("subFilePath", RequestBody.create(MediaType.parse("multipart/form-data"), paramsCommon.getOssFloderPath()));
		// getPathList() must not be null. An empty list still sends a request that carries only
		// subFilePath.
		String[] mPaths = paramsCommon.getPathList().toArray(new String[paramsCommon.getPathList().size()]);
		files2Parts("files", mPaths, MediaType.parse("multipart/form-data"));
		JRetrofitHelper.updateList(map, files2Parts("files", mPaths, MediaType.parse("multipart/form-data")))
				.compose(JRxUtils.rxRetrofitHelper(paramsCommon.getContext(), null, "请求失败"))
				.subscribe(new Action1<UploadFileBean>()
				{
					@Override
					public void call(UploadFileBean bean)
					{
						// Success requires the error field to equal exactly "success". Any other
						// value is reported through RequestError with the result code and message.
						if (bean.getError().equals("success"))
						{
							// The toast shows only when text was set, because getShow() maps null
							// to "".
							if (!paramsCommon.getShow().isEmpty()) {
								JToastUtils.show(paramsCommon.getShow());
							}
							if (paramsCommon.getUploadListener() != null)
								paramsCommon.getUploadListener().multiFileUploadSuccess(bean);
						} else {
							RequestError.error(paramsCommon.getContext() ,bean.getResultCode(),bean.getMessage());
							if (paramsCommon.getUploadListener() != null)
								paramsCommon.getUploadListener().multiFileUploadFail();
						}
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable e)
					{
						RequestError.throwable(e);
						if (paramsCommon.getUploadListener() != null)
							paramsCommon.getUploadListener().multiFileUploadFail();
					}
				});
	}

	/**
	 * 多文件时候
	 *
	 * @param partName 比如说这些files参数
	 * @param paths    文件路径数组
	 * @param type     MediaType类型
	 * @return ArrayList<MultipartBody.Part>
	 */
	public static List<MultipartBody.Part> files2Parts(String partName, String[] paths, MediaType type) {
		// Every part shares the same form name and uses the file's own name as its filename. Files
		// are not opened or checked here; the body reads each file only when the request is
		// written.
		List<MultipartBody.Part> parts = new ArrayList<>(paths.length);
		for (String path : paths) {
			File file = new File(path);
			RequestBody requestBody = RequestBody.create(type, file);
			MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
			parts.add(part);
		}
		return parts;
	}

	/**
	 * Carries the inputs for one upload. Only show has a null-safe getter, so the other fields
	 * must be set before executeUploadFiles runs.
	 */
	public static class ParamsCommon {
		RxAppCompatActivity context;
		List<String> pathList;//文件路径
		String ossFloderPath;//所处路径
		String show;
		MultiFileUploadListener uploadListener;

		public RxAppCompatActivity getContext() {
			return context;
		}

		public void setContext(RxAppCompatActivity context) {
			this.context = context;
		}


		public List<String> getPathList() {
			return pathList;
		}

		public void setPathList(List<String> pathList) {
			this.pathList = pathList;
		}

		public String getOssFloderPath() {
			return ossFloderPath;
		}

		public void setOssFloderPath(String ossFloderPath)
		{
			this.ossFloderPath = ossFloderPath;
		}

		public String getShow() {
			return (show == null) ? "" : show;
		}

		public void setShow(String show) {
			this.show = show;
		}

		public MultiFileUploadListener getUploadListener() {
			return uploadListener;
		}

		public void setUploadListener(MultiFileUploadListener uploadListener) {
			this.uploadListener = uploadListener;
		}


	}

	/**
	 * Only one of the two methods is called per upload. Both calls are skipped when no listener is
	 * set.
	 */
	public interface MultiFileUploadListener {
		void multiFileUploadSuccess(UploadFileBean uploadFileBean);
		void multiFileUploadFail();
	}
}
