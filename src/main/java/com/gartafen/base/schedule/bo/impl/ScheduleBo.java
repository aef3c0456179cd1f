package com.gartafen.base.schedule.bo.impl;

import com.gartafen.base.dao.AbstractBaseDao;
import com.gartafen.base.schedule.bo.IScheduleBo;
import com.gartafen.base.schedule.model.TbBatch;
import com.gartafen.base.schedule.model.TbBatchTaskBase;
import com.gartafen.base.schedule.model.vo.TbBatchTaskFragment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class ScheduleBo extends AbstractBaseDao implements IScheduleBo {

	@Override
	public void insertRefreshTask(String bizKey, String processor, String content, String remark) {
		// The sequence name is qualified too, so schema "hr" gives hr.SEQ_ANLZ_DR_REF_ID.NEXTVAL;
		// refresh, plan and created times all come from SYSDATE.
		String sql = "INSERT INTO "+getSchemaObjectName("T_ANLZ_DATA_REFRESH_TASK")+" (REFRESH_ID,PERSISTENT_KEY,PROCESSOR,REFRESH_TIME,STATUS,CONTENT,PLAN_TIME,CREATED_DATE,REMARK) values("+getSchemaObjectName("SEQ_ANLZ_DR_REF_ID.NEXTVAL")+",?,?,SYSDATE,'TODO',?,SYSDATE,SYSDATE,?)";
		this.executeUpdateSql(sql, bizKey, processor, content, remark);
	}

	@Override
	public Long insertBatchTask(TbBatch batch, List<TbBatchTaskBase> tasks) {

		// A missing process count is stored as 0, and the caller's batch object is changed to
		// match.
		if (batch.getProcessCount() == null) {
			batch.setProcessCount(0L);
		}
		// The batch id is fetched before the insert so the same value can link every task row and
		// be returned.
		Long batchId = insertTbBatch(batch);

		insertTbBatchTask(batchId, batch.getCreatedBy(), tasks);
		return batchId;
	}

	private Long insertTbBatch(TbBatch batch) {
		Long nextId = this.getNextSequenceValue(getSchemaObjectName("SEQ_TB_BATCH"));
		String sql = "INSERT INTO " + getSchemaObjectName("TB_BATCH")
				+ "(BATCH_ID,PROCESSOR_CODE,BATCH_NAME,CREATED_DATE,CREATED_BY,STATUS,PROCESS_COUNT,TASK_COUNT,BATCH_NO,CALLBACK_PROCESSOR,USER_JSON) values (?,?,?,sysdate,?,'TODO',?,?,?,?,?)";
		this.executeUpdateSql(sql, nextId, batch.getProcessorCode(), batch.getBatchName(), batch.getCreatedBy(), batch.getProcessCount(), batch.getTaskCount(), batch.getBatchNo(),
				batch.getCallbackProcessor(), batch.getUserJson());
		return nextId;
	}

	private void insertTbBatchTask(Long batchId, String createBy, List<TbBatchTaskBase> tasks) {
		// No tasks means only the batch row is written.
		if (tasks == null || tasks.isEmpty()) {
			return;
		}

		String sql = "INSERT INTO "
				+ getSchemaObjectName("TB_BATCH_TASK") + "(BATCH_TASK_ID,"
				+ "BATCH_ID,BIZ_KEY,PARAM1,PARAM2,JSON,CREATED_DATE,CREATED_BY,STATUS,PLAN_TIME,PROCESS_COUNT)"
				+ " VALUES ("+this.getSchemaObjectName("SEQ_TB_BATCH_TASK.NEXTVAL") + ",?,?,?,?,?, sysdate,?,"
				+ "'TODO',SYSDATE,0)";

		// One insert per task; each row gets its own id from SEQ_TB_BATCH_TASK, and all share the
		// batch's createdBy.
		for (TbBatchTaskBase batchTask : tasks) {
			this.executeUpdateSql(sql, batchId, batchTask.getBizKey(), batchTask.getParam1(), batchTask.getParam2(), batchTask.getJson(), createBy);
		}
	}

	@Override
	public List<TbBatchTaskFragment> queryBatchTaskResult(Long batchId) {
		// Rows come back in BATCH_TASK_ID order; an unknown batch id gives an empty list.
		String sql = "SELECT BATCH_TASK_ID,BIZ_KEY,PARAM1,PARAM2,JSON,STATUS FROM " + getSchemaObjectName("TB_BATCH_TASK") + " WHERE BATCH_ID = ? ORDER BY BATCH_TASK_ID";
		return this.getJdbcTemplate().query(sql, new Object[] { batchId }, new RowMapper<TbBatchTaskFragment>() {
			public TbBatchTaskFragment mapRow(ResultSet rs, int rowNum) throws SQLException {
				TbBatchTaskFragment fragment = new TbBatchTaskFragment();
				fragment.setBatchTaskId(rs.getLong(1));
				fragment.setBizKey(rs.getString(2));
				fragment.setParam1(rs.getString(3));
				fragment.setParam2(rs.getString(4));
				fragment.setJson(rs.getString(5));
				fragment.setStatus(rs.getString(6));
				return fragment;
			}
		});
	}

}
