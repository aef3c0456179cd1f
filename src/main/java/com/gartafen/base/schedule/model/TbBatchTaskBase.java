package com.gartafen.base.schedule.model;

/**
 * What a caller gives for one task of a batch, one row of TB_BATCH_TASK.
 */
public class TbBatchTaskBase {
	private String bizKey;
	private String param1;
	private String param2;
	private String json;

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
