/*
 * Writes refresh tasks and batches of tasks to the database, and reads back the tasks of a batch
 * by batch id.
 */
package com.gartafen.base.schedule.bo;

import com.gartafen.base.schedule.model.TbBatch;
import com.gartafen.base.schedule.model.TbBatchTaskBase;
import com.gartafen.base.schedule.model.vo.TbBatchTaskFragment;

import java.util.List;

public interface IScheduleBo {

	public void insertRefreshTask(String bizKey, String processor, String content, String remark);

	public Long insertBatchTask(TbBatch batch, List<TbBatchTaskBase> tasks);

	public List<TbBatchTaskFragment> queryBatchTaskResult(Long batchId);
}
