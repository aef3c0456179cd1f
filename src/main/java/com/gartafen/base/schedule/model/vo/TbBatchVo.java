package com.gartafen.base.schedule.model.vo;

import com.gartafen.base.schedule.model.TbBatch;

/**
 * VO
 */
public class TbBatchVo extends TbBatch {
    /**
     * Null until set; the setter stores the caller's array itself, so later changes to that array
     * show here.
     */
    private TbBatchTaskFragment[] taskFragments;

	/**
	 * @return the taskFragments
	 */
	public TbBatchTaskFragment[] getTaskFragments() {
		return taskFragments;
	}

	/**
	 * @param taskFragments the taskFragments to set
	 */
	public void setTaskFragments(TbBatchTaskFragment[] taskFragments) {
		this.taskFragments = taskFragments;
	}
	
	
}
