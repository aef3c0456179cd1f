package com.gartafen.base.schedule.model.vo;

import com.gartafen.base.schedule.model.TbBatchTaskBase;

/**
 * One task of a batch, as read back with its id and status.
 */
public class TbBatchTaskFragment extends TbBatchTaskBase {
	/**
	 * Ids rise in insertion order, so they sort tasks as given.
	 */
	private Long batchTaskId;
	private String status;

	public Long getBatchTaskId() {
		return batchTaskId;
	}

	public void setBatchTaskId(Long batchTaskId) {
		this.batchTaskId = batchTaskId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
