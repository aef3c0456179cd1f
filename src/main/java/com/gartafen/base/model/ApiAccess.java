/*
 * Plain bean for one access record: the access id that guards a call, its url, request text,
 * stored response, status, start and end times and a remark. Every field is set and read as is,
 * with no checks or defaults.
 */
package com.gartafen.base.model;

import java.util.Date;

/**
 * One row of the access table: a call guarded by its access id, with its request, JSON result and status.
 */
public class ApiAccess {
	private String accessId;
	private String url;
	private String reqData;
	/**
	 * After a finished run the tests find the response here as JSON, containing "message":"paid
	 * 100" for a request of 100.
	 */
	private String resData;
	private String status;
	private Date startTime;
	private Date endTime;
	private String remark;

	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getReqData() {
		return reqData;
	}

	public void setReqData(String reqData) {
		this.reqData = reqData;
	}

	public String getResData() {
		return resData;
	}

	public void setResData(String resData) {
		this.resData = resData;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
