/*
 * Tests ScheduleBo's inserts and reads against a fresh H2 database per test, checking stored rows
 * with plain SQL through the bean's JdbcTemplate. insertBatch builds a batch with a fixed task
 * count of 5 and one task per key, whose param1 is the key plus "-p1".
 */
package com.gartafen.base.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartafen.base.Example;
import com.gartafen.base.schedule.bo.impl.ScheduleBo;
import com.gartafen.base.schedule.model.TbBatch;
import com.gartafen.base.schedule.model.TbBatchTaskBase;
import com.gartafen.base.schedule.model.vo.TbBatchTaskFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class ScheduleBoTest {
	private ScheduleBo scheduleBo = new ScheduleBo();
	private JdbcTemplate jdbc;

	@Before
	public void setUp() {
		// Each test gets its own database, so counts and single-row queries see only that test's
		// rows.
		scheduleBo.setDataSource(Example.dataSource("schedule" + System.nanoTime()));
		jdbc = scheduleBo.getJdbcTemplate();
	}

	private Long insertBatch(String createdBy, String... bizKeys) {
		TbBatch batch = new TbBatch();
		batch.setCreatedBy(createdBy);
		batch.setTaskCount(5L);
		List<TbBatchTaskBase> tasks = new ArrayList<TbBatchTaskBase>();
		for (String bizKey : bizKeys) {
			TbBatchTaskBase task = new TbBatchTaskBase();
			task.setBizKey(bizKey);
			task.setParam1(bizKey + "-p1");
			tasks.add(task);
		}
		return scheduleBo.insertBatchTask(batch, tasks);
	}

	@Test
	public void insertRefreshTaskWritesTodoRow() {
		scheduleBo.insertRefreshTask("key1", "proc1", "content1", "remark1");
		// queryForMap needs exactly one row, which holds because the database is new.
		Map<String, Object> row = jdbc.queryForMap("SELECT PERSISTENT_KEY,PROCESSOR,STATUS,REMARK FROM T_ANLZ_DATA_REFRESH_TASK");
		assertEquals("key1", row.get("PERSISTENT_KEY"));
		assertEquals("proc1", row.get("PROCESSOR"));
		assertEquals("TODO", row.get("STATUS"));
		assertEquals("content1", jdbc.queryForObject("SELECT CONTENT FROM T_ANLZ_DATA_REFRESH_TASK", String.class));
		assertEquals("remark1", row.get("REMARK"));
	}

	@Test
	public void insertBatchTaskStoresBatchAndTodoTasks() {
		Long batchId = insertBatch("alice", "b1", "b2");
		Map<String, Object> batch = jdbc.queryForMap("SELECT PROCESS_COUNT,TASK_COUNT,STATUS FROM TB_BATCH WHERE BATCH_ID = ?", batchId);
		// Cast through Number because the driver's numeric type for these columns need not be
		// Long.
		assertEquals(0L, ((Number) batch.get("PROCESS_COUNT")).longValue());
		assertEquals(5L, ((Number) batch.get("TASK_COUNT")).longValue());
		assertEquals("TODO", batch.get("STATUS"));
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM TB_BATCH_TASK WHERE BATCH_ID = ? AND CREATED_BY = 'alice' AND STATUS = 'TODO'", Integer.class, batchId).intValue());

		// A null or empty task list still adds a batch row with a larger id but no task rows,
		// giving three batches and two tasks in all.
		Long emptyId = scheduleBo.insertBatchTask(new TbBatch(), null);
		Long otherId = scheduleBo.insertBatchTask(new TbBatch(), Collections.<TbBatchTaskBase> emptyList());
		assertTrue(emptyId > batchId && otherId > emptyId);
		assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM TB_BATCH", Integer.class).intValue());
		assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM TB_BATCH_TASK", Integer.class).intValue());
	}

	@Test
	public void queryBatchTaskResultGivesThatBatchInOrder() {
		Long batchId = insertBatch("alice", "q1", "q2");
		// This second batch must not show up in the result for the first batch id.
		insertBatch("bob", "other");
		List<TbBatchTaskFragment> fragments = scheduleBo.queryBatchTaskResult(batchId);
		assertEquals(2, fragments.size());
		assertEquals("q1", fragments.get(0).getBizKey());
		assertEquals("q1-p1", fragments.get(0).getParam1());
		assertEquals("q2", fragments.get(1).getBizKey());
		assertEquals("TODO", fragments.get(1).getStatus());
		// Tasks come back in ascending task id order, the order they were given.
		assertTrue(fragments.get(0).getBatchTaskId() < fragments.get(1).getBatchTaskId());
		// An unknown batch id gives an empty list, not null.
		assertTrue(scheduleBo.queryBatchTaskResult(-1L).isEmpty());
	}
}
