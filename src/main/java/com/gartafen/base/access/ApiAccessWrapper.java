/*
 * Guards a task with a control record kept per access id through an IAccessHandler.
 * doAccessControll first looks for an existing record and answers from it; otherwise it inserts a
 * DOING record, runs the task, and finally writes the result JSON and a DONE or ERROR status back.
 * logAccessControll only writes a record and runs nothing. The handler must be injected with
 * setAccessHandler before either method is called.
 */
package com.gartafen.base.access;

import com.fesco.pafa.dto.FResponse;
import com.fesco.pafa.util.JsonBuilder;
import com.fesco.pafa.util.StringUtil;
import com.gartafen.base.model.ApiAccess;
import com.gartafen.base.model.TbConstants;
import com.gartafen.base.util.StringTools;
import com.gartafen.base.util.UuidHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ApiAccessWrapper {
	private static Log log = LogFactory.getLog(ApiAccessWrapper.class);

	private IAccessHandler accessHandler;

	public void setAccessHandler(IAccessHandler accessHandler) {
		this.accessHandler = accessHandler;
	}

	/**
	 * 执行基于DOING状态的访问控制
	 * 
	 * @param access
	 * @return
	 */
	public FResponse doAccessControll(ApiAccess access, IAccessTask task) {
		// A record already exists for this id, so its stored state decides the answer and the task
		// is not run again.
		FResponse res = checkTimeoutAndReturn(access);

		if (res != null) {
			return res;
		}

		// With DefaultAccessHandler a second insert of the same id fails, which also stops callers
		// that passed the lookup above at the same moment.
		res = beforeExecute(access);

		if (res != null) {
			return res;
		}

		try {
			res = task.execute(access);
			access.setResData(JsonBuilder.buildJsonParam(res));
			access.setStatus(res.isSuccess() ? TbConstants.STATUS_DONE : TbConstants.STATUS_ERROR);
		} catch (Exception ex) {
			res = new FResponse(StringUtil.getThrowableString(ex));
			access.setResData(JsonBuilder.buildJsonParam(res));
			access.setStatus(TbConstants.STATUS_ERROR);
			log.error(ex.getMessage(), ex);
		} finally {
			// Runs even when the task throws, so the DOING record is closed with the status and
			// result set in the try or catch block.
			accessHandler.endTbAccess(access);
		}

		return res;
	}

	protected FResponse checkTimeoutAndReturn(ApiAccess access) {
		ApiAccess ta = accessHandler.getTbAccess(access.getAccessId());

		if (ta != null) {

			if (TbConstants.STATUS_DOING.equals(ta.getStatus())) {
				FResponse res = new FResponse("任务正在处理中!");
				res.setRspCode(TbConstants.STATUS_DOING);
				return res;
			}

			if (TbConstants.STATUS_TODO.equals(ta.getStatus())) {
				return new FResponse("任务待处理，无效的状态!");
			}

			return JsonBuilder.parseObject(ta.getResData(), FResponse.class);
		}

		return null;
	}

	protected FResponse beforeExecute(ApiAccess access) {
		try {
			accessHandler.beginTbAccess(access);
			return null;
		} catch (ConcurrentAccessException e) {
			log.error(e.getMessage(), e);
			FResponse res = new FResponse(e.getMessage());
			res.setRspCode(TbConstants.STATUS_DOING);

			return res;
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			return new FResponse(ex.getMessage());
		}
	}

	public void logAccessControll(ApiAccess access) {

		if (StringTools.isEmptyByTrim(access.getAccessId())) {
			access.setAccessId(UuidHelper.getUuid());
		}

		accessHandler.logTbAccess(access);
	}
}
