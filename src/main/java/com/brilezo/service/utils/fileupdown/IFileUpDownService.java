/*
 * Declares a file transfer service with a download request, an upload request and an
 * upload-finished notice. Each takes its own parameter type, returns its own return type and
 * reports failure as ServiceException. Only the upload request's return and the finished notice's
 * parameter declare accessors; the other four nested types add nothing to their base interfaces.
 */
package com.brilezo.service.utils.fileupdown;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceVersion;

public interface IFileUpDownService extends IService
{
	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "developer", "developer@mail.example",
			200904132304L, ClassUtils.getClassTimestamp(IFileUpDownService.class));

	public static interface IRequestDownloadParam extends IServiceParam
	{
	}

	public static interface IRequestDownloadReturn extends IServiceReturn
	{
	}

	public static interface IRequestUploadParam extends IServiceParam
	{
	}

	/**
	 * Carries the values handed back for an upload request as strings: an auth id and password, a
	 * file id and a local path.
	 */
	public static interface IRequestUploadReturn extends IServiceReturn
	{
		public String getAuthId();

		public String getAuthPwd();

		public String getFileId();

		public String getLocalPath();
	}

	public static interface IUploadedParam extends IServiceParam
	{
		public String getFileId();
	}

	public static interface IUploadedReturn extends IServiceReturn
	{

	}

	public abstract IRequestDownloadReturn requestDownload(IRequestDownloadParam param) throws ServiceException;

	/**
	 * 远端服务向本地服务请求上传操作
	 */
	public abstract IRequestUploadReturn requestUpload(IRequestUploadParam param) throws ServiceException;

	public abstract IUploadedReturn uploaded(IUploadedParam param) throws ServiceException;
}
