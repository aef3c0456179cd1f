/*
 * Plain bean for one batch row, handed to ScheduleBo.insertBatchTask together with its task list;
 * every field is set and read as is.
 */
package com.gartafen.base.schedule.model;

/**
 * A batch of schedule tasks, one row of TB_BATCH.
 */
public class TbBatch {
	/**
	 * The tests leave this unset, yet read PROCESS_COUNT back from TB_BATCH as 0 after the insert.
	 */
	private Long processCount;
	/**
	 * Kept as given rather than counted from the task list: the tests pass 5 with only two tasks
	 * and read back 5.
	 */
	private Long taskCount;
	private String processorCode;
	private String batchName;
	/**
	 * The tests also find this value in CREATED_BY on each task row of the batch.
	 */
	private String createdBy;
	private String batchNo;
	private String callbackProcessor;
	private String userJson;

	public Long getProcessCount() {
		return processCount;
	}

	public void setProcessCount(Long processCount) {
		this.processCount = processCount;
	}

	public Long getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(Long taskCount) {
		this.taskCount = taskCount;
	}

	public String getProcessorCode() {
		return processorCode;
	}

	public void setProcessorCode(String processorCode) {
		this.processorCode = processorCode;
	}

	public String getBatchName() {
		return batchName;
	}

	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getCallbackProcessor() {
		return callbackProcessor;
	}

	public void setCallbackProcessor(String callbackProcessor) {
		this.callbackProcessor = callbackProcessor;
	}

	public String getUserJson() {
		return userJson;
	}

	public void setUserJson(String userJson) {
		this.userJson = userJson;
	}
}
